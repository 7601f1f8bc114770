/*
 * Holds the uid of an edited annotation, fixed at construction and read by the getter.
 */
package com.ixlebex.android.events;

public class AnnotationEditedEvent {
    private String mAnnotationUid;

    public AnnotationEditedEvent(String aAnnotationUid) {
        mAnnotationUid = aAnnotationUid;
    }

    public String getAnnotationUid() {
        return mAnnotationUid;
    }

}
