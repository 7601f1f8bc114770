/*
 * Connects picker dialogs and the embedded bulk panel to a Mobius-style view model whose state is
 * BulkState. Each listen method subscribes to one event stream, keeps only the event type it
 * handles, and turns that event into a BulkAction passed to action(), which feeds the updater and
 * processor given to the base class. Category and location selections are first resolved through
 * their repositories on the effects scheduler, then delivered on the UI scheduler. The other
 * listeners forward events on whatever thread emits them. Each listen method returns its
 * subscription, so the caller holds it and decides when it ends.
 */
package com.ixlebex.assets.bulk.mobius

import android.os.Looper
import com.ixlebex.android.components.assets.tracking.AssetBulkEvent
import com.ixlebex.android.components.assets.tracking.AssetBulkEvents
import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencesSelectionEvents
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observable
import io.reactivex.Scheduler
import timber.log.Timber

/**
 * Starts from a default BulkState and renders the state unchanged, because stateMapper is the
 * identity. mainThreadCheck defaults to comparing a thread with the main Looper's thread, and a
 * different check can be passed in when constructing.
 */
class AssetsBulkEditViewModel(
    updaterAssets: AssetsBulkUpdater,
    processorAssets: AssetsBulkProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    private val categoriesRepository: AssetCategoryRepository,
    private val locationsRepository: GGLocationRepository,
    private val projectFlags: ProjectFlags,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
) : MobiusViewModel<BulkAction, BulkEffect, BulkState, BulkState, BulkEvent>(
    BulkState(),
    updater = updaterAssets,
    processor = processorAssets,
    stateMapper = { it },
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // A finished selection becomes an empty Observable, so no action is sent, when it has no
    // element or no id, or when the lookup yields null. An error is logged through Timber and ends
    // the RxJava subscription, so later selections are no longer handled.
    fun listenForCategoryPickerSelection(categoryPickerEvents: NestedElementsPickerEvents) = categoryPickerEvents
        .events
        .subscribeOn(effectsScheduler)
        .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished::class.java)
        .flatMap { onSelectionFinished ->
            onSelectionFinished.nestedElement?.id?.let { id ->
                categoriesRepository
                    .ggGraphForUid(
                        AssetCategoryUid(id),
                        ">",
                    ).maybe()
            }
                ?.let { Observable.just(it) }
                ?: Observable.empty()
        }
        .observeOn(uiScheduler)
        .subscribe(
            { action(BulkAction.UpdateSelectedCategory(it)) },
            Timber::e
        )

    // Takes the same path as the category listener, but looks the id up in the location repository
    // and ends in UpdateSelectedLocation.
    fun listenForLocationPickerSelection(locationPickerEvents: NestedElementsPickerEvents) = locationPickerEvents
        .events
        .subscribeOn(effectsScheduler)
        .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished::class.java)
        .flatMap { onSelectionFinished ->
            onSelectionFinished.nestedElement?.id?.let { id ->
                locationsRepository
                    .ggGraphForUid(
                        GGLocationUid(id),
                        ">",
                    ).maybe()
            }
                ?.let { Observable.just(it) }
                ?: Observable.empty()
        }
        .observeOn(uiScheduler)
        .subscribe(
            {
                Timber.i("new selected location: $it")
                action(BulkAction.UpdateSelectedLocation(it))
            },
            Timber::e
        )

    // Only OnClearFinished passes the ofType filter, so the same picker events can also feed
    // listenForLocationPickerSelection without any event being handled twice.
    fun listenForLocationRemoval(locationPickerEvents: NestedElementsPickerEvents) = locationPickerEvents
        .events
        .subscribeOn(effectsScheduler)
        .ofType(NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished::class.java)
        .observeOn(uiScheduler)
        .subscribe(
            { action(BulkAction.ClearLocation) },
            Timber::e
        )

    // No scheduler is set here, unlike the category and location listeners, so action runs on the
    // thread that emits the picker event.
    fun listenForDocumentSelectionEvents(documentReferencePickerEvents: DocumentReferencePickerEvents) = documentReferencePickerEvents
        .events
        .ofType(DocumentReferencePickerFragment.DocumentReferencesSelectionEvents.OnSelectionFinished::class.java)
        .subscribe(
            {
                // Logs only how many documents were selected, not their uids.
                Timber.i("Documents selected -> %s", it.documentUids.size)
                action(BulkAction.LoadDocumentReferences(it.documentUids))
            },
            Timber::e
        )

    // Only OnApplyClicked and ClearBulkChanges are mapped to actions, and every other bulk event
    // is ignored.
    fun listenForBulkEvents(embeddedBulkEvent: AssetBulkEvents) = embeddedBulkEvent.events
        .subscribe(
            { bulkEvent ->
                when (bulkEvent) {
                    is AssetBulkEvent.OnApplyClicked -> action(BulkAction.ExecuteBulkActionsClicked)
                    is AssetBulkEvent.ClearBulkChanges -> action(BulkAction.ClearBulkChanges)
                    else -> Unit
                }
            },
            Timber::e
        )

    fun listenForIssuesSelectionEvents(issuesReferencePickerEvents: IssueReferencePickerEvents) = issuesReferencePickerEvents
        .events
        .ofType(IssueReferencesSelectionEvents.OnSelectionFinished::class.java)
        .subscribe(
            {
                Timber.i("Issues selected -> %s", it.issueUids.size)
                action(BulkAction.LoadIssuesReferences(it.issueUids))
            },
            Timber::e
        )

    fun listenForSheetReferenceSelection(sheetsPickerDialogEvents: SheetsPickerDialogEvents) = sheetsPickerDialogEvents
        .events
        .ofType(SheetsPickerDialogEvents.Event.SheetPicked::class.java)
        .subscribe(
            {
                // The single picked sheet is wrapped in a one-item list because
                // SetSheetsReferences takes a list.
                Timber.i("sheets selected -> %s", it.sheet)
                action(BulkAction.SetSheetsReferences(listOf(it.sheet)))
            },
            Timber::e
        )

    // Counts the assets in currentState at the moment of the call.
    fun getSelectedAssetsSize() = currentState.assets.size

    // True only when the counts match and every target uid is in the state. For example, state [a,
    // b] with targets [b, a] gives true, while state [a, b, c] with targets [a, b] fails the size
    // check and gives false.
    fun isInitialized(targetAssetUids: Array<String>) = currentState.assets.size == targetAssetUids.size &&
            currentState.assets.map { a -> a.uid.uidString }
            .containsAll(targetAssetUids.toList())
}
