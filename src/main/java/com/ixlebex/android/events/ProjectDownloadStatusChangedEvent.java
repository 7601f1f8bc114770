/*
 * Immutable event that carries a single project uid string, stored exactly as given, including
 * null.
 */
package com.ixlebex.android.events;

public class ProjectDownloadStatusChangedEvent {

    private final String projectUid;

    public ProjectDownloadStatusChangedEvent(String projectUid) {
        this.projectUid = projectUid;
    }

    public String getProjectUid() {
        return projectUid;
    }
}
