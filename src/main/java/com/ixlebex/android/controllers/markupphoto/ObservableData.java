/*
 * Pairs a value with a loading state and an optional error, so that one immutable object can
 * report how an operation is going. Subclasses supply typed instances. Equality and hashing cover
 * all three fields, so two snapshots with the same state, value and error compare equal.
 */
package com.ixlebex.android.controllers.markupphoto;

/**
 * A generic class that holds a value with its loading status.
 */
public abstract class ObservableData<T> {
    public final T data;
    public final State state;
    public final Throwable error;

    public enum State {INIT, IN_FLIGHT, SUCCESS, ERROR}

    public ObservableData(State state, T data, Throwable error) {
        this.data = data;
        this.state = state;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObservableData<?> that = (ObservableData<?>) o;
        // The comparison handles null: two null values match, and a null never matches a non-null
        // value.
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (state != that.state) return false;
        return error != null ? error.equals(that.error) : that.error == null;
    }

    @Override
    public int hashCode() {
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObservableData{" +
                "data=" + data +
                ", state=" + state +
                ", error=" + error +
                '}';
    }
}
