/*
 * Holds one int count, fixed at construction and returned by getCount.
 */
package com.ixlebex.android.events;

public class SyncFinishedEvent {
    private int mCount;

    public SyncFinishedEvent(int aCount) {
        mCount = aCount;
    }

    public int getCount() {
        return mCount;
    }
}
