/*
 * Holds one uid, set in the constructor and read back through getUid.
 */
package com.ixlebex.android.events;

public class AnnotationDigestDownloadedEvent {
    private String mUid;

    public AnnotationDigestDownloadedEvent(String aUid) {
        mUid = aUid;
    }

    public String getUid() {
        return mUid;
    }
}
