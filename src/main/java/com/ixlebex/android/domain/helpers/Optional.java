/*
 * Wraps one value that may be null. Every factory goes through ofNullable, so null always gives
 * the shared EMPTY instance and a non-null value gets a new wrapper. Each accessor tests the
 * stored value for null instead of comparing against EMPTY.
 */
package com.ixlebex.android.domain.helpers;

import java.util.NoSuchElementException;

/**
 * A value that may be absent, for streams that cannot carry null (RxJava 2). Empty optionals are
 * all equal.
 */
public final class Optional<T> {

    /**
     * EMPTY is the only instance whose value is null, so value == null marks emptiness throughout;
     * the cast in empty() never hands out a T, since EMPTY holds none.
     */
    private static final Optional<?> EMPTY = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> empty() {
        return (Optional<T>) EMPTY;
    }

    /**
     * Takes null as empty, as ofNullable does.
     */
    public static <T> Optional<T> of(T value) {
        return ofNullable(value);
    }

    public static <T> Optional<T> ofNullable(T value) {
        return value == null ? empty() : new Optional<>(value);
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    public T get() {
        if (value == null) throw new NoSuchElementException("No value present");
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Optional)) return false;
        Object otherValue = ((Optional<?>) other).value;
        // Present optionals match by their values' equals; hashCode agrees, giving 0 for empty and
        // the value's hash otherwise.
        return value == null ? otherValue == null : value.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "Optional.empty" : "Optional[" + value + "]";
    }
}
