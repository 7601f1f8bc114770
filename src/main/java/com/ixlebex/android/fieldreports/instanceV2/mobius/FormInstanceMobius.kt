package com.ixlebex.android.fieldreports.instanceV2.mobius

import android.content.res.Resources
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.assets.events.AssetsReferencePickerEvents
import com.ixlebex.android.components.assets.events.AssetsReferenceSelectionEvents
import com.ixlebex.android.components.issues.IssueReferencePickerEvents
import com.ixlebex.android.components.issues.IssueReferencesSelectionEvents
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.AssigneeSelection
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanySelectionEvents
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Form instance screen state. It also relays picker and dialog selections into actions while the
 * form fragment is the current one.
 */
class FormInstanceMobius(
    private val projectUid: ProjectUid,
    private val instanceUid: FormInstanceUid,
    userName: String?,
    private val referenceAnalytics: ReferenceAnalytics,
    updater: FormInstanceUpdater,
    processor: FormInstanceProcessor,
    private val formUserRoleCompanySelectionEvents: FormUserRoleCompanySelectionEvents,
    private val sectionAssigneeSelectionEvents: SectionAssigneeSelectionEvents
) : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect,
        FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>(
    State.NotInitialized(userName),
    setOf(
        Effect.SubscribeToDailyWeatherRequests,
        Effect.UpdateDraftLastSubmittedBy
    ),
    updater,
    processor,
    stateMapper
) {
    /**
     * stateMapper lives here because the superclass constructor call cannot reference instance
     * members.
     */
    companion object {
        private val stateMapper: (State) -> RenderData = { state -> RenderData(state) }
    }

    private lateinit var assetsReferencePickerEvents: AssetsReferencePickerEvents
    private var fragmentEventDisposable: Disposable? = null
    private lateinit var issueReferencePickerEvents: IssueReferencePickerEvents
    private lateinit var locationPickerEvents: NestedElementsPickerEvents
    /**
     * Holds the location, user role and section assignee subscriptions. It is cleared, not
     * disposed, so the next bindToEvents can add to it again.
     */
    internal val pickerEventDisposable = CompositeDisposable()
    private val issuePickerEventDisposable = CompositeDisposable()
    private val assetPickerEventDisposable = CompositeDisposable()

    /**
     * Subscribes only while the relay has no observers at all, so a repeated setAssetEvents does
     * not add duplicate handlers. Any existing observer makes this call do nothing.
     */
    private fun bindToAssetEvents(originalFragmentResources: Resources) {
        with(assetsReferencePickerEvents.eventsRelay) {
            if (!hasObservers()) {
                // Asset selection finished
                ofType(AssetsReferenceSelectionEvents.OnSelectionFinished::class.java)
                    .subscribe({ event ->
                        dispatch(
                            Action.SavePgfReference(
                                event.selectedAssetsUids.map {
                                    // Each selected asset becomes a reference item keyed by its
                                    // uid string.
                                    ReferenceRepository.ReferenceItem(
                                        it.uidString,
                                        ReferenceType.ASSET
                                    )
                                }
                            )
                        )

                    }, Timber.Forest::e)
                    .addTo(assetPickerEventDisposable)

                // Asset picker Cancelled
                ofType(AssetsReferenceSelectionEvents.Cancel::class.java)
                    .subscribe(
                        {
                            // Cancelling only records analytics; no action is dispatched and the
                            // state is unchanged.
                            referenceAnalytics.addCancel(
                                projectUid.uidString,
                                ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                                instanceUid.uidString,
                                ReferenceAnalytics.ReferenceType.ASSET
                            )
                        }, Timber.Forest::e
                    )
                    .addTo(assetPickerEventDisposable)
            }
        }
    }

    /**
     * Same rule as the asset binding: nothing is subscribed if the relay already has observers.
     */
    private fun bindToIssueEvents(originalFragmentResources: Resources) {
        with(issueReferencePickerEvents.eventsRelay) {
            if (!hasObservers()) {
                // Issue selection finished
                ofType(IssueReferencesSelectionEvents.OnSelectionFinished::class.java)
                    .subscribe({ event ->
                        if (event.referrerType == ReferrerType.FORM) {
                            // The issue relay also carries selections for other referrer types,
                            // and only FORM selections are saved here.
                            dispatch(
                                Action.SavePgfReference(
                                    event.issueUids.map {
                                        ReferenceRepository.ReferenceItem(
                                            it,
                                            ReferenceType.ISSUE
                                        )
                                    }
                                )
                            )
                        }
                    }, Timber.Forest::e)
                    .addTo(issuePickerEventDisposable)
            }
        }
    }

    /**
     * Location events are rebound each time originalFragment becomes current again. When another
     * fragment is shown, they are dropped through clear(), which keeps the container usable.
     */
    fun setEvents(
        originalFragment: FormInstanceFragment,
        fragmentEvents: FragmentChangeEvents,
        locationEvents: NestedElementsPickerEvents
    ) {
        fragmentEventDisposable =
            fragmentEvents.eventsRelay.ofType(FragmentChange.CurrentFragment::class.java)
                .subscribe(
                    { currentFragment ->
                        // Picker events are only listened to while the form fragment is shown
                        if (currentFragment.fragment === originalFragment) {
                            bindToEvents()
                        } else {
                            pickerEventDisposable.clear()
                        }
                    },
                    Timber.Forest::e
                )
        // locationPickerEvents is lateinit, so it must be set before any bindToEvents call reads
        // it.
        locationPickerEvents = locationEvents
        bindToEvents()
    }

    fun setIssueEvents(
        issueEvents: IssueReferencePickerEvents,
        originalFragmentResources: Resources
    ) {
        issueReferencePickerEvents = issueEvents
        bindToIssueEvents(originalFragmentResources)
    }

    fun setAssetEvents(
        assetEvents: AssetsReferencePickerEvents,
        originalFragmentResources: Resources
    ) {
        assetsReferencePickerEvents = assetEvents
        bindToAssetEvents(originalFragmentResources)
    }

    /**
     * Clears the picker subscriptions and stops listening to fragment changes, so later fragment
     * switches no longer rebind anything.
     */
    fun unsubscribeFromEvents() {
        pickerEventDisposable.clear()
        fragmentEventDisposable?.dispose()
    }

    fun unsubscribeFromIssueEvents() {
        issuePickerEventDisposable.clear()
    }

    /**
     * clear() leaves the container usable, so a later setAssetEvents can subscribe again.
     */
    fun unsubscribeFromAssetEvents() {
        assetPickerEventDisposable.clear()
    }

    /**
     * Requires setEvents to have run first, because bindToLocationEvents reads the lateinit
     * locationPickerEvents.
     */
    internal fun bindToEvents() {
        bindToLocationEvents()
        bindToFormUserRoleSelectionEvents()
        bindToSectionAssigneeSelectionEvents()
    }

    private fun bindToLocationEvents() {
        locationPickerEvents.eventsRelay
            .subscribe({ event ->
                when (event) {
                    // Counter and multiple-selection events don't change the location
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady,
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished -> Unit
                    // Clearing the picker sets the location to a null id.
                    NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished ->
                        dispatch(Action.SetLocation(null, ""))
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished ->
                        dispatch(Action.GetLocation(event.nestedElement?.id))
                    is NestedElementsPicker.NestedElementsSelectionEvents.Initial -> Unit
                }
            }, Timber.Forest::e)
            .addTo(pickerEventDisposable)
    }

    /**
     * assigneeType may be null, and then a null type is dispatched.
     */
    private fun bindToFormUserRoleSelectionEvents() {
        formUserRoleCompanySelectionEvents.eventsRelay
            .subscribe { selection: AssigneeSelection ->
                dispatch(
                    Action.GetOperationMessageNewAssigneeAndType(
                        selection.uid,
                        selection.assigneeType?.type
                    )
                )
            }
            .addTo(pickerEventDisposable)
    }

    private fun bindToSectionAssigneeSelectionEvents() {
        sectionAssigneeSelectionEvents.eventsRelay
            .subscribe { selection ->
                dispatch(
                    Action.SaveFormSectionReassignment(
                        selection.formSectionUid,
                        selection.sectionNumber,
                        selection.formSectionAssigneeId,
                        selection.formSectionAssigneeType
                    )
                )
            }
            .addTo(pickerEventDisposable)
    }

    sealed class Action {
        data class AddOperationUid(val operationUid: OperationUid) : Action()

        data class AddOperationUids(val operationUids: List<OperationUid>) : Action()
    }
}
