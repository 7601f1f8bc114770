/*
 * Turns each asset-screen Action into a new State plus Effects and Events queued on a
 * Next.Builder, in a Mobius-style update loop. The single next function dispatches on the action
 * type to one private handler. Each handler reads builder.currentState and does no I/O itself: it
 * adds effects such as fetches, field updates and analytics tracking, or events for the UI.
 * Handlers that start a lookup set a loading state, and the handlers that receive a result or an
 * error set it back to NotLoading. The assets list pager kept in State is the exception: several
 * handlers call reload or search on it directly.
 */
package com.ixlebex.assets.updaters

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.BarcodeType
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.barcode.ScannerResult
import com.ixlebex.assets.modelViewer.ModelOpenerRequest
import com.ixlebex.assets.models.mobius.Action
import com.ixlebex.assets.models.mobius.Effect
import com.ixlebex.assets.models.mobius.Event
import com.ixlebex.assets.models.mobius.LoadingState
import com.ixlebex.assets.models.mobius.State
import com.ixlebex.assets.utils.toAnalyticsType
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.assets.useCases.assetUpdate.PostCategoryUpdateUseCase
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetMarkupModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import javax.inject.Inject

/**
 * In the shown code, the injected repositories and the description provider are used only to build
 * the PostCategoryUpdateUseCase attached to a category change.
 */
class AssetsHomeUpdater @Inject constructor(
    private val assetsRepository: AssetRepository,
    private val statusRepository: AssetStatusRepository,
    private val categoryRepository: AssetCategoryRepository,
    private val statusStepSetRepository: AssetStatusStepSetRepository,
    private val descriptionProvider: AssetsPushDescriptionProvider
) : NextUpdater<State, Action, Effect, Event> {
    /**
     * Because next is an extension on the builder, this is the builder. The when is an expression
     * with no else branch, so every Action subtype needs a branch here, and the state a handler
     * returns becomes the result of this call. Exceptions thrown through checkIsAssetSelected or
     * deleteAssetReference propagate out of next.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        // The alias lets the handlers take the builder as a plain parameter instead of needing a
        // qualified this.
        val builder = this
        return when (action) {
            is Action.InvalidateDetailsData -> invalidateDetailsData(builder, action)
            is Action.SearchDeepLink -> searchDeepLink(builder, builder.currentState, action)
            is Action.DeepLinkAssetNotFound -> handleAssetNotFound(builder, builder.currentState)
            is Action.OpenAsset -> openAsset(builder, builder.currentState, action)
            is Action.OpenSystem -> openSystem(builder, action)
            is Action.OpenSystemFromAsset -> openSystemFromAsset(builder, action)
            is Action.AssetBarcodeFound -> onAssetBarcodeFound(builder, builder.currentState, action)
            is Action.NfcTagDetected -> nfcTagDetected(builder, builder.currentState, action)
            is Action.BarcodeDetected -> barcodeDetected(builder, builder.currentState, action)
            is Action.SelectAssetRecentlyCreated -> selectAssetRecentlyCreated(builder, builder.currentState, action)
            is Action.ReloadAsset -> reloadAsset(builder, builder.currentState, action.updatedAsset)
            is Action.SaveSelectedAssetToState -> saveSelectedAssetToState(builder, builder.currentState, action)
            is Action.OpenAssetAsReference -> openAssetAsReference(builder, builder.currentState, action)
            is Action.AskReferenceRemoveConfirmation -> askReferenceRemoveConfirmation(builder, builder.currentState)
            is Action.ReferenceDeleted -> onReferenceRemoved(builder, builder.currentState)
            is Action.DeleteAssetReference -> deleteAssetReference(builder, builder.currentState, action)
            is Action.ChangeCustomAttributeValue -> dispatchAssetCustomAttributeChange(builder, builder.currentState, action)
            is Action.ChangeName -> dispatchAssetNameChange(builder, builder.currentState, action.name, action.assetId)
            is Action.ChangeDescription -> dispatchAssetDescriptionChange(builder, builder.currentState, action.description, action.assetId)
            is Action.ShowCategoryPicker -> handleShowCategoryPicker(builder, builder.currentState)
            is Action.ShowLocationPicker -> handleShowLocationPicker(builder, builder.currentState)
            is Action.ChangeCategory -> dispatchAssetCategoryChange(builder, builder.currentState, action.newCategory)
            is Action.ChangeStatus -> dispatchAssetStatusChange(builder, builder.currentState, action.newStatus)
            is Action.ScanBarcodeClicked -> builder.currentState.also { builder.addEvent(Event.OpenScanFragmentForSearching) }
            is Action.ScanForCustomAttribute -> handleScanTextCustomAttrValue(builder, action)
            is Action.EditBarcodeClicked -> builder.currentState.also { builder.addEvent(Event.OpenScanFragmentForReading) }
            is Action.AssignBarcodeToCustomAttr -> editCustomAttributeFromBarcodeResult(builder, action)
            is Action.AssignBarcodeToSelectedAsset -> editAssetBarcode(builder, builder.currentState, action.barcode)
            is Action.AssignNfcTagToSelectedAsset -> editAssetBarcodeByNfc(builder, builder.currentState, action.nfcTag)
            is Action.BarcodeIsInvalid -> handleInvalidBarcode(builder, builder.currentState, action)
            is Action.SetAssetPermissions -> setAssetPermissions(builder.currentState, action)
            is Action.PrepareReadPermission -> builder.currentState.copy().also { builder.addEffect(Effect.LoadAssetPermissions) }
            is Action.PrepareAssetPermissionsAndToolbarActions -> emitPermissionsEvents(builder.currentState)
            is Action.OnError -> processUnknownError(builder, builder.currentState, action)
            is Action.NewStatusSet -> updateStatusSet(builder.currentState, action.statusSet)
            is Action.UpdateAssetLocation -> dispatchAssetLocationChange(builder, builder.currentState, action.locationUid)
            is Action.LoadFilteredAssetList -> loadFilteredAssetList(builder, action, builder.currentState)
            is Action.LogAnalyticEvent -> logAnalyticEvent(builder, builder.currentState, action)
            is Action.ModelIconClicked -> openModel(builder, builder.currentState)
            is Action.OpenSheetWithMarkup -> openSheet(builder, action.assetMarkupModel)
            is Action.OpenSheetSelector -> openSheetSelector(builder)
            is Action.ClearAssetLocation -> clearAssetLocation(builder, builder.currentState)
            is Action.SetFeatureSource -> builder.currentState.copy(assetsFeatureSource = action.assetsFeatureSource)
            is Action.PrepareAssetListPager -> prepareAssetListPager(builder, action)
            is Action.SetAssetList -> setAssetList(builder, action)
            is Action.ClearIndex -> builder.currentState.copy().also { builder.addEffect(Effect.ClearIndex) }
            is Action.InvalidateAssetsList -> invalidateAssetsList(builder.currentState)
            is Action.FecthAssetViewableInfo -> fecthAssetViewableInfo(builder, action)
            is Action.NotifyAssetViewableInfo -> notifyAssetViewableInfo(builder, action)
            is Action.FecthAssetsByModel -> fecthAssetsByModel(builder, action)
            is Action.NotifyAssetsByModel -> notifyAssetsByModel(builder, action)
        }
    }

    /**
     * The two checks are independent. With both an asset and a system selected, a refresh effect
     * and a LoadingSystem event are both queued. With neither selected, nothing is queued and the
     * state comes back unchanged.
     */
    private fun invalidateDetailsData(builder: Next.Builder<State, Effect, Event>, action: Action.InvalidateDetailsData): State {
        builder.currentState.selectedAssetUid?.let {
            builder.addEffect(Effect.RefreshSelectedAssetData(it))
        }
        builder.currentState.selectedSystemUid?.let {
            builder.addEvent(Event.LoadingSystem(it))
        }
        return builder.currentState
    }

    /**
     * Each fetch handler only queues an effect, and the matching notify handler forwards what its
     * action carries as a UI event. Neither of them changes state.
     */
    private fun fecthAssetViewableInfo(builder: Next.Builder<State, Effect, Event>, action: Action.FecthAssetViewableInfo): State {
        builder.addEffect(Effect.FetchAssetViewableInfo(action.asset))
        return builder.currentState
    }

    private fun notifyAssetViewableInfo(builder: Next.Builder<State, Effect, Event>, action: Action.NotifyAssetViewableInfo): State {
        builder.addEvent(Event.AssetViewableInfoFetched(action.asset, action.viewableInfo))
        return builder.currentState
    }

    private fun fecthAssetsByModel(builder: Next.Builder<State, Effect, Event>, action: Action.FecthAssetsByModel): State {
        builder.addEffect(Effect.FetchAssetsByModel(action.filterWithSearchModel, action.colors))
        return builder.currentState
    }

    private fun notifyAssetsByModel(builder: Next.Builder<State, Effect, Event>, action: Action.NotifyAssetsByModel): State {
        builder.addEvent(Event.NotifyAssetsByModel(action.assetsPayload))
        return builder.currentState
    }

    /**
     * Calls the pager directly with false, where selectAssetRecentlyCreated passes true. Without a
     * pager it does nothing, and the same state instance is returned.
     */
    private fun invalidateAssetsList(currentState: State): State {
        currentState.assetsListPager?.reloadAssetsList(false)
        return currentState
    }

    /**
     * Tracks the scan with the selected asset's clientAssetId, or an empty string when nothing is
     * loaded, then emits the scan event for the named custom attribute.
     */
    private fun handleScanTextCustomAttrValue(builder: Next.Builder<State, Effect, Event>, action: Action.ScanForCustomAttribute): State {
        builder.addEffect(Effect.TrackAnalyticsEvent(AnalyticsEvents.AssetFieldScan(builder.currentState.selectedAssetInfo?.assetDetail?.clientAssetId ?: "", action.caName)))
        builder.addEvent(Event.ScanForCustomAttribute(action.caName, 0))
        return builder.currentState
    }

    /**
     * A pager that arrives while a filter is active is searched with that filter before it is
     * stored, so its content matches filterWithSearchModel. loadFilteredAssetList relies on this
     * when it stores a filter while no pager exists yet.
     */
    private fun setAssetList(builder: Next.Builder<State, Effect, Event>, action: Action.SetAssetList): State =
        builder.currentState.run {
            if (filterWithSearchModel.isApplyingFilter(true)) action.assets.searchAssets(filterWithSearchModel)
            copy(assetsListPager = action.assets)
        }

    /**
     * A pager is requested only while none is held, so repeating this action after the pager is
     * set queues no second load. The scope, dispatcher and predefined filter are passed through
     * unchanged in the effect.
     */
    private fun prepareAssetListPager(builder: Next.Builder<State, Effect, Event>, action: Action.PrepareAssetListPager) =
        builder.currentState.also {
            if (it.assetsListPager == null) {
                builder.addEffect(Effect.LoadAssetListPager(
                    viewModelScope = action.viewModelScope,
                    backgroundDispatcher = action.backgroundDispatcher,
                    predefinedFilter = action.predefinedFilter
                ))
            }
        }

    private fun logAnalyticEvent(builder: Next.Builder<State, Effect, Event>, state: State, action: Action.LogAnalyticEvent): State {
        builder.addEffect(Effect.TrackAnalyticsEvent(action.event))
        return state
    }

    /**
     * The viewer opens only when the selected asset has a viewable model and that model has a
     * document. The request pairs the document with the model's objectId. Otherwise nothing is
     * emitted and the state is unchanged.
     */
    private fun openModel(builder: Next.Builder<State, Effect, Event>, state: State): State {
        state.selectedAssetInfo?.assetViewableModel?.let {
            it.documentForViewer?.let {doc ->
                val modelOpenerRequest = ModelOpenerRequest(doc, it.objectId)
                builder.addEvent(Event.OpenModelViewer(modelOpenerRequest))
            }
        }
        return state
    }

    private fun openSheet(builder: Next.Builder<State, Effect, Event>, assetMarkupModel: AssetMarkupModel): State {
        builder.addEvent(Event.OpenSheetViewer(assetMarkupModel))
        return builder.currentState
    }

    /**
     * takeUnless with isNullOrEmpty filters out both a null list and an empty one. The selector
     * event is therefore sent only when the selected asset has at least one markup model.
     */
    private fun openSheetSelector(builder: Next.Builder<State, Effect, Event>): State {
        builder.currentState.selectedAssetInfo?.assetMarkupModels.takeUnless { it.isNullOrEmpty() }?.let {
            builder.addEvent(Event.OpenSheetSelector(builder.currentState.selectedAssetInfo?.assetMarkupModels
                ?: emptyList()))
        }
        return builder.currentState
    }

    /**
     * Only queues the uid lookup. The DeepLinkAssetNotFound handler and the DeepLink origin in
     * saveSelectedAssetToState are what emit the matching UI events.
     */
    private fun searchDeepLink(builder: Next.Builder<State, Effect, Event>, state: State, action: Action.SearchDeepLink): State {
        builder.addEffect(Effect.SearchAssetByAssetUid(action.providedAssetUid))
        return state
    }

    private fun handleAssetNotFound(builder: Next.Builder<State, Effect, Event>, state: State): State {
        builder.addEvent(Event.DeepLinkAssetNotFound)
        return state
    }

    /**
     * Any error clears loading, so a lookup started by openAsset, barcodeDetected or
     * nfcTagDetected stops showing as loading. The selection fields keep their current values.
     */
    private fun processUnknownError(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.OnError
    ): State {
        val newState = state.copy(loadingInformation = LoadingState.NotLoading)
        builder.addEvent(Event.ShowUnknownError(action.errorSource))
        return newState
    }

    private fun handleInvalidBarcode(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.BarcodeIsInvalid
    ): State {
        // Logged as a single-scan miss: barcodeExists is false and both multiple flags are false.
        // onAssetBarcodeFound logs the same event with barcodeExists set to true.
        builder.addEffect(
            Effect.TrackAnalyticsEvent(
                AnalyticsEvents.AssetListBarcodeScan(
                    barcodeExists = false,
                    scanningMultiple = false,
                    multipleMatches = false,
                    codeType = action.barcode.type.toAnalyticsType()
                )
            )
        )
        builder.addEvent(Event.NoAssetMatchingBarcode)
        // Clears the LoadingAssetDetails state set by barcodeDetected, and leaves the current
        // selection in place.
        return state.copy(loadingInformation = LoadingState.NotLoading)
    }

    /**
     * Stores the permissions from the action; every other State field is kept.
     */
    private fun setAssetPermissions(state: State, action: Action.SetAssetPermissions): State {
        return emitPermissionsEvents(
            state.copy(
                userPermissions = action.permissions
            )
        )
    }

    private fun emitPermissionsEvents(
        state: State
    ): State {
        return state.copy()
    }

    /**
     * Stores the filter, and when a pager exists, runs the search on it right away. Without a
     * pager the filter is only stored, and setAssetList applies it once a pager arrives if
     * isApplyingFilter(true) holds.
     */
    private fun loadFilteredAssetList(builder: Next.Builder<State, Effect, Event>, action: Action.LoadFilteredAssetList, state: State) =
        state.copy(filterWithSearchModel = action.filterWithSearchModel).also {
            state.assetsListPager?.searchAssets(action.filterWithSearchModel)
        }

    /**
     * With no asset loaded, selectedAssetInfo stays null and the new status set is dropped.
     */
    private fun updateStatusSet(state: State, newStatusSet: CompleteAssetStatusSet): State =
        state.copy(
            selectedAssetInfo = state.selectedAssetInfo?.copy(statusStepSet = newStatusSet)
        )

    /**
     * The update targets the uid taken from the action, not the selected asset. The previous value
     * for analytics comes from the selected asset's assetDescription, or is empty when none is
     * loaded. The description is written through the TITLE field.
     */
    private fun dispatchAssetDescriptionChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        description: String,
        assetId: String
    ): State {

        val assetUid = AssetUid(assetId)
        val field = AssetDetailsField.TITLE

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = description,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        // Built from the state before the update, so previousValue is the value being replaced.
        val analyticsEvent = createAnalyticsEffect(state, field, description, state.selectedAssetInfo?.assetDetail?.assetDescription ?: "")
        // Effects are added in list order: the field update first, then tracking.
        builder.addEffects(listOf(updateEffect, analyticsEvent))
        return state.copy()
    }

    /**
     * Same shape as the description change, but it writes through CLIENT_ASSET_ID. The previous
     * value is the loaded asset's clientAssetId, or empty.
     */
    private fun dispatchAssetNameChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        name: String,
        assetId: String
    ): State {

        val assetUid = AssetUid(assetId)
        val field = AssetDetailsField.CLIENT_ASSET_ID

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = name,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        val analyticsEvent = createAnalyticsEffect(state, field, name, state.selectedAssetInfo?.assetDetail?.clientAssetId ?: "")
        builder.addEffects(listOf(updateEffect, analyticsEvent))
        return state.copy()
    }

    /**
     * Unlike name and description, this needs a loaded asset and throws IllegalArgumentException
     * without one. The update effect carries a PostCategoryUpdateUseCase built from the selected
     * uid, the four repositories and an operation description from the provider. A status-set load
     * for the new category is queued as well.
     */
    private fun dispatchAssetCategoryChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        newCategory: GGAssetCategoryModel
    ): State {
        val assetUid = checkIsAssetSelected(state)
        val field = AssetDetailsField.CATEGORY

        val optimisticStep = PostCategoryUpdateUseCase(
            assetUid = assetUid,
            assetsRepository = assetsRepository,
            statusRepository = statusRepository,
            categoryRepository = categoryRepository,
            statusStepSetRepository = statusStepSetRepository,
            operationDescription = descriptionProvider.getUpdateOperation(field, state.selectedAssetName)
        )

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = newCategory.uid.uidString,
            uid = assetUid,
            postAssetUpdateUseCase = optimisticStep,
            assetName = state.selectedAssetName
        )

        val getStatusSetsEffect = Effect.LoadStatusSetByCategory(newCategory.uid)

        // The previous value is the loaded asset's category uid string, or an empty string when it
        // has no category.
        val analyticsEvent = createAnalyticsEffect(state, field, newCategory.uid.uidString, state.selectedAssetInfo?.assetDetail?.category?.uid?.uidString ?: "")
        // Three effects, in this order: field update, status-set load for the new category uid,
        // tracking.
        builder.addEffects(listOf(updateEffect, getStatusSetsEffect, analyticsEvent))
        return state.copy()
    }

    /**
     * Shared guard for the handlers that refuse to run without a loaded asset. It reads the uid
     * from selectedAssetInfo, not selectedAssetUid. So while a fetch started by openAsset is
     * pending, it still returns the previously loaded asset.
     */
    private fun checkIsAssetSelected(state: State): AssetUid =
        state.selectedAssetInfo?.assetDetail?.uid
            ?: throw IllegalArgumentException("There must exist a selected asset in order to dispatch changes")

    /**
     * The picker gets the current category uid as its preselected element. It gets null when no
     * asset is loaded or the asset has no category.
     */
    private fun handleShowCategoryPicker(
        builder: Next.Builder<State, Effect, Event>,
        state: State
    ) = state.copy().also { categoryUid ->
        val nestedElement = state.selectedAssetInfo?.assetDetail?.category?.let {
            NestedElement(id = it.uid.uidString)
        }
        builder.addEvent(
            Event.OnCategoryClicked(nestedElement)
        )
    }

    /**
     * Same as the category picker, using the asset's location uid, or null.
     */
    private fun handleShowLocationPicker(
        builder: Next.Builder<State, Effect, Event>,
        state: State
    ) = state.copy().also { locationUid ->
        val nestedElement = state.selectedAssetInfo?.assetDetail?.location?.let {
            NestedElement(id = it.uid.uidString)
        }
        builder.addEvent(
            Event.OnLocationClicked(nestedElement)
        )
    }

    private fun onReferenceRemoved(
        builder: Next.Builder<State, Effect, Event>,
        state: State
    ) = state.copy().also {
        builder.addEvent(Event.OnReferenceRemoved)
    }

    /**
     * Both throws run inside also, after the copy is made, so no state is returned and the
     * exception leaves next. The action must carry a referenceType, and an asset with details must
     * be loaded.
     */
    private fun deleteAssetReference(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.DeleteAssetReference
    ) = state.copy().also {
        builder.addEffect(
            Effect.DeleteAssetReference(
                uid = state.selectedAssetInfo?.assetDetail?.uid ?: throw IllegalArgumentException("There must exist a selected asset in order to delete a relation to it"),
                assetName = state.selectedAssetName,
                relationshipEntityUid = action.relationshipEntityUid,
                referenceType = action.referenceType ?: throw IllegalArgumentException("Add ReferenceType to action"),
            )
        )
    }

    /**
     * In portrait, LoadingSystem is always sent, even for the system already selected. Otherwise
     * it is sent only when the system changes. Example: in landscape with selectedSystemUid S and
     * an action for S, no event is sent, but the state below is still rebuilt.
     */
    private fun openSystem(builder: Next.Builder<State, Effect, Event>, action: Action.OpenSystem): State {
        if (action.isPortraitMode) {
            builder.addEvent(Event.LoadingSystem(action.systemUid))
        } else {
            if (action.systemUid != builder.currentState.selectedSystemUid) {
                builder.addEvent(Event.LoadingSystem(action.systemUid))
            }
        }
        // Selecting a system clears both asset fields and stops loading, so after this handler
        // only the system is selected.
        return builder.currentState.copy(
            selectedSystemUid = action.systemUid,
            loadingInformation = LoadingState.NotLoading,
            selectedAssetInfo = null,
            selectedAssetUid = null
        )
    }

    /**
     * Only emits navigation; selectedSystemUid and the asset selection keep their values.
     */
    private fun openSystemFromAsset(builder: Next.Builder<State, Effect, Event>, action: Action.OpenSystemFromAsset): State {
        builder.addEvent(Event.NavigateToSystem(action.systemUid))
        return builder.currentState
    }

    private fun openAsset(builder: Next.Builder<State, Effect, Event>, currentState: State, action: Action.OpenAsset): State {
        // Compares against the loaded asset's uid rather than selectedAssetUid.
        val currentAsset = currentState.selectedAssetInfo?.assetDetail?.uid
        val sameAssetSelected = currentAsset == action.asset
        // Three cases. A different asset, in either orientation, fetches details, sets
        // LoadingAssetDetails, selects the new uid and clears the system. The same asset in
        // portrait only re-emits LoadingAsset, without a refetch. The same asset in landscape
        // falls through and changes nothing.
        if (action.isPortraitMode || !sameAssetSelected) {
            return if (sameAssetSelected) {
                builder.addEvent(Event.LoadingAsset)
                currentState
            } else {
                builder.addEffect(Effect.FetchAssetDetailModel(action.asset))
                builder.addEvent(Event.LoadingAsset)
                currentState.copy(loadingInformation = LoadingState.LoadingAssetDetails, selectedAssetUid = action.asset, selectedSystemUid = null)
            }
        }
        return currentState
    }

    /**
     * Always fetches, like openAsset for a different asset, but emits no LoadingAsset event. It
     * also reloads the pager with true, or skips that when no pager exists.
     */
    private fun selectAssetRecentlyCreated(builder: Next.Builder<State, Effect, Event>, state: State, action: Action.SelectAssetRecentlyCreated) =
        state.copy(loadingInformation = LoadingState.LoadingAssetDetails, selectedAssetUid = action.asset, selectedSystemUid = null).also {
            builder.addEffect(Effect.FetchAssetDetailModel(action.asset))
            state.assetsListPager?.reloadAssetsList(true)
        }

    /**
     * Always refetches, even the asset already loaded. Unlike openAsset, it leaves
     * selectedSystemUid untouched. The raw uid string from the action is wrapped in AssetUid
     * twice, once for state and once for the effect.
     */
    private fun openAssetAsReference(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.OpenAssetAsReference
    ) = state.copy(loadingInformation = LoadingState.LoadingAssetDetails, selectedAssetUid = AssetUid(action.assetUid)).also {
        builder.addEffect(Effect.FetchAssetDetailModel(AssetUid(action.assetUid)))
        builder.addEvent(Event.LoadingAsset)
    }

    /**
     * Loading is cleared in both branches. The dialog event, which carries the clientAssetId, is
     * sent only when an asset with details is loaded.
     */
    private fun askReferenceRemoveConfirmation(
        builder: Next.Builder<State, Effect, Event>,
        state: State
    ) = state.run {
        if (this.selectedAssetInfo != null && this.selectedAssetInfo?.assetDetail != null) {
            builder.addEvent(Event.ShowRemoveReferenceDialog(this.selectedAssetInfo!!.assetDetail!!.clientAssetId))
            copy(loadingInformation = LoadingState.NotLoading)
        } else {
            copy(loadingInformation = LoadingState.NotLoading)
        }
    }

    /**
     * Inside run, this is action.selectedAsset. Tracking uses its clientAssetId and category name
     * (empty when it has no category). It then emits the origin-specific event, stores the asset
     * and its own uid, and clears loading.
     */
    private fun saveSelectedAssetToState(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.SaveSelectedAssetToState
    ) = action.selectedAsset.run {
        builder.addEffect(
            Effect.TrackAnalyticsEvent(
                AnalyticsEvents.AssetAssetOpen(
                    this.assetDetail.clientAssetId,
                    this.assetDetail.category?.assetCategoryName ?: ""
                )
            )
        )
        // AssetListInteraction emits no event. DeepLink and NfcScanner each emit their own found
        // event.
        when (action.origin) {
            Action.AssetSelectionOrigin.AssetListInteraction -> null
            Action.AssetSelectionOrigin.DeepLink -> builder.addEvent(Event.AssetFoundByDeeplink)
            Action.AssetSelectionOrigin.NfcScanner -> builder.addEvent(Event.AssetFoundByNFC)
        }
        state.copy(
            loadingInformation = LoadingState.NotLoading,
            selectedAssetInfo = action.selectedAsset,
            selectedAssetUid = action.selectedAsset.assetDetail.uid
        )
    }

    /**
     * Same shape as saveSelectedAssetToState for a barcode hit: it logs the hit, emits
     * AssetFoundByBarcode, selects action.asset and clears loading.
     */
    private fun onAssetBarcodeFound(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.AssetBarcodeFound
    ) = action.asset.run {
        builder.addEffect(
            Effect.TrackAnalyticsEvent(
                AnalyticsEvents.AssetListBarcodeScan(
                    barcodeExists = true,
                    scanningMultiple = false,
                    multipleMatches = false,
                    codeType = action.barcode.type.toAnalyticsType()
                )
            )
        )
        builder.addEvent(Event.AssetFoundByBarcode)
        state.copy(
            loadingInformation = LoadingState.NotLoading,
            selectedAssetInfo = this,
            selectedAssetUid = this.assetDetail.uid
        )
    }

    /**
     * Needs a loaded asset. The same state instance is returned, because the change goes out only
     * through the update effect.
     */
    private fun dispatchAssetStatusChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        newStatus: GGAssetStatusModel
    ): State {
        val assetUid = checkIsAssetSelected(state)
        val field = AssetDetailsField.STATUS

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = newStatus.uid.uidString,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        // The previous value is the loaded status uid string, or empty when the asset has none.
        val analyticsEffect = createAnalyticsEffect(state, field, newStatus.uid.uidString, state.selectedAssetInfo?.assetDetail?.status?.uid?.uidString ?: "")
        builder.addEffects(listOf(updateEffect, analyticsEffect))
        return state
    }

    /**
     * Needs a loaded asset. The new location is sent as its uid string, and the previous location
     * uid, or empty, goes to analytics.
     */
    private fun dispatchAssetLocationChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        location: GGLocationUid
    ): State {
        val assetUid = checkIsAssetSelected(state)
        val field = AssetDetailsField.LOCATION

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = location.uidString,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        val analyticsEffect = createAnalyticsEffect(state, field, location.uidString, state.selectedAssetInfo?.assetDetail?.location?.uid?.uidString ?: "")
        builder.addEffects(listOf(updateEffect, analyticsEffect))
        return state
    }

    /**
     * Clears the location by writing null as the value. Analytics records an empty new value and
     * the old location uid, or empty when there was none.
     */
    private fun clearAssetLocation(builder: Next.Builder<State, Effect, Event>, state: State): State {
        val assetUid = checkIsAssetSelected(state)
        val field = AssetDetailsField.LOCATION

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = null,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        val analyticsEffect = createAnalyticsEffect(state, field, "", state.selectedAssetInfo?.assetDetail?.location?.uid?.uidString ?: "")
        builder.addEffects(listOf(updateEffect, analyticsEffect))
        return state
    }

    /**
     * Needs a loaded asset. action.type is upper-cased and mapped to a CustomAttributeDataType
     * constant by name, for example "text" becomes TEXT. A type with no matching constant makes
     * valueOf throw IllegalArgumentException before any effect is added.
     */
    private fun dispatchAssetCustomAttributeChange(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.ChangeCustomAttributeValue
    ): State {
        val assetUid = checkIsAssetSelected(state)
        val field = AssetDetailsField.CUSTOM_ATTRIBUTES

        val updateEffect = Effect.UpdateAssetField(
            field = field,
            value = action.value,
            uid = assetUid,
            assetName = state.selectedAssetName
        )

        // action.key fills both the previous-value argument and the attribute name that the
        // SHEET_VIEWER branch looks up.
        val analyticsEvent = createAnalyticsEffect(
            state,
            field,
            action.value,
            action.key,
            CustomAttributeDataType.valueOf(action.type.uppercase()),
            action.key
        )

        builder.addEffects(listOf(updateEffect, analyticsEvent))
        return state
    }

    /**
     * Applies only to the asset currently loaded. An update for another uid, or any update while
     * nothing is loaded, leaves the state exactly as it was.
     */
    private fun reloadAsset(builder: Next.Builder<State, Effect, Event>, state: State, updatedAsset: CompleteAssetInfo): State {
        val currentAsset = state.selectedAssetInfo

        if (updatedAsset.assetDetail.uid != currentAsset?.assetDetail?.uid) {
            return state
        }

        var needsReload = false

        if (currentAsset?.assetDetail?.uid == updatedAsset.assetDetail.uid) {
            // A location change counts only when the list filter has location ids. Otherwise a
            // location change alone triggers no list reload.
            val locationChanged = currentAsset.assetDetail.location?.uid != updatedAsset.assetDetail.location?.uid &&
                state.filterWithSearchModel.filter.locationIds.isNotEmpty()

            // Example: status going from A to B with everything else equal gives true. A
            // location-only change with no location filter gives false.
            needsReload = (currentAsset.assetDetail.status?.uid != updatedAsset.assetDetail.status?.uid ||
                currentAsset.assetDetail.clientAssetId != updatedAsset.assetDetail.clientAssetId ||
                currentAsset.assetDetail.category?.uid != updatedAsset.assetDetail.category?.uid ||
                locationChanged)
        }

        // The pager reload happens only when a pager exists and one of the listed fields changed.
        if (state.assetsListPager != null && needsReload) {
            state.assetsListPager.reloadAssetsList(false)
        }

        // The updated asset is stored whether or not the list was reloaded.
        return state.copy(selectedAssetInfo = updatedAsset)
    }

    /**
     * Starts a barcode lookup and marks loading. Of the shown handlers, onAssetBarcodeFound,
     * handleInvalidBarcode and processUnknownError clear that state.
     */
    private fun barcodeDetected(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.BarcodeDetected
    ) = state.copy(loadingInformation = LoadingState.LoadingAssetDetails).also {
        builder.addEffect(Effect.SearchAssetByBarcode(action.barcode))
    }

    /**
     * The tag's uid string is wrapped in AssetUid and looked up together with the supported tag
     * technologies. Loading is set as for barcodes, and saveSelectedAssetToState clears it.
     */
    private fun nfcTagDetected(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        action: Action.NfcTagDetected
    ) = state.copy(loadingInformation = LoadingState.LoadingAssetDetails).also {
        val assetUid = AssetUid(action.assetUid)
        builder.addEffect(Effect.SearchAssetByNFCTag(assetUid, action.supportedTechs))
    }

    /**
     * With no asset loaded, this adds nothing, unlike the handlers that use checkIsAssetSelected.
     * Otherwise it writes the barcode content into BARCODE and tracks the edit with
     * createAnalyticsBarcodeEditedEffect.
     */
    private fun editAssetBarcode(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        barcode: ScannerResult.BarcodeResult
    ): State {
        val assetUid = state.selectedAssetInfo?.assetDetail?.uid

        assetUid?.let {
            val effects = listOf(
                Effect.UpdateAssetField(
                    field = AssetDetailsField.BARCODE,
                    value = barcode.content,
                    uid = assetUid,
                    assetName = state.selectedAssetName
                ),
                createAnalyticsBarcodeEditedEffect(state, barcode)
            )
            builder.addEffects(effects)
        }

        return state
    }

    private fun editCustomAttributeFromBarcodeResult(
        builder: Next.Builder<State, Effect, Event>,
        action: Action.AssignBarcodeToCustomAttr
    ): State {
        // Throws IllegalArgumentException when no asset is loaded.
        val assetUid = checkIsAssetSelected(builder.currentState)
        // Receives the whole current customAttributes value, or an empty string when it is
        // missing, together with the attribute name and the scanned content.
        val updateEffect = Effect.UpdateAssetTextCA(
            caName = action.caName,
            content = action.barcode.content,
            selectedAssetId = assetUid,
            currentCustomAttrs = builder.currentState.selectedAssetInfo?.assetDetail?.customAttributes ?: "",
            assetName = builder.currentState.selectedAssetName
        )
        // Always typed TEXT, and the attribute name serves as both the previous value and the name
        // the SHEET_VIEWER branch looks up.
        val analyticsEvent = createAnalyticsEffect(
            builder.currentState,
            AssetDetailsField.CUSTOM_ATTRIBUTES,
            action.barcode.content,
            action.caName,
            CustomAttributeDataType.TEXT, action.caName
        )

        builder.addEffects(listOf(updateEffect, analyticsEvent))
        return builder.currentState
    }

    /**
     * Same as editAssetBarcode, but writes the tag content into BARCODE and adds no analytics
     * effect; it adds nothing when no asset is loaded.
     */
    private fun editAssetBarcodeByNfc(
        builder: Next.Builder<State, Effect, Event>,
        state: State,
        nfcTag: ScannerResult.DetectedNfcTag
    ): State {
        val assetUid = state.selectedAssetInfo?.assetDetail?.uid

        assetUid?.let {
            builder.addEffect(
                Effect.UpdateAssetField(
                    field = AssetDetailsField.BARCODE,
                    value = nfcTag.content,
                    uid = assetUid,
                    assetName = state.selectedAssetName
                )
            )
        }

        return state
    }

    /**
     * Chooses the analytics event by the source the assets feature was opened from. With no else
     * branch, the when must name every AssetsFeatureSource value, so a new value needs a branch
     * here.
     */
    private fun createAnalyticsEffect(
        state: State,
        field: AssetDetailsField,
        newValue: String,
        previousValue: String,
        attributeType: CustomAttributeDataType = CustomAttributeDataType.TEXT,
        customAttributeName: String? = null
    ) = when (state.assetsFeatureSource) {
        // These four sources log the old and new value with the field name and the attribute type
        // name. They use an empty string for a missing uid, category or status.
        AssetsFeatureSource.ASSETS,
        AssetsFeatureSource.ASSETS_REFERENCE_PICKER,
        AssetsFeatureSource.SYSTEMS_REFERENCE_PICKER,
        AssetsFeatureSource.ELEPHANT_VIEWER -> Effect.TrackAnalyticsEvent(
            AnalyticsEvents.AssetAssetAttributeChangeValue(
                assetUid = AnalyticsLibUid(state.selectedAssetInfo?.assetDetail?.uid?.uidString ?: ""),
                category = state.selectedAssetInfo?.assetDetail?.category?.assetCategoryName ?: "",
                status = state.selectedAssetInfo?.assetDetail?.status?.label ?: "",
                attributeTitle = field.name,
                attributePreviousValue = previousValue,
                attributeNewValue = newValue,
                attributeType = attributeType.name
            )
        )
        // The sheet viewer logs only which field changed: the lowercased displayName of the custom
        // attribute whose name equals customAttributeName. When no attribute matches, as for
        // status or location edits, it logs the lowercased field name instead, for example
        // "location" for LOCATION.
        AssetsFeatureSource.SHEET_VIEWER -> Effect.TrackAnalyticsEvent(
            AnalyticsEvents.AssetSheetsMarkupEdit(
                batchEdit = false,
                fieldsChanged = listOf(state.selectedAssetInfo?.customAttributes?.firstOrNull { it.name == customAttributeName }?.displayName?.lowercase()
                    ?: field.name.lowercase())
            )
        )
    }

    /**
     * BarcodeType.valueOf needs the scanner type's name to equal a BarcodeType constant. Any other
     * name throws IllegalArgumentException, which leaves editAssetBarcode before any effect is
     * added.
     */
    private fun createAnalyticsBarcodeEditedEffect(state: State, barcode: ScannerResult.BarcodeResult) =
        Effect.TrackAnalyticsEvent(
            AnalyticsEvents.AssetAssetBarcodeScan(
                assetUid = AnalyticsLibUid(state.selectedAssetInfo?.assetDetail?.uid?.uidString ?: ""),
                category = state.selectedAssetInfo?.assetDetail?.category?.assetCategoryName ?: "",
                status = state.selectedAssetInfo?.assetDetail?.status?.label ?: "",
                barcodeValue = barcode.content,
                barcodeType = BarcodeType.valueOf(barcode.type.name)

            )
        )
}
