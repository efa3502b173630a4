// Stand-in for Minecraft's numeric NBT tags: any numeric tag reads as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number value();

	/** getAsDouble */
	public double m_7061_() {
		return value().doubleValue();
	}

	@Override
	public Tag m_6426_() {
		return this;
	}

	@Override
	public String m_7916_() {
		return value().toString();
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NumericTag) o).value().equals(value());
	}

	@Override
	public int hashCode() {
		return value().hashCode();
	}

	@Override
	public String toString() {
		return m_7916_();
	}
}
