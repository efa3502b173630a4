// Stand-in for Forge's lazily resolved, invalidatable capability value.
package net.minecraftforge.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class LazyOptional<T> {
	private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
	private final NonNullSupplier<T> supplier;
	private T resolved;
	private boolean valid = true;
	private final List<Consumer<LazyOptional<T>>> listeners = new ArrayList<>();

	private LazyOptional(NonNullSupplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
		return supplier == null ? empty() : new LazyOptional<>(supplier);
	}

	@SuppressWarnings("unchecked")
	public static <T> LazyOptional<T> empty() {
		return (LazyOptional<T>) EMPTY;
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	private T value() {
		if (!isPresent())
			return null;
		if (resolved == null)
			resolved = supplier.get();
		return resolved;
	}

	public boolean isPresent() {
		return supplier != null && valid;
	}

	public void ifPresent(Consumer<? super T> consumer) {
		T v = value();
		if (v != null)
			consumer.accept(v);
	}

	public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
		T v = value();
		if (v == null)
			return empty();
		U u = mapper.apply(v);
		return u == null ? empty() : of(() -> u);
	}

	public T orElse(T other) {
		T v = value();
		return v != null ? v : other;
	}

	public T orElseGet(Supplier<? extends T> other) {
		T v = value();
		return v != null ? v : other.get();
	}

	public T orElseThrow() {
		T v = value();
		if (v == null)
			throw new java.util.NoSuchElementException("No value present");
		return v;
	}

	public Optional<T> resolve() {
		return Optional.ofNullable(value());
	}

	public void addListener(Consumer<LazyOptional<T>> listener) {
		// Kept even if already invalid, then never run; Forge runs it at once in that case.
		listeners.add(listener);
	}

	public void invalidate() {
		if (valid) {
			valid = false;
			listeners.forEach(l -> l.accept(this));
		}
	}
}
