package com.ixlebex.android.events;

import org.jetbrains.annotations.Nullable;

/**
 * An event that consists of a type (a discrete category of value) and also
 * holds a value.
 */
public final class ValuedEvent<T,V> {

    /**
     * A type of value, currently used only to describe booleans.
     */
    public enum BooleanEvent {
        NETWORK_CONNECTIVITY,
        WIFI_CONNECTIVITY
    }

    private final T mType;
    private final V mValue;

    public ValuedEvent(T aType, V aValue) {
        mType = aType;
        mValue = aValue;
    }

    /**
     * Returns the type of value associated with this event.
     */
    public final T getType() {
        return mType;
    }

    /**
     * Returns the value of this event.
     */
    public final V getValue() {
        return mValue;
    }

    /**
     * Returns {@code this} as a boolean event if this event holds a boolean value of a boolean event
     * type, otherwise returns {@code null}.
     */
    public
    @Nullable
    final ValuedEvent<BooleanEvent, Boolean> isBooleanEvent() {
        // Requires non-null type and value, since getClass is called on both. The value must be
        // exactly Boolean and the type a BooleanEvent; the unchecked cast holds only because of
        // these two tests.
        return Boolean.class.equals(mValue.getClass()) && BooleanEvent.class.isAssignableFrom(mType.getClass())
                ? (ValuedEvent<BooleanEvent, Boolean>) this
                : null;
    }

}
