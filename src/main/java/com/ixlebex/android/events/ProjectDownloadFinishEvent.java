/*
 * Stores the project uid passed to the constructor in a private field.
 */
package com.ixlebex.android.events;

public class ProjectDownloadFinishEvent {

    private String mProjectUid;

    public ProjectDownloadFinishEvent(String aProjectUid) {
        mProjectUid = aProjectUid;
    }
}
