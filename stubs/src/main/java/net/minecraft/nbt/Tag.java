// Stand-in for Minecraft's NBT tag: a typed value that copies itself and writes its payload in
// the binary NBT layout (type id, then payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

	/** getId */
	byte m_7060_();

	/** copy */
	Tag m_6426_();

	/** getAsString */
	String m_7916_();

	void write(DataOutput out) throws IOException;

	static Tag read(byte type, DataInput in) throws IOException {
		switch (type) {
			case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
			case TAG_INT: return IntTag.m_128679_(in.readInt());
			case TAG_LONG: return LongTag.m_128882_(in.readLong());
			case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
			case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
			case TAG_STRING: return StringTag.m_129297_(in.readUTF());
			case TAG_COMPOUND: return CompoundTag.readPayload(in);
			case TAG_INT_ARRAY: {
				int[] v = new int[in.readInt()];
				for (int i = 0; i < v.length; i++)
					v[i] = in.readInt();
				return new IntArrayTag(v);
			}
			default: throw new IOException("Unknown tag type " + type);
		}
	}
}
