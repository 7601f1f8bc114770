/*
 * Turns picker interactions on the asset creation screen into CreationAction values for a
 * MobiusViewModel that starts from a default CreationState and hands that state to the view
 * unchanged through an identity stateMapper. Each listen method subscribes to a picker's event
 * stream on effectsScheduler, does any repository lookup there, and then switches to uiScheduler
 * before calling action. The caller owns each returned Disposable and must dispose it when the
 * picker goes away. An error reaching a subscription is logged, and it ends that stream for good.
 */
package com.ixlebex.assets.viewmodels

import android.os.Looper
import com.ixlebex.android.components.picker.NestedElementsPicker.NestedElementsSelectionEvents
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The default mainThreadCheck compares a thread with the main Looper's thread, so tests can pass
 * their own predicate together with their own schedulers.
 */
class CreateAssetMobius(
        updater: CreateAssetUpdater,
        processor: CreateAssetProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        private val categoriesRepository: AssetCategoryRepository,
        private val locationsRepository: GGLocationRepository,
        private val projectFlags: ProjectFlags,
        mainThreadCheck: (thread: Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<CreationAction, CreationEffect, CreationState, CreationState, CreationEvent>(CreationState(),
        updater = updater,
        processor = processor,
        stateMapper = { it },
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler,
        mainThreadCheck = mainThreadCheck
) {

    // Only OnSelectionFinished events count. If the element or its id is null, or the lookup gives
    // null, the event becomes Observable.empty and is dropped with no action. For example,
    // finishing with no element selected leaves the current category as it was.
    fun listenForCategoryPickerSelection(categoryPickerEvents: NestedElementsPickerEvents): Disposable {
        return categoryPickerEvents.events
                .subscribeOn(effectsScheduler)
                .ofType(NestedElementsSelectionEvents.OnSelectionFinished::class.java)
                .flatMap { event ->
                    event.nestedElement?.id
                            ?.let { categoryId -> categoriesRepository.ggGraphForUid(AssetCategoryUid(categoryId), ">").maybe() }
                            ?.let { category -> Observable.just(category) }
                            ?: Observable.empty()
                }
                .observeOn(uiScheduler)
                .subscribe({ selectedCategory ->
                    Timber.i("new selected category: $selectedCategory")
                    action(CreationAction.UpdateCategory(selectedCategory))
                }, Timber::e)
    }

    // Works like the category listener, but it looks up the id in the location repository and
    // produces UpdateLocation.
    fun listenForLocationPickerSelection(locationPickerEvents: NestedElementsPickerEvents): Disposable {
        return locationPickerEvents.events
                .subscribeOn(effectsScheduler)
                .ofType(NestedElementsSelectionEvents.OnSelectionFinished::class.java)
                .flatMap { event ->
                    event.nestedElement?.id
                            ?.let { locationId -> locationsRepository.ggGraphForUid(GGLocationUid(locationId), ">").maybe() }
                            ?.let { location -> Observable.just(location) }
                            ?: Observable.empty()
                }
                .observeOn(uiScheduler)
                .subscribe({ selectedLocation ->
                    Timber.i("new selected location: $selectedLocation")
                    action(CreationAction.UpdateLocation(selectedLocation))
                }, Timber::e)
    }

    // Reacts only to OnClearFinished. No lookup is needed, so each event maps straight to
    // ClearLocation. Subscribe this alongside listenForLocationPickerSelection on the same picker
    // events so that both choosing and clearing are handled.
    fun listenForLocationRemoval(locationPickerEvents: NestedElementsPickerEvents): Disposable {
        return locationPickerEvents.events
                .subscribeOn(effectsScheduler)
                .ofType(NestedElementsSelectionEvents.OnClearFinished::class.java)
                .observeOn(uiScheduler)
                .subscribe({
                    action(CreationAction.ClearLocation)
                }, Timber::e)
    }
}
