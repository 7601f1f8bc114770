/*
 * Runs the assets home screen on MobiusViewModel, starting from an empty State with
 * LoadAssetPermissions as the first effect, and passes the updater, processor, state mapper and
 * both schedulers to the base class. Events from the category and location pickers become Actions
 * that go through action(). The permission checks read currentState's userPermissions and the
 * empty reason of the assets list pager. The selected asset's uid is saved in a Bundle and later
 * restored by sending OpenAsset once.
 */
package com.ixlebex.assets.viewmodels

import android.os.Bundle
import android.os.Looper
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Effect
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.models.mobius.RenderData
import com.ixlebex.assets.models.mobius.State
import com.ixlebex.assets.processors.AssetsHomeProcessor
import com.ixlebex.assets.stateMappers.AssetsStateMapper
import com.ixlebex.assets.updaters.AssetsHomeUpdater
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * Bundle key that saveSelectedAsset writes and restoreSelectedAsset reads and then removes.
 */
private const val KEY_SELECTED_ASSET = "KEY_SELECTED_ASSET"

/**
 * By default, mainThreadCheck compares the given thread with the main Looper's thread.
 */
class AssetsHomeMobius(
    updater: AssetsHomeUpdater,
    stateMapper: AssetsStateMapper,
    assetsHomeProcessor: AssetsHomeProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    private val categoriesRepository: AssetCategoryRepository,
    private val projectFlags: ProjectFlags,
    private val assetsRepository: AssetsRepository,
    private val localFlags: LocalFlags,
    mainThreadCheck: ((Thread) -> Boolean) = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<
        Action,
        Effect,
        State,
        RenderData,
        Event>(
    State(),
    setOf(Effect.LoadAssetPermissions),
    updater,
    assetsHomeProcessor,
    stateMapper,
    uiScheduler,
    effectsScheduler,
    mainThreadCheck
) {

    private var delayedEvent: Event? = null

    // Subscribes on effectsScheduler, keeps only OnSelectionFinished, looks up the category by
    // uid, and sends ChangeCategory on uiScheduler. An error is logged and ends the subscription.
    // The caller owns the returned Disposable.
    fun listenForCategoryPickerSelection(categoryPickerEvents: NestedElementsPickerEvents) =
        categoryPickerEvents.events
            .subscribeOn(effectsScheduler)
            .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished::class.java)
            .flatMap { finished ->
                val id = finished.nestedElement?.id
                // The repository result is wrapped in a one-item Observable. A missing element or
                // a null id falls back to Observable.empty(), so no action is sent.
                finished.nestedElement
                    ?.takeIf { id != null }
                    ?.let { categoriesRepository.ggForUid(AssetCategoryUid(id!!)).maybe() }
                    ?.let { it -> Observable.just(it)} ?: Observable.empty()
            }
            .observeOn(uiScheduler)
            .subscribe({ model -> action(Action.ChangeCategory(model)) },
                { Timber.e(it) }) // errors

    // No scheduler is set here, so actions are sent on whatever thread the picker emits on. An
    // error is logged and ends the subscription.
    fun listenForLocationPickerSelection(locationPickerEvents: NestedElementsPickerEvents) =
        locationPickerEvents.events.subscribe(
            {
                // Only a finished selection or a clear changes the location. The remaining event
                // types are ignored.
                when (it) {
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished -> {
                        // A selection without an id sends nothing, so the current location stays
                        // as it is.
                        val id = it.nestedElement?.id
                        id?.let {
                            action(Action.UpdateAssetLocation(GGLocationUid(id)))
                        }
                    }
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished -> {
                        action(Action.ClearAssetLocation)
                    }
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady,
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished,
                    is NestedElementsPicker.NestedElementsSelectionEvents.Initial -> {
                        // no-op
                    }
                }
            },
            { Timber.e(it) } // errors
        )

    fun hasAssets(): Flow<Boolean> = assetsRepository.hasAssets()

    /**
     * Domain Linting Starts
     */
    fun canAddAssets(): Boolean {
        // Same as userCanAddAssets, but it also needs the first page loaded. For example, null
        // permissions, a loaded page and NoAssetsInProject give true. A null pager gives false.
        val assetsEmptyReason = currentState.assetsListPager?.emptyState?.value
        // Permissions that are not loaded yet count as allowed.
        val canCreateInFirmado = currentState.userPermissions?.canCreateAssets ?: true

        val userHasAbilityToCreateAssets = canCreateInFirmado

        // Every empty reason except ProjectIsNotSetup passes, and so does null.
        val emptyReason = assetsEmptyReason !is AssetsEmptyReason.ProjectIsNotSetup // TODO: explicitly enumerate rather than else it

        // The Elvis operator binds tighter than &&, so only a null first-page flag becomes false.
        return userHasAbilityToCreateAssets && emptyReason && currentState.assetsListPager?.isFirstPageLoaded ?: false
    }

    fun isLocalFlagEnabled(flag: LocalFlag) = localFlags.isEnabled(flag)

    // This needs view permission and an empty reason that is neither ProjectIsNotSetup nor
    // NoAssetsInProject. A null pager passes when the permission holds.
    fun canFilterAssets(): Boolean {
        val assetsEmptyReason = currentState.assetsListPager?.emptyState?.value
        val assetsView = currentState.userPermissions?.canViewAllAssets ?: true
        val emptyReason = assetsEmptyReason !is AssetsEmptyReason.ProjectIsNotSetup // Todo: explicitly enumerate rather than use else clause
        val noAssetsReason = (assetsEmptyReason is AssetsEmptyReason.NoAssetsInProject) // TODO: move this into state mapper.

        return assetsView && emptyReason && !noAssetsReason
    }

    //User Lints start
    fun userCanAddAssets(): Boolean {
        // Unlike canAddAssets, this does not wait for the first page to load.
        val canCreateInFirmado = currentState.userPermissions?.canCreateAssets ?: true
        val assetsEmptyReason = currentState.assetsListPager?.emptyState?.value

        val emptyReason = assetsEmptyReason !is AssetsEmptyReason.ProjectIsNotSetup // TODO: explicitly enumerate rather than use else

        return canCreateInFirmado && emptyReason
    }

    // This gives the same result as canFilterAssets for every state.
    fun userCanFilterAssets(): Boolean {
        val assetsView = currentState.userPermissions?.canViewAllAssets ?: true
        val assetsEmptyReason = currentState.assetsListPager?.emptyState?.value
        val emptyReason = assetsEmptyReason !is AssetsEmptyReason.ProjectIsNotSetup // TODO: explicitly enumerate rather than use else

        val noAssetsReason = (currentState.assetsListPager?.emptyState?.value is AssetsEmptyReason.NoAssetsInProject)

        return assetsView && emptyReason && !noAssetsReason
    }

    //User Lints end

    /**
     * Domain Linting Ends
     */

    fun saveSelectedAsset(outBundle: Bundle) {
        // Any null along this chain stores null, and restoreSelectedAsset then does nothing.
        val assetUid = currentState.selectedAssetInfo?.assetDetail?.uid?.uidString
        outBundle.putString(KEY_SELECTED_ASSET, assetUid)
    }

    fun restoreSelectedAsset(isPortrait: Boolean,savedBundle: Bundle?) {
        // The key is removed after dispatch, so a second restore from the same Bundle does not
        // open the asset again.
        savedBundle?.getString(KEY_SELECTED_ASSET)?.let {
            action(Action.OpenAsset(AssetUid(it), isPortrait))
            savedBundle.remove(KEY_SELECTED_ASSET)
        }
    }
}
