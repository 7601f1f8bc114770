/*
 * Events for download options, currently only a request to run the assets index worker.
 */
package com.ixlebex.android.project.list

import com.ixlebex.pgfoundation.ProjectUid

sealed class DownloadOptionsEvent {

    data class RunAssetsIndexWorker(
        val projectUid: ProjectUid
    ) : DownloadOptionsEvent()
}
