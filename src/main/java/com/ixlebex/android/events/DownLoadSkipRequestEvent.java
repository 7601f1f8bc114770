/*
 * Holds an item id given to the constructor and returned by getItemId.
 */
package com.ixlebex.android.events;

public class DownLoadSkipRequestEvent {
    private String mItemId;

    public DownLoadSkipRequestEvent(String aItemId) {
        mItemId = aItemId;
    }

    public String getItemId() {
        return mItemId;
    }
}
