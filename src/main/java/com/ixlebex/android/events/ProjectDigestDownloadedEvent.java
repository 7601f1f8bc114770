/*
 * Holds one uid, set in the constructor and read through getUid.
 */
package com.ixlebex.android.events;

public class ProjectDigestDownloadedEvent {
    private String mUid;

    public ProjectDigestDownloadedEvent(String aUid) {
        mUid = aUid;
    }

    public String getUid() {
        return mUid;
    }
}
