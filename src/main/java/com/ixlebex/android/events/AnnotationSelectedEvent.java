/*
 * Holds the uid of a selected annotation; the constructor sets it and getAnnotationUid returns it
 * unchanged.
 */
package com.ixlebex.android.events;

public class AnnotationSelectedEvent {
    private String mAnnotationUid;

    public AnnotationSelectedEvent(String aAnnotationUid) {
        mAnnotationUid = aAnnotationUid;
    }

    public String getAnnotationUid() {
        return mAnnotationUid;
    }

}
