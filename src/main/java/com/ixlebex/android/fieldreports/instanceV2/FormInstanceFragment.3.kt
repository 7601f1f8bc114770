package com.ixlebex.android.fieldreports.instanceV2

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.datepicker.constraints.AlloyCalendarConstraints
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.core.filters.BaseDateFilterFragment
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.parsers.json.fieldreports.FieldReportMissingFileException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class FormInstanceFragment : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    /**
     * Every subscription below is added here, so disposing this container stops all event and
     * render handling at once.
     */
    private val compositeDisposable = CompositeDisposable()

    private var dialog: AlertDialog? = null
    private val documentOpener2 = DocumentOpener2()

    /**
     * The current user is hidden from the list, and the picker allows exactly one selection (max
     * one, none not allowed). The reassignment therefore always names a single other user.
     */
    private fun handleAssigneeModal(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowAssigneeModal::class.java)
            .subscribe(
                { assigneeModel ->
                    val fragment = SearchableUserDialogFragment.attachArguments(
                        childFragmentManager.fragmentFactory.instantiate(
                            SearchableUserDialogFragment::class.java.classLoader!!,
                            SearchableUserDialogFragment::class.java.name
                        ) as SearchableUserDialogFragment,
                        titleStringResourceId = R.string.field_reports_instance_reassign_draft,
                        currentSelectionUidString = assigneeModel.currentUserUid.uidString,
                        anchorUidString = assigneeModel.currentUserUid.uidString,
                        hiddenUsers = arrayListOf(assigneeModel.currentUserUid.uidString),
                        addUserAccessStringResourceId = R.string.field_reports_instance_reassign_description,
                        doneButtonStringResourceId = R.string.assign_caps,
                        cancelStringResourceId = R.string.cancel_caps,
                        clickMode = FilterableUserModelAdapter.ClickModes.SINGLE_SHOW_SELECTION,
                        maxSelectionCount = 1,
                        allowNoSelection = false,
                        initiallySelectedUserList = ArrayList(assigneeModel.listOfUserUids)
                    )

                    // The document picker is shown under the same "child_fragment" tag.
                    fragment.show(childFragmentManager, "child_fragment")
                    bindAssigneeEvents(fragment)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDialogData(renderStates: Observable<out FormInstanceMobius.RenderData>) {
        // distinctUntilChanged keeps the dialog from being re-rendered on every render state when
        // its data has not changed.
        renderStates
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map { it.toDialogData() }
            .distinctUntilChanged()
            .subscribe(
                { dialogData ->
                    renderDialogData(dialogData)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDocument(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocument::class.java)
            .subscribe(
                { document ->
                    documentOpener2.openActivity(requireActivity(), document.document)
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDocumentPickerFragment(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocumentPicker::class.java)
            .subscribe(
                { connectionModal ->
                    connectionModal.documentReferenceInfo?.referenceList?.let { referenceDetailList ->
                        val docPickerFragment =
                            DocumentReferencePickerFragment.attachArguments(
                                childFragmentManager.fragmentFactory.instantiate(
                                    DocumentReferencePickerFragment::class.java.classLoader!!,
                                    DocumentReferencePickerFragment::class.java.name
                                ) as DocumentReferencePickerFragment,
                                selectedDocumentUids = referenceDetailList.map { document -> document.referencePickerUid }.toHashSet()
                            )

                        // Picker events are bound before the picker is shown. Nothing is shown
                        // when the document reference info or its list is null.
                        bindDocumentReferencePickerEvents()
                        docPickerFragment.show(childFragmentManager, "child_fragment")
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDocumentRefUpdates(renderStates: Observable<out FormInstanceMobius.RenderData>) {
        renderStates
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .filter { it.isDocumentRefRender() }
            .map { it.toDocumentReferenceInfo() }
            .distinctUntilChanged()
            .subscribe(
                { referenceInfo ->
                    referenceInfo?.let {
                        // When this check returns true, the adapter is left untouched for this
                        // update.
                        if (!isRemovingReferenceSection(
                                referenceInfo,
                                200
                            )
                        ) {
                            // Clearing first stops the previous section from staying beside the
                            // new one. The staged section only appears once confirmStagedSections
                            // runs.
                            documentAdapter.clear()
                            documentAdapter.addSectionToStaging(
                                null,
                                referenceInfo.referenceList.map { it.toDocumentDetailItem() })
                            documentAdapter.confirmStagedSections()
                        }
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDocumentReferenceRemovalDialog(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDocumentRemovalDialog::class.java)
            .subscribe(
                { dialog ->
                    dialog.documentReferenceInfo?.let { docRefInfo ->
                        docRefInfo.referenceList.find { it.uid == dialog.document.documentUid }?.let { document ->
                            val docUid =
                                document.lineageUrn.takeIf { it != null }.takeIf { document.projectMode == ProjectMode.BUILD }
                                    ?: document.uid
                            showDeleteReferenceDialog(docUid, AssetReference.AssetType.DOCUMENT)
                        }
                    }
                }, Timber::e
            ).addTo(compositeDisposable)
    }

    private fun handleDueDatePicker(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ShowDueDatePicker::class.java)
            .subscribe { event ->
                if (childFragmentManager.findFragmentByTag("due_date_picker_tag") == null) {
                    val picker = AlloyDatePicker.Builder.datePicker().apply {
                        // With a null due date the picker opens with no preselected day.
                        event.dueDate?.let { setSelection(it) }
                        // Dates before LOCALDATE_EARLIEST, taken as UTC millis, cannot be
                        // selected.
                        setCalendarConstraints(
                            AlloyCalendarConstraints.Builder()
                                .setStart(
                                    BaseDateFilterFragment.LOCALDATE_EARLIEST.toUtcMillis()
                                )
                                .build()
                        )
                        setTitleText(R.string.due_date)
                        isClearButtonVisible(true)
                        // Touching outside does not dismiss the picker, so a choice needs a
                        // button.
                        setCancelableOnOutsideTouch(false)
                    }.build()

                    // Only the positive button sends the chosen date, as epoch millis, to
                    // updateFormDueDate.
                    picker.addOnPositiveButtonClickListener { dateLong ->
                        updateFormDueDate(dateLong = dateLong)
                    }
                    picker.show(childFragmentManager, "due_date_picker_tag")
                }
            }.addTo(compositeDisposable)
    }

    private fun handleErrorMessage(connectionEvents: Relay<FormInstanceMobius.Events>) {
        connectionEvents
            .ofType(FormInstanceMobius.Events.ErrorMessage::class.java)
            .map { it.toThrowable() }
            .subscribe({ throwable ->
                when (throwable) {
                    is FieldReportMissingFileException -> {
                        // A missing-file error only shows a toast and keeps the form open.
                        Toast.makeText(
                            context,
                            R.string.field_reports_error_missing_files,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        // Any other error is logged and ends the screen.
                        Timber.e(throwable)
                        requireActivity().apply {
                            // The result is set before leaving, so the caller receives
                            // RESULT_CODE_ERROR.
                            setResult(FieldReportInstanceActivity.RESULT_CODE_ERROR)
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }, Timber::e)
            .addTo(compositeDisposable)
    }

}
