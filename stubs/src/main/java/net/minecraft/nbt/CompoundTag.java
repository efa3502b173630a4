// Stand-in for Minecraft's CompoundTag: named tags; missing keys read as zero, "" or an empty
// compound, and numbers read across numeric types.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order, so keys iterate, write and print in the order put; Minecraft's
	 * HashMap order differs.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	@Override
	public byte m_7060_() {
		return TAG_COMPOUND;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
		return copy;
	}

	@Override
	public String m_7916_() {
		return toString();
	}

	/** getAllKeys */
	public Set<String> m_128431_() {
		return tags.keySet();
	}

	/** put */
	@Nullable
	public Tag m_128365_(String key, Tag value) {
		return tags.put(key, value);
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		tags.put(key, IntTag.m_128679_(value));
	}

	/** putLong */
	public void m_128356_(String key, long value) {
		tags.put(key, LongTag.m_128882_(value));
	}

	/** putFloat */
	public void m_128350_(String key, float value) {
		tags.put(key, FloatTag.m_128566_(value));
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		tags.put(key, DoubleTag.m_128500_(value));
	}

	/** putString */
	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.m_129297_(value));
	}

	/** putBoolean */
	public void m_128379_(String key, boolean value) {
		tags.put(key, ByteTag.m_128266_((byte) (value ? 1 : 0)));
	}

	/** putIntArray */
	public void m_128385_(String key, int[] value) {
		tags.put(key, new IntArrayTag(value));
	}

	/** get */
	@Nullable
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** getTagType */
	public byte m_128435_(String key) {
		Tag t = tags.get(key);
		return t == null ? 0 : t.m_7060_();
	}

	/** contains */
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	/** contains(key, type): type 99 matches every numeric type. */
	public boolean m_128425_(String key, int type) {
		byte t = m_128435_(key);
		return t == type || (type == TAG_ANY_NUMERIC && tags.get(key) instanceof NumericTag);
	}

	private Number number(String key) {
		return tags.get(key) instanceof NumericTag n ? n.value() : 0;
	}

	/** getByte */
	public byte m_128445_(String key) {
		return number(key).byteValue();
	}

	/** getInt */
	public int m_128451_(String key) {
		return number(key).intValue();
	}

	/** getLong */
	public long m_128454_(String key) {
		return number(key).longValue();
	}

	/** getFloat */
	public float m_128457_(String key) {
		return number(key).floatValue();
	}

	/** getDouble */
	public double m_128459_(String key) {
		return number(key).doubleValue();
	}

	/** getBoolean */
	public boolean m_128471_(String key) {
		return m_128445_(key) != 0;
	}

	/** getString */
	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
	}

	/** getCompound: a missing or other-typed entry gives a new empty compound, not stored. */
	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** getIntArray */
	public int[] m_128465_(String key) {
		return tags.get(key) instanceof IntArrayTag t ? t.m_128648_() : new int[0];
	}

	/** remove */
	public void m_128473_(String key) {
		tags.remove(key);
	}

	@Override
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().m_7060_());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}

	/**
	 * No byte-count or nesting limit here; Minecraft's reader throws past its NBT size and depth
	 * limits.
	 */
	static CompoundTag readPayload(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		byte type;
		while ((type = in.readByte()) != 0) {
			String key = in.readUTF();
			tag.tags.put(key, Tag.read(type, in));
		}
		return tag;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		// Numbers print bare, 1 rather than 1b or 3L, and keys are never quoted, unlike
		// Minecraft's SNBT text.
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
