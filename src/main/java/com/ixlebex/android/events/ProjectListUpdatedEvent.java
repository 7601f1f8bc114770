package com.ixlebex.android.events;

/**
 * Intended to be fired when the project list
 * gets new data.
 */

public class ProjectListUpdatedEvent {
    private boolean mFailed;
    private boolean mShowToast;

    /**
     * Failure and toast flags are independent; every combination of the two is accepted.
     */
    public ProjectListUpdatedEvent(boolean aFailed, boolean aShowToast) {
        mFailed = aFailed;
        mShowToast = aShowToast;
    }

    public boolean isFailed() {
        return mFailed;
    }

    public boolean isShowToast() {
        return mShowToast;
    }
}
