/*
 * Holds an annotation uid, set once in the constructor and only read afterwards.
 */
package com.ixlebex.android.events;

public class AnnotationCopiedEvent {
    private String mAnnotationUid;

    public AnnotationCopiedEvent(String aAnnotationUid){
        mAnnotationUid = aAnnotationUid;
    }

    public String getAnnotationUid() {
        return mAnnotationUid;
    }

}
