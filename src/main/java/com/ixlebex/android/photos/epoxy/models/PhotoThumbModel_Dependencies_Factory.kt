/*
 * Dagger factory for PhotoThumbModel.Dependencies that holds one Provider per dependency. get()
 * resolves every provider at call time and passes the values to newInstance, which calls the
 * Dependencies constructor in the same order. create only wraps a set of providers in a factory,
 * so nothing is resolved until get() runs.
 */
package com.ixlebex.android.photos.epoxy.models

import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * uiScheduler and bgScheduler share the type Provider<Scheduler>, so only their position tells
 * them apart. Swapping them here, in create or in newInstance would still compile and silently
 * exchange the two schedulers inside Dependencies.
 */
class PhotoThumbModel_Dependencies_Factory constructor(
    private val projectUid: Provider<ProjectUid>,
    private val fileSystem: Provider<FileSystem>,
    private val resourceFetcher: Provider<IResourceFetcher>,
    private val picasso: Provider<Picasso>,
    private val projectMode: Provider<ProjectMode>,
    private val ggPhotoRepository: Provider<GGPhotoRepository>,
    private val userFlags: Provider<UserFlags>,
    private val networkState: Provider<NetworkState>,
    private val uiScheduler: Provider<Scheduler>,
    private val bgScheduler: Provider<Scheduler>
) : Factory<PhotoThumbModel.Dependencies> {
    /**
     * Each call asks every provider again, so whether two Dependencies objects share instances
     * depends on how those providers are bound, not on this factory.
     */
    override fun get(): PhotoThumbModel.Dependencies {
        return newInstance(
            projectUid.get(),
            fileSystem.get(),
            resourceFetcher.get(),
            picasso.get(),
            projectMode.get(),
            ggPhotoRepository.get(),
            userFlags.get(),
            networkState.get(),
            uiScheduler.get(),
            bgScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            projectUid: Provider<ProjectUid>,
            fileSystem: Provider<FileSystem>,
            resourceFetcher: Provider<IResourceFetcher>,
            picasso: Provider<Picasso>,
            projectMode: Provider<ProjectMode>,
            ggPhotoRepository: Provider<GGPhotoRepository>,
            userFlags: Provider<UserFlags>,
            networkState: Provider<NetworkState>,
            uiScheduler: Provider<Scheduler>,
            bgScheduler: Provider<Scheduler>
        ): PhotoThumbModel_Dependencies_Factory {
            return PhotoThumbModel_Dependencies_Factory(projectUid, fileSystem, resourceFetcher, picasso, projectMode, ggPhotoRepository, userFlags, networkState, uiScheduler, bgScheduler)
        }

        /**
         * newInstance takes values that are already resolved, so it builds Dependencies directly
         * without going through any Provider.
         */
        @JvmStatic
        fun newInstance(
            projectUid: ProjectUid,
            fileSystem: FileSystem,
            resourceFetcher: IResourceFetcher,
            picasso: Picasso,
            projectMode: ProjectMode,
            ggPhotoRepository: GGPhotoRepository,
            userFlags: UserFlags,
            networkState: NetworkState,
            uiScheduler: Scheduler,
            bgScheduler: Scheduler
        ): PhotoThumbModel.Dependencies {
            return PhotoThumbModel.Dependencies(projectUid, fileSystem, resourceFetcher, picasso, projectMode, ggPhotoRepository, userFlags, networkState, uiScheduler, bgScheduler)
        }
    }
}
