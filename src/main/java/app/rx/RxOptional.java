/*
 * Wrapper that can hold a value or nothing. The static of method returns the shared EMPTY instance
 * for null and a filled instance otherwise. Equality and hashing follow the held value.
 */
package app.rx;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
 public final class RxOptional<T> {

    /**
     * Shared empty instance; because equals compares values, any other empty instance also equals
     * it.
     */
    public static final RxOptional<?> EMPTY = new RxOptional<>();

    public final T value;

    /**
     * Construct an empty instance.
     */
    public RxOptional() {
        this.value = null;
    }

    /**
     * A null value yields EMPTY through an unchecked cast, and a non-null value gets a new
     * instance.
     */
    public static <T> RxOptional<T> of(T value) {
        return value == null ? (RxOptional<T>) EMPTY : new RxOptional<>(value);
    }
    /**
     * Construct an instance holding the given value.
     * @param value the value to hold, not null
     */
    public RxOptional(T value) {
        // The public constructor rejects null, so empty instances come only from the no-argument
        // constructor or from of(null).
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.value = value;
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RxOptional)) {
            return false;
        } else {
            RxOptional<?> other = (RxOptional<?>)obj;
            // Two empty instances are equal because both values are null.
            return this.value == other.value || this.value != null && this.value.equals(other.value);
        }
    }

    @Override
    public int hashCode() {
        // Empty instances hash to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return value != null ? String.format("RxOptional[%s]", value) : "RxOptional.empty";
    }
}
