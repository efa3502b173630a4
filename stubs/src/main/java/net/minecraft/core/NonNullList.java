// Stand-in for Minecraft's fixed-size list without nulls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

/**
 * clear() throws here; Minecraft's refills every slot with the fill value.
 */
public class NonNullList<E> extends AbstractList<E> {
	private final Object[] items;

	private NonNullList(Object[] items) {
		this.items = items;
	}

	/** withSize */
	public static <E> NonNullList<E> m_122780_(int size, E fill) {
		Object[] items = new Object[size];
		Arrays.fill(items, Objects.requireNonNull(fill));
		return new NonNullList<>(items);
	}

	@SuppressWarnings("unchecked")
	@Override
	public E get(int i) {
		return (E) items[i];
	}

	@SuppressWarnings("unchecked")
	@Override
	public E set(int i, E e) {
		E old = (E) items[i];
		items[i] = Objects.requireNonNull(e);
		return old;
	}

	@Override
	public int size() {
		return items.length;
	}
}
