package com.ixlebex.android.fieldreports.instanceV2

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.analytics.addSubmitLegacy
import com.ixlebex.android.components.documents.DocumentReferencePickerFragment
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.detail.TaskDetailDialogFragment
import com.ixlebex.android.features.issues.detail.TaskDetailEvent
import com.ixlebex.android.features.snapshots.SnapshotReferencePickerFragment
import com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet
import com.ixlebex.android.fieldreports.fragments.FieldReportsTaskListDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.SendBackToEditorsDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import com.ixlebex.android.fieldreports.pgfV2.TableValueViewModel
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

class FormInstanceFragment : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    /**
     * Set by injection through the setter; it must be injected before any handler dispatches an
     * action.
     */
    lateinit var mobius: FormInstanceMobius
        @Inject set

    private lateinit var projectMode: ProjectMode
    private lateinit var pgfViewModelV2: PgfViewModelV2
    private lateinit var projectUid: ProjectUid
    private var isACSUnified: Boolean = false
    private lateinit var referenceAnalytics: ReferenceAnalytics
    private lateinit var compositeDisposable: CompositeDisposable
    private var formInstanceViewModel: FormInstanceViewModel? = null

    /**
     * Returns null when no row details exist for the uid. Example: section 3 with field 2 gives
     * "3.2", while a null field number gives "3" and picks the section wording.
     */
    private fun getOperationDescriptionForFormRowNotes(
        schemaOrAliasUid: String,
        isSignatureNote: Boolean
    ): String? {
        var operationDescription: String? = null

        pgfViewModelV2.getPgfRowDetails(schemaOrAliasUid)?.let { pgfRowDetails ->
            val sectionNumber = pgfRowDetails.sectionNumber
            val fieldOrTableNumber = pgfRowDetails.fieldNumber?.let { ".$it" } ?: ""
            val formattedSectionNumber = "$sectionNumber$fieldOrTableNumber"
            // A row with no field number is treated as a section, not an item.
            val isSection = pgfRowDetails.fieldNumber == null

            operationDescription = when {
                isSignatureNote -> when {
                    isSection -> getString(
                        R.string.forms_op_section_notes_on_a_signature,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                    else -> getString(
                        R.string.forms_op_item_notes_on_a_signature,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                }
                else -> when {
                    isSection -> getString(
                        R.string.forms_op_section_notes_on_a_question,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                    else -> getString(
                        R.string.forms_op_item_notes_on_a_question,
                        getFormIdentifier(),
                        formattedSectionNumber
                    )
                }
            }
        }

        return operationDescription
    }

    private fun handleTableValueViewModel(tableValueViewModel: TableValueViewModel) {
        mobius.dispatch(
            FormInstanceMobius.Action.ShowPgfRowDetailActivity(
                pgfViewModelV2.version,
                tableValueViewModel.tableRowData.rowUid,
                tableValueViewModel.tableRowData.layoutElementJson,
                tableValueViewModel.title
            )
        )
    }

    private fun handleReferenceViewModel(referenceViewModel: ReferenceViewModel) {
        val elementJson = JsonHelper.getMapper().writeValueAsString(referenceViewModel.elementJson)
        // Nothing is dispatched unless both the instance entity and the pgf JSON are present. The
        // element JSON above is serialized regardless.
        formInstanceViewModel?.instanceEntity?.let { instanceEntity ->
            pgfViewModelV2.pgfJson?.let {
                JsonHelper.getMapper().writeValueAsString(it)

                val sectionOrFieldLabel = pgfViewModelV2.getPgfRowDetails(referenceViewModel.schema)?.let { pgfRowDetails ->
                    val sectionNumber = pgfRowDetails.sectionNumber
                    val fieldOrTableNumber = pgfRowDetails.fieldNumber?.let { ".$it" } ?: ""

                    val formattedSectionNumber = "$sectionNumber$fieldOrTableNumber"
                    formattedSectionNumber ?: run { getString(R.string.unknown) }
                } ?: run {
                    getString(R.string.unknown)
                }

                val modifyingText = getString(
                    R.string.forms_op_item_modifying_references,
                    getFormIdentifier(),
                    sectionOrFieldLabel
                )
                // The notes text always uses the question wording, even for signature rows, unlike
                // getOperationDescriptionForFormRowNotes.
                val notesText = getString(
                    R.string.forms_op_item_notes_on_a_question,
                    getFormIdentifier(),
                    sectionOrFieldLabel
                )

                val itemLevelData = ItemLevelData(
                    elementJson = elementJson,
                    referenceDisplayNameString = referenceViewModel.formattedLabel(),
                    isEditable = referenceViewModel.isEditable,
                    projectUidString = projectUid.uidString,
                    instanceUidString = instanceEntity.uid,
                    formTemplateUidString = instanceEntity.templateTypeUid,
                    formTemplateIdentifierString = instanceEntity.templateTypeName,
                    actions = referenceViewModel.actions
                )

                mobius.dispatch(
                    FormInstanceMobius.Action.ShowItemLevelReferencesFragment(
                        itemLevelData, modifyingText, notesText
                    )
                )
            }
        }
    }

    private fun bindChildFragments() {
        // Only the single child fragment under the "child_fragment" tag is bound. A missing
        // fragment or an unlisted type binds nothing.
        when (val childFragment = childFragmentManager.findFragmentByTag("child_fragment")) {
            is FieldReportExportBottomSheet -> bindExportEvents(childFragment)
            is SearchableUserDialogFragment -> bindAssigneeEvents(childFragment)
            is PhotoReferencePickerFragment -> bindGridPickerEvents(
                childFragment,
                ReferenceAnalytics.ReferenceType.PHOTO
            )
            is TaskDetailDialogFragment -> bindTaskDetailEvents(childFragment)
            is FieldReportsTaskListDialogFragment -> bindTaskListEvents(childFragment)
            is DocumentReferencePickerFragment -> bindDocumentReferencePickerEvents()
            is SnapshotReferencePickerFragment -> bindGridPickerEvents(
                childFragment,
                ReferenceAnalytics.ReferenceType.SNAPSHOT
            )
        }
    }

    /**
     * Only the first selected user is used. An empty selection, or a first user with a null uid,
     * dispatches no reassignment.
     */
    private fun bindAssigneeEvents(dialogFragment: SearchableUserDialogFragment) {
        // compositeDisposable is lateinit and must be set before any bind call. Subscriptions
        // added to it end when it is disposed.
        compositeDisposable.let {
            dialogFragment.resultUserModel()
                .subscribe({ users ->
                    users.firstOrNull()?.uid?.let { userUid ->
                        mobius.dispatch(
                            FormInstanceMobius.Action.SetNewAssignee(
                                userUid,
                                getString(
                                    R.string.forms_op_form_reassign,
                                    getFormIdentifier()
                                )
                            )
                        )
                    }
                }, Timber::e)
                .addTo(it)
        }
    }

    private fun bindTaskDetailEvents(taskDetailDialogFragment: TaskDetailDialogFragment) {
        compositeDisposable.let { disposable ->
            getTaskDetailEvents().events.subscribe({ event ->
                when (event) {
                    is TaskDetailEvent.Finished -> {
                        // A finished task with a uid prompts removal of its reference. A null uid
                        // is only logged.
                        event.taskUid?.let { showDeleteReferenceDialog(it, AssetReference.AssetType.TASK) }
                            ?: run {
                                Timber.i("Tried to remove a deleted task. (null event taskUid)")
                            }
                        // The dialog is dismissed whether or not a uid was present.
                        taskDetailDialogFragment.dismiss()
                    }
                }
            }, Timber::e).addTo(disposable)
        }

        taskDetailDialogFragment.setTaskDetailEvents(getTaskDetailEvents())
    }

    private fun bindGridPickerEvents(
        fragment: GridReferencePickerFragment,
        referenceType: ReferenceAnalytics.ReferenceType
    ) {
        compositeDisposable.let { disposable ->
            fragment.savedUidsObservable.subscribe({ savedUids ->
                // Only photo and snapshot pickers are bound here
                val assetType = if (referenceType == ReferenceAnalytics.ReferenceType.PHOTO) {
                    AssetReference.AssetType.PHOTO
                } else {
                    AssetReference.AssetType.SNAPSHOT
                }
                // Any reference type other than PHOTO is saved as a snapshot reference.
                saveReferences(savedUids, assetType)
            }, Timber::e).addTo(disposable)
            // Cancelling only records analytics and saves no references.
            fragment.canceledObservable.subscribe({
                referenceAnalytics.addCancel(
                    getProjectUid().uidString,
                    ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                    getInstanceUid().uidString,
                    referenceType
                )
            }, Timber::e).addTo(disposable)
        }
    }

    /**
     * take(1) handles only the first add-tasks click and then completes, so later clicks on the
     * same dialog save nothing. The dialog is dismissed before saving, and toSet drops duplicate
     * task uids.
     */
    private fun bindTaskListEvents(fragment: FieldReportsTaskListDialogFragment) {
        compositeDisposable.let { disposable ->
            fragment.addTasksClickedObservable
                .take(1)
                .doOnNext { fragment.dismiss() }
                .map { it.toSet() }
                .subscribe({ savedUids ->
                    saveReferences(savedUids, AssetReference.AssetType.TASK)
                }, Timber::e).addTo(disposable)
        }
    }

    /**
     * Builds one AssetReference per uid, so a list with repeated uids yields repeated references.
     * An empty collection still records a submit with count 0 and dispatches an empty save.
     */
    fun saveReferences(assetUids: Collection<String>, assetType: AssetReference.AssetType) {
        val existingReferences = assetUids.map { uid ->
            AssetReference(
                projectUid.uidString,
                AssetReference.ReferrerType.FIELD_REPORT,
                getInstanceUid().uidString,
                assetType,
                uid
            )
        }
        // The reported count always equals the number of references built above.
        referenceAnalytics.addSubmitLegacy(
            projectUid.uidString,
            AssetReference.ReferrerType.FIELD_REPORT,
            getInstanceUid().uidString,
            assetType,
            existingReferences.size
        )
        mobius.dispatch(FormInstanceMobius.Action.SaveReference(existingReferences))
    }

    fun sectionAssignmentSendBackToEditors(view: View) {
        // The reviewed sections are sorted by section number key, so the confirmation lists them
        // in key order.
        val confirmationDetails = SendBackToEditorsDetails(
            projectMode,
            pgfViewModelV2.reviewCheckedSectionsBySectionNumber.toSortedMap()
        )
        showConfirmationModal(confirmationDetails)
    }

    fun sectionAssignmentSignAndSubmit(view: View) {
        mobius.dispatch(FormInstanceMobius.Action.SignAndSubmit)
    }

    private fun displayStatusChangeDialog(newStatus: Status, changedByName: String) {
        // Only DISCARDED and SUBMITTED produce a dialog; every other status shows nothing.
        val dialogData = when (newStatus) {
            // The discard dialog has a title only, no cancel button, and uses the DiscardForm
            // dialog type.
            Status.DISCARDED -> DialogData(
                modifyingTitle = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_discarded_modal_title_gg
                    } else {
                        R.string.field_reports_instance_report_discarded_modal_title

                    },
                    changedByName
                ),
                showCancelButton = false,
                dialogType = DialogType.DiscardForm,
                alertCardOperation = getOperationDescriptionStatusDiscard()
            )

            // The submitted dialog adds a body text and uses the NoOp dialog type, so it takes no
            // further action.
            Status.SUBMITTED -> DialogData(
                modifyingTitle = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_submitted_modal_title_gg
                    } else {
                        R.string.field_reports_instance_report_submitted_modal_title
                    },
                    changedByName
                ),
                largeBodyText = getString(
                    if (isACSUnified) {
                        R.string.field_reports_instance_report_submitted_modal_body_gg
                    } else {
                        R.string.field_reports_instance_report_submitted_modal_body
                    }
                ),
                showCancelButton = false,
                dialogType = DialogType.NoOp,
                alertCardOperation = getOperationDescriptionStatusChangeTo(Status.SUBMITTED)
            )
            else -> null
        }

        // No dialog is dispatched for statuses mapped to null above.
        dialogData?.let {
            mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialogData))
        }
    }
}
