/*
 * Reads the stored binary download options for a project by passing the project's download options
 * repository, taken from its object repository, to the factory.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.pgfoundation.ProjectContext

@Suppress("DEPRECATION")
internal suspend fun ProjectListFragment.storedDownloadOptions(
    uid: ProjectContext
): BinaryDownloadOptions =
    binaryDownloadOptionsFactory.getStoredOptions(
        uid.objectRepository.projectBinaryDownloadOptionsRepository
    )
