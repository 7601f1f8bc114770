/*
 * Downloads a project's digest from the API and saves it against the project's stored record. Both
 * the network call and the database read block the calling thread. Cancellation is checked before
 * the request and again before saving, so a task cancelled during the download drops the result
 * and writes nothing.
 */
package com.ixlebex.android.nettasks

import android.content.Context
import android.content.OperationApplicationException
import android.os.RemoteException

import com.ixlebex.android.dmodel.mapper.ProjectDigestMapper
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.utility.Optional

class ProjectDigestDownloadTask (private val context: Context,
                                private val apiService: CacahueteService,
                                private val projectRepository: ProjectRepository,
                                @Suppress("UNUSED_PARAMETER") private val projectContext: ProjectContext,
                                private val projectUid: String): BaseDownloadTask() {

    @Throws(OperationApplicationException::class, RemoteException::class)
    override fun execute() {
        if (!isCancelled) {
            // Blocks until the digest arrives. A failed request throws out of execute before
            // anything is saved.
            val digest = apiService.getProjectDigest(projectUid).blockingGet()

            if (!isCancelled) {
                projectRepository.getProjectWithUid(projectUid).blockingGet()
                        .let {
                            when (it) {
                                // The project must already be stored locally. A missing row ends
                                // execute with an exception instead of creating one.
                                Optional.None -> throw IllegalStateException("Expected Project not in the database: $projectUid")
                                is Optional.Some -> ProjectDigestMapper(context).saveProjectDigest(digest, it.item)
                            }
                        }
            }
        }
    }
}
