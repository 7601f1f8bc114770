/*
 * Creates CreateAssetMobius view models for the AndroidX ViewModelProvider. The dependencies are
 * injected once into this factory, and each create call passes those same held objects to a new
 * CreateAssetMobius.
 */
package com.ixlebex.assets.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.viewmodels.CreateAssetMobius
import com.ixlebex.assets.viewmodels.CreateAssetProcessor
import com.ixlebex.assets.viewmodels.CreateAssetUpdater
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The UiScheduler and IoScheduler qualifiers choose which Scheduler binding fills each slot, so
 * the IO scheduler becomes the effects scheduler.
 */
class CreateAssetViewModelFactory @Inject constructor(
    private val updater: CreateAssetUpdater,
    private val processor: CreateAssetProcessor,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val effectsScheduler: Scheduler,
    private val categoriesRepository: AssetCategoryRepository,
    private val locationsRepository: GGLocationRepository,
    private val projectFlags: ProjectFlags
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read and the result is always a CreateAssetMobius, so the unchecked cast
     * holds only when the caller asks for that class or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CreateAssetMobius(
            updater,
            processor,
            uiScheduler,
            effectsScheduler,
            categoriesRepository,
            locationsRepository,
            projectFlags
        ) as T
}
