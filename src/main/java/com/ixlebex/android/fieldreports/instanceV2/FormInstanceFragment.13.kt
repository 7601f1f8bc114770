package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.encloseInParentheses
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.UserAction
import com.ixlebex.android.fieldreports.instanceV2.helpers.ArchiveConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.CopyConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.DiscardConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.RestoreDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModel
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.ReferenceViewModel
import com.ixlebex.android.fieldreports.pgfV2.SignatureValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.TableValueViewModel
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class FormInstanceFragment(
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val pgfViewModelV2: PgfViewModelV2,
    private val projectUid: ProjectUid,
    private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
    private val attachmentComponentDependencies: AttachmentsComponentDependencies,
    private val formDetailsViewModel: FormDetailsViewModel,
) :
    Fragment(),
    FormInstanceView,
    OnModelBuildFinishedListener {

    private lateinit var mobius: FormInstanceMobius

    private var isACSUnified: Boolean = false

    private val compositeDisposable = CompositeDisposable()
    private val updateTextFlowable = PublishRelay.create<FormInstanceMobius.Action>()
    private var shouldUpdateTitle = false

    private var formInstanceViewModel: FormInstanceViewModel? = null

    private fun bindDatePicker() {
        val datePickers = childFragmentManager.fragments
            .filterIsInstance<AlloyDatePicker>()

        val datePickerTag = "report_date_picker_tag"

        // The picker with the report-date tag changes the form's own date. Every other picker is a
        // PGF date field, and its tag is passed on as that field's schema.
        datePickers.forEach { datePicker ->
            if (datePicker.tag == datePickerTag) {
                datePicker.addOnPositiveButtonClickListener { dateLong ->
                    updateFormDate(dateLong)
                }
            } else {
                datePicker.addOnPositiveButtonClickListener { dateLong ->
                    handleDatePickerPgfSelection(
                        datePicker.tag,
                        dateLong
                    )
                }

                // Clearing passes null to the PGF field, which removes its value. The report-date
                // picker gets no clear listener.
                datePicker.addOnClearButtonClickListener {
                    handleDatePickerPgfSelection(datePicker.tag, null)
                }
            }
        }
    }

    override fun setAttachmentComponent(isEditable: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetAttachmentComponent(
                this,
                findNavController(),
                projectUid,
                getInstanceUidString(),
                projectMode,
                attachmentComponentDependencies,
                isEditable,
            )
        )
    }

    private fun handleFormDetails() {
        // mobius is lateinit, so it must be initialized before the first user action arrives.
        // Otherwise the dispatches below throw.
        formDetailsViewModel.observeUserAction()
            .subscribe(
                { userAction ->
                    when (userAction) {
                        UserAction.CommentButtonClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowComments)
                        }
                        UserAction.CopyButtonClicked -> {
                            showConfirmationModal(
                                CopyConfirmationDetails(
                                    projectMode,
                                    isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                                )
                            )
                        }
                        UserAction.ArchiveButtonClicked -> {
                            showConfirmationModal(ArchiveConfirmationDetails(projectMode))
                        }
                        is UserAction.DiscardButtonClicked -> {
                            showConfirmationModal(
                                DiscardConfirmationDetails(
                                    projectMode = projectMode,
                                    userCount = userAction.userCount,
                                    isACSUnified = isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                                )
                            )
                        }
                        is UserAction.ExportButtonClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ExportClicked)
                        }
                        UserAction.LocationClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowLocationDialog)
                        }
                        is UserAction.PdfClicked -> {
                            openPdfClick(userAction.isEditable)
                        }
                        UserAction.ReportDateClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowReportDate)
                        }
                        UserAction.DueDateClicked -> {
                            mobius.dispatch(FormInstanceMobius.Action.ShowDueDate)
                        }
                        // Sync clicks are not handled here, and neither is any action that reaches
                        // the else branch.
                        UserAction.SyncClicked -> {
                        }
                        is UserAction.SetTitle -> {
                            // Text edits for the title, form name and notes are pushed into
                            // updateTextFlowable instead of being dispatched straight to mobius.
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetTitle(
                                    userAction.title,
                                    getString(
                                        R.string.forms_op_form_editing_description,
                                        getFormIdentifier()
                                    )
                                )
                            )
                        }
                        is UserAction.SetFormName -> {
                            // The flag is stored before the name is pushed. The rename analytics
                            // event fires only when it is true.
                            shouldUpdateTitle = userAction.shouldUpdateTitleNew
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetFormName(
                                    userAction.formName,
                                    getString(
                                        R.string.forms_op_form_editing_form_name,
                                        getFormIdentifier()
                                    )
                                )
                            )
                            if (userAction.shouldUpdateTitleNew) {
                                fieldReportAnalytics.formRenamed()
                            }
                        }
                        UserAction.AssigneeClicked -> {
                            fieldReportAnalytics.assigneeChangeViewed()
                            mobius.dispatch(FormInstanceMobius.Action.ShowAssigneeModal)
                        }
                        UserAction.RestoreButtonClicked -> {
                            showConfirmationModal(RestoreDetails(projectMode))
                        }
                        is UserAction.SetNotes -> {
                            updateTextFlowable.accept(
                                FormInstanceMobius.Action.SetDescription(
                                    userAction.notes,
                                    getString(R.string.forms_op_form_update_notes, getFormIdentifier())
                                )
                            )
                        }
                        UserAction.SendBack -> {
                            showConfirmSendBackDialog()
                        }
                        UserAction.SignAndSubmit -> {
                            mobius.dispatch(FormInstanceMobius.Action.SignAndSubmit)
                        }
                        UserAction.Reopen -> {
                            // Reopening always moves the form back to DRAFT.
                            val status = Status.DRAFT
                            mobius.dispatch(
                                FormInstanceMobius.Action.SetStatus(
                                    status,
                                    getOperationDescriptionStatusChangeTo(status)
                                )
                            )
                        }
                        else -> {
                        }
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * dateLong is null when the picker was cleared. dateSchema is the picker's fragment tag, which
     * may be null.
     */
    private fun handleDatePickerPgfSelection(dateSchema: String?, dateLong: Long?) {
        handleScrollingToSchema(dateSchema)
        pgfViewModelV2.setValue(dateSchema, dateLong)
    }

    private fun handlePgfPartialSyncPolling() {
        if (projectMode == ProjectMode.BUILD) {
            // Polling runs only in BUILD mode. Both flags together select COEDIT_FORMS, and this
            // check has to come first because the comments-only branch below would also match.
            // With FORMS_COMMENTS off, no polling starts at all.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS) &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT)
            ) {
                pgfPartialSyncPollingHelper.startPolling(
                    this,
                    SyncOption.COEDIT_FORMS
                )
            } else if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS)) {
                pgfPartialSyncPollingHelper.startPolling(
                    this,
                    SyncOption.FORMS_COMMENTS
                )
            }
        }
    }

    /**
     * Routes a selected PGF element to the handler for its type.
     */
    internal fun selectedPgfElement(elementViewModel: ElementViewModel) {
        // Element types other than signature, table and reference are ignored.
        when (elementViewModel) {
            is SignatureValueViewModel -> {
                handleSignatureValueViewModel(elementViewModel)
            }
            is TableValueViewModel -> {
                handleTableValueViewModel(elementViewModel)
            }
            is ReferenceViewModel -> {
                handleReferenceViewModel(elementViewModel)
            }
        }
    }

    private fun handleSignatureValueViewModel(signatureValueViewModel: SignatureValueViewModel) {
        // An empty signature counts as adding one. Anything else counts as editing.
        if (signatureValueViewModel.signature.isEmpty()) {
            fieldReportAnalytics.addSignature()
        } else {
            fieldReportAnalytics.editSignature()
        }

        // With no valuesRow, nothing is dispatched, although the add or edit signature analytics
        // event above has already been sent.
        signatureValueViewModel.valuesRow?.let { valuesRow ->

            val schemaUidOrAlias =
                signatureValueViewModel.valuesRow?.schemaUid()
                    ?: signatureValueViewModel.valuesRow?.schemaAlias() ?: ""
            // This is null when no row details exist for the schema. The dispatch then falls back
            // to the generic description, which logs an error.
            val operationDescription =
                pgfViewModelV2.getPgfRowDetails(schemaUidOrAlias)?.let { rowDetails ->
                    getString(
                        R.string.forms_op_item_editing_signature,
                        getFormIdentifier(),
                        rowDetails.sectionNumber.toString()
                    )
                }

            mobius.dispatch(
                FormInstanceMobius.Action.ShowSignatureFragment(
                    signatureValueViewModel.signature,
                    signatureValueViewModel.name,
                    signatureValueViewModel.updatedBy,
                    valuesRow,
                    operationDescription ?: getGenericOperationDescription()
                )
            )
        }
    }

    /**
     * When isExpected is false, using this fallback is logged as an error but still returns a
     * description. The report date is shown in parentheses. It is null when formInstanceViewModel
     * has not been set or has no report date.
     */
    private fun getGenericOperationDescription(isExpected: Boolean = false): String {
        if (!isExpected) {
            Timber.e(FieldReportException("Generic push operation description used!"))
        }
        val genericOperationDescription = if (isACSUnified) {
            R.string.push_item_field_report_instance_update_template_gg
        } else {
            R.string.push_item_field_report_instance_update_template
        }

        return getString(
            genericOperationDescription,
            getFormIdentifier(),
            LocalDateUtils.toDisplayString(
                formInstanceViewModel?.instanceEntity?.reportDate?.utcMillisToLocalDate()
            ).encloseInParentheses()
        )
    }

    private fun getOperationDescriptionForFormRow(schemaOrAliasUid: String): String? {
        return pgfViewModelV2.getPgfRowDetails(schemaOrAliasUid)?.let { rowDetails ->
            if (rowDetails.rowType == "table") {
                getString(R.string.forms_op_item_updating_table_items, getFormIdentifier(), rowDetails.sectionNumber.toString())
            } else {
                // The field number is appended after a dot. For example, section 3 with field 2
                // gives "3.2", and with no field number it gives "3".
                val fieldNumber = rowDetails.fieldNumber?.let { ".$it" } ?: ""
                val sectionNumberAndFieldNumber = rowDetails.sectionNumber.toString() + fieldNumber
                getString(
                    R.string.forms_op_item_editing_question_response,
                    getFormIdentifier(),
                    sectionNumberAndFieldNumber
                )
            }
        }
    }
}
