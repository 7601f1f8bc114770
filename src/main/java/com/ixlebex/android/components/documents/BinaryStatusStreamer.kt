/*
 * For any manifest file, returns the stream of download-status maps for the project fixed at
 * construction. The stream depends only on the aggregate status state and project id captured
 * here.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

import io.reactivex.ObservableSource

import java.io.File

internal class BinaryStatusStreamer(private val brdAggregateStatusState: BrdAggregateStatusState, private val projectUid: ProjectUid) : (File) -> ObservableSource<out Map<BinaryOwnerAndRevision, BinaryDownloadStatus>> {
    override fun invoke(manifest: File) = brdAggregateStatusState.streamForProject(projectUid)
}
