/*
 * Defines the event type carried by an Events channel for download options, and one injectable
 * instance of it for each user scope.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import javax.inject.Inject

@UserScope
class DownloadOptionsEvents @Inject constructor() : Events<DownloadOptionsEvents.DownloadOptionEvent>() {

    /**
     * Only OnConfirmed exists, so handlers of this type have one case to match.
     */
    sealed class DownloadOptionEvent {
        /**
         * Holds the project uid as a plain String, unlike the ProjectUid in the other download
         * option types.
         */
        data class OnConfirmed(
            val projectUid: String,
            val projectMode: ProjectMode,
            val downloadOptions: BinaryDownloadOptions
        ) : DownloadOptionEvent()
    }
}
