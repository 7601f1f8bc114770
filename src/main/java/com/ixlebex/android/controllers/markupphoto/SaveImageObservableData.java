/*
 * Reports the progress of a save as an ObservableData that never carries a value. The static
 * factories fix the state, and only failure records the error that caused it.
 */
package com.ixlebex.android.controllers.markupphoto;

public class SaveImageObservableData extends ObservableData {
    public SaveImageObservableData(State state, Throwable error) {
        super(state, null, error);
    }

    public static SaveImageObservableData init() {
        return new SaveImageObservableData(State.INIT, null);
    }

    public static SaveImageObservableData inFlight() {
        return new SaveImageObservableData(State.IN_FLIGHT, null);
    }

    public static SaveImageObservableData success() {
        return new SaveImageObservableData(State.SUCCESS, null);
    }

    public static SaveImageObservableData failure(Throwable e) {
        return new SaveImageObservableData(State.ERROR, e);
    }
}
