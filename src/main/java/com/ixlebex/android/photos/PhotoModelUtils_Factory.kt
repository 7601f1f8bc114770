/*
 * Builds PhotoModelUtils objects for Dagger from one Provider per constructor argument. create
 * only stores the providers, so nothing is resolved until get runs. Each get call then pulls a
 * value from every provider and passes them, in constructor order, to newInstance.
 */
package com.ixlebex.android.photos

import android.content.Context

import com.ixlebex.android.analytics.ExifAnalytics
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid

import dagger.internal.Factory

import javax.inject.Provider

class PhotoModelUtils_Factory(
    private val context: Provider<Context>,
    private val projectUid: Provider<ProjectUid>,
    private val projectMode: Provider<ProjectMode>,
    private val exifAnalytics: Provider<ExifAnalytics>,
    private val fileSystem: Provider<FileSystem>
) : Factory<PhotoModelUtils> {

    /**
     * Asks all five providers for a value on every call and caches nothing here, so whether
     * repeated calls share objects depends on the providers.
     */
    override fun get(): PhotoModelUtils =
        newInstance(
            context.get(), projectUid.get(), projectMode.get(),
            exifAnalytics.get(), fileSystem.get()
        )

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            projectUid: Provider<ProjectUid>,
            projectMode: Provider<ProjectMode>,
            exifAnalytics: Provider<ExifAnalytics>,
            fileSystem: Provider<FileSystem>
        ): PhotoModelUtils_Factory =
            PhotoModelUtils_Factory(context, projectUid, projectMode, exifAnalytics, fileSystem)

        // Builds PhotoModelUtils straight from dependencies that are already resolved, with no
        // Provider involved.
        @JvmStatic
        fun newInstance(
            context: Context,
            projectUid: ProjectUid,
            projectMode: ProjectMode,
            exifAnalytics: ExifAnalytics,
            fileSystem: FileSystem
        ): PhotoModelUtils =
            PhotoModelUtils(context, projectUid, projectMode, exifAnalytics, fileSystem)
    }
}
