/*
 * Contract for reading a project's stored binary download options, building the defaults for a
 * project type, and saving new options for a project.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.pgfoundation.domain.ProjectType

interface BinaryDownloadOptionsStorage {

    fun get(projectUid: String): BinaryDownloadOptions

    fun getDefault(projectType: ProjectType): BinaryDownloadOptions

    fun save(
        projectUid: String,
        downloadOptions: BinaryDownloadOptions
    )

}
