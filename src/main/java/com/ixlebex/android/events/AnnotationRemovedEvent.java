/*
 * Holds the uid of a removed annotation, set only in the constructor.
 */
package com.ixlebex.android.events;

public class AnnotationRemovedEvent {
    private String mAnnotationUid;

    public AnnotationRemovedEvent(String aAnnotationUid) {
        mAnnotationUid = aAnnotationUid;
    }

    public String getAnnotationUid() {
        return mAnnotationUid;
    }

}
