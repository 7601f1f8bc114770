package com.ixlebex.android.fieldreports.instanceV2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.fragments.SearchableMemberDialogFragment
import com.ixlebex.android.fieldreports.fragments.attachArguments
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.references.itemlevel.FormItemLevelReferencesFragment
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

class FormInstanceFragment(
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val formDetailsViewModel: FormDetailsViewModel
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {
    private var dialog: AlertDialog? = null
    /**
     * This is null until a view model arrives, so every read uses a safe call.
     */
    private var formInstanceViewModel: FormInstanceViewModel? = null
    lateinit var mobius: FormInstanceMobius
    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter

    private val compositeDisposable = CompositeDisposable()

    private fun handleItemLevelPhotoPicker(eventRelay: Relay<Any>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowItemLevelPhotoPicker>()
            .subscribe { (photoReferencesPresenter as FormPhotoReferencesPresenter).showPhotoSelection() }
            .addTo(compositeDisposable)
    }

    private fun handleItemLevelReferencesFragment(eventRelay: Relay<Any>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowItemLevelReferencesFragment>()
            .subscribe { event ->
                val locationUid = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ISSUE_LOCATION_INHERITANCE)
                    && projectMode == ProjectMode.BUILD) {
                    formInstanceViewModel?.locationModel?.uid?.uidString
                } else {
                    null
                }
                val fragment = FormItemLevelReferencesFragment.newInstanceAsNavHost(
                    event.itemLevelData,
                    event.operationDescriptionRow,
                    event.operationDescriptionNotes,
                    locationUid
                )
                // The fragment is not committed here. The swap is handed to fragmentChangeEvents,
                // which owns the transaction.
                fragmentChangeEvents.onEvent(FragmentChange.FragmentToChange(fragment))
            }
            .addTo(compositeDisposable)
    }

    private var lastSyncedValue: Long? = null
    private fun handleLastSyncedValue(renderDataStream: Observable<out FormInstanceMobius.RenderData>) {
        renderDataStream
            .ofType<FormInstanceMobius.RenderData.RenderView>()
            .map(::toLastSyncedValue)
            .distinctUntilChanged()
            .subscribe({
                // Zero and negative values are ignored, so lastSyncedValue keeps the last positive
                // time and stays null until one arrives. distinctUntilChanged runs first, so a
                // repeat of the same value is never rendered twice.
                if (it > 0) {
                    lastSyncedValue = it
                    setLastSyncedAt(it)
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun handleLocationDialog(eventRelay: Relay<Any>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowLocationDialog>()
            .subscribe { event ->
                val dialogFragment = childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG)
                // Only one picker with this tag is shown at a time. A ShowLocationDialog event
                // that arrives while a picker is already attached is dropped.
                if (dialogFragment == null) {
                    val locationsPicker = childFragmentManager.fragmentFactory
                        .instantiate(LocationsPickerDialog::class.java.classLoader!!, LocationsPickerDialog::class.java.name) as LocationsPickerDialog
                    NestedElementsPicker.attachArguments(
                        locationsPicker,
                        true,
                        true,
                        event.locationId?.let { NestedElement(it) }
                    )
                    locationsPicker.show(childFragmentManager, LocationsPickerDialog.TAG)
                }
            }
            .addTo(compositeDisposable)
    }

    private fun handleMakeToastSectionReassigned(eventRelay: Relay<Any>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.MakeToastSectionReassigned>()
            .subscribe({ event ->
                maybeMakeSectionReassignedToast(event.sectionNumber)
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun handleMemberFragment(eventRelay: Relay<Any>) {
        eventRelay
            .ofType<FormInstanceMobius.Events.ShowMemberFragment>()
            .subscribe({
                val typeUid = it.typeUid
                // When typeUid is null, the error is logged and no dialog is shown.
                if (typeUid != null) {
                    (childFragmentManager.fragmentFactory.instantiate(
                        SearchableMemberDialogFragment::class.java.classLoader!!,
                        SearchableMemberDialogFragment::class.java.name
                    ) as SearchableMemberDialogFragment).attachArguments(it.instanceEntityUid, typeUid)
                        .show(childFragmentManager, SearchableMemberDialogFragment.TAG)
                } else {
                    Timber.e("Trying to SearchableMemberDialogFragment and typeUid was null!")
                }
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun handleMissingReferenceData(renderDataStream: Observable<out FormInstanceMobius.RenderData>) {
        renderDataStream
            .ofType<FormInstanceMobius.RenderData.RenderView>()
            .map(::toMissingReferenceData)
            .distinctUntilChanged()
            .subscribe({ data ->
                formDetailsViewModel.dispatch(
                    SetAction.SetMissingReferences(
                        data.shouldShowMissingRefs,
                        data.refsShowing == 0 && formInstanceViewModel?.isSubmittedInfoShown() ?: false
                    )
                )
            }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    /**
     * mobius must be assigned before this runs, or the lateinit access throws. Every subscription
     * goes into compositeDisposable, so clearing it stops all of them together.
     */
    private fun handleMobiusObservations() {
        val eventRelay = mobius.eventRelay

        handlePdfOpening(eventRelay)
        handleErrorMessage(eventRelay)
        handleAssigneeModal(eventRelay)
        handleGGAssigneeModal(eventRelay)
        handleTask(eventRelay)
        handleDocument(eventRelay)
        handleSnapshot(eventRelay)
        handleIssue(eventRelay)
        handleAsset(eventRelay)
        handleSystem(eventRelay)
        handlePhotoPickerFragment(eventRelay)
        handleTaskPickerFragment(eventRelay)
        handleDocumentPickerFragment(eventRelay)
        handleSnapshotPickerFragment(eventRelay)
        handleIssuePickerFragment(eventRelay)
        handleAssetPickerFragment(eventRelay)
        handleAssetsSelectorFragment(eventRelay)
        handleAssetSystemsPicker(eventRelay)
        handleUnPublishedPunches(eventRelay)
        handleDocumentReferenceRemovalDialog(eventRelay)
        handlePgfRowDetailsActivity(eventRelay)
        handleSignatureFragment(eventRelay)
        handleSignAndSubmitFragment(eventRelay)
        handleItemLevelReferencesFragment(eventRelay)
        handleItemLevelPhotoPicker(eventRelay)
        handleShowAttachmentRequieredItem(eventRelay)
        handleLocationDialog(eventRelay)
        handleReportDatePicker(eventRelay)
        handleDueDatePicker(eventRelay)
        handleShowComments(eventRelay)
        handleOpenFormInstance(eventRelay)
        handleExportClick(eventRelay)
        handleGetUpdatedWeatherId(eventRelay)
        handleGetDailyAndHourlyWeather(eventRelay)
        handleMemberFragment(eventRelay)
        handleUpdateProgressWidget(eventRelay)
        handleAllAssignedSectionsComplete(eventRelay)
        handleUpdateSectionHeaders(eventRelay)
        handleShowReassignmentFragmentThenReassignSection(eventRelay)
        handleMakeToastSectionReassigned(eventRelay)

        val renderDataStream = mobius.renderDataStream

        renderDataStream
            .ofType<FormInstanceMobius.RenderData.Exit>()
            .subscribe({
                // Routing through the dispatcher lets any registered back callbacks handle the
                // exit before the default back behaviour runs.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, { Timber.e(it) })
            .addTo(compositeDisposable)

        handleViewModelUpdate(renderDataStream)

        handleDialogData(renderDataStream)

        handleThumbnailFileUpdate(renderDataStream)

        handleWeatherLayoutModelUpdate(renderDataStream)

        handleExportUpdates(renderDataStream)

        handleTaskRefUpdates(renderDataStream)
        handleDocumentRefUpdates(renderDataStream)
        handleSnapshotRefUpdates(renderDataStream)
        handleIssueRefUpdates(renderDataStream)
        handleAssetRefUpdates(renderDataStream)

        handleLastSyncedValue(renderDataStream)
        handleMissingReferenceData(renderDataStream)
        handleRequiredReferenceSchema(renderDataStream)
        handlePollingData(renderDataStream)
    }
}
