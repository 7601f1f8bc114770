/*
 * Supplies the lifecycle ViewModel machinery with the assets home ViewModel, AssetsHomeMobius,
 * built from nine injected collaborators that every create call reuses.
 */
package com.ixlebex.assets.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.processors.AssetsHomeProcessor
import com.ixlebex.assets.stateMappers.AssetsStateMapper
import com.ixlebex.assets.updaters.AssetsHomeUpdater
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository

import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The IO-qualified scheduler is stored as effectsScheduler; the two Scheduler fields are told
 * apart only by their qualifiers here and by their position when passed on.
 */
class AssetsHomeViewModelFactory @Inject constructor(
    private val updater: AssetsHomeUpdater,
    private val stateMapper: AssetsStateMapper,
    private val processor: AssetsHomeProcessor,
    @UiScheduler
    private val uiScheduler: Scheduler,
    @IoScheduler
    private val effectsScheduler: Scheduler,
    private val categoriesRepository: AssetCategoryRepository,
    private val projectFlags: ProjectFlags,
    private val assetsRepository: AssetsRepository,
    private val localFlags: LocalFlags
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: each call builds a new AssetsHomeMobius from the held fields and
     * casts it to T, so every ViewModel from one factory shares the same updater, processor,
     * repositories and flags.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return AssetsHomeMobius(
            updater,
            stateMapper,
            processor,
            uiScheduler,
            effectsScheduler,
            categoriesRepository,
            projectFlags,
            assetsRepository,
            localFlags
        ) as T
    }
}
