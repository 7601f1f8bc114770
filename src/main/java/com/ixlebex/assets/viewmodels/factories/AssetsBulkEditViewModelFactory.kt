/*
 * Supplies the lifecycle ViewModel machinery with a bulk-edit ViewModel built from injected
 * collaborators: the injector fills the constructor, and each create call hands the same held
 * objects to a new AssetsBulkEditViewModel.
 */
package com.ixlebex.assets.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.bulk.mobius.AssetsBulkEditViewModel
import com.ixlebex.assets.bulk.mobius.AssetsBulkProcessor
import com.ixlebex.assets.bulk.mobius.AssetsBulkUpdater
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * The two Scheduler parameters differ only by qualifier, and the IO-qualified one is kept as
 * effectsScheduler; because both have the same type, swapping them in an argument list would still
 * compile.
 */
class AssetsBulkEditViewModelFactory @Inject constructor(
    private val updaterAssets: AssetsBulkUpdater,
    private val processorAssets: AssetsBulkProcessor,
    @UiScheduler
    private val uiScheduler: Scheduler,
    @IoScheduler
    private val effectsScheduler: Scheduler,
    private val categoriesRepository: AssetCategoryRepository,
    private val locationsRepository: GGLocationRepository,
    private val projectFlags: ProjectFlags
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so whatever class is requested, the result is an
     * AssetsBulkEditViewModel cast to T.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return AssetsBulkEditViewModel(
            updaterAssets,
            processorAssets,
            uiScheduler,
            effectsScheduler,
            categoriesRepository,
            locationsRepository,
            projectFlags
        ) as T
    }
}
