package com.ixlebex.android.fieldreports.instanceV2

import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.components.references.compose.SectionPermissionCheck
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.fragments.FieldReportExportBottomSheet
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.helpers.ConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper
import com.ixlebex.android.fieldreports.instanceV2.helpers.SendBackToEditorsDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitSectionDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.CopyInstance
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.SendSectionsBackToEditors
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.SetStatus
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action.UpdateSectionStates
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.pgfV2.SectionHeaderData
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Form instance screen. It turns confirmation dialogs, export events and picker requests into
 * FormInstanceMobius or FormDetailsViewModel actions.
 */
class FormInstanceFragment : Fragment(), FormInstanceView, OnModelBuildFinishedListener {
    private var formInstanceBinding: FragmentFormInstanceBinding? = null
    private var formInstanceViewModel: FormInstanceViewModel? = null
    private lateinit var mobius: FormInstanceMobius
    private val fieldReportAnalytics: FieldReportAnalytics
    private val projectMode: ProjectMode
    private val exportHelper: ExportHelper
    private val projectFlags: ProjectFlags
    private val userFlags: UserFlags
    private val pgfViewModelV2: PgfViewModelV2
    private val projectUid: ProjectUid
    private val referenceDependencies: ReferenceSectionsDependencies
    /**
     * Starts false. Together with FORMS_STATUS_EXPANSION, it decides whether submit can give
     * IN_REVIEW and which status display strings are used.
     */
    private var isACSUnified = false
    private val compositeDisposable: CompositeDisposable
    private val formDetailsViewModel: FormDetailsViewModel
    private val reviewSectionsCheckedonBackPressedCallback: OnBackPressedCallback

    private val isSectionAssignmentEnabled: Boolean
    private val isSectionReassignmentEnabled: Boolean

    private fun createNewReferenceSections() {
        val referencePickerStackEntry =
            findNavController().getReferencePickerStackEntry(ReferrerType.FORM, R.id.formInstanceFragment)
        val arguments =
            ReferenceSectionsArguments(
                projectUid = projectUid,
                pageUid = instanceUid.uidString,
                referrerType = ReferrerType.FORM,
                referenceTypes = listOf(ReferenceType.SHEETS, ReferenceType.ACS_RFI),
                sectionActionId = Dimens.spacingM,
                declaredReferencedBy = Referrer.FORM(instanceUid.uidString)
            )
        // Overrides nothing, so every check uses the SectionPermissionCheck default members.
        val permissions = object : SectionPermissionCheck {}

        val state = ReferenceSectionsState(
            referencePicker = referencePickerStackEntry,
            referenceDependencies = referenceDependencies,
            args = arguments,
            sectionPermissionCheck = permissions,
            navigation = ReferenceSectionsNavigation(
                activity = requireContext(),
                lifecycleOwner = this@FormInstanceFragment,
                projectUid = projectUid,
                navController = findNavController(),
                navigationHelper = referenceDependencies.navigationHelper
            ),
            false,
            userFlags = userFlags,
            projectMode = projectMode
        )

        formDetailsViewModel.dispatch(SetAction.SetNewReferenceSection(235, state))
    }

    private fun openAssetPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetPicker)
    }

    private fun openAssetSystemsPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetSystemsPicker)
    }

    private fun openAssetsSelectorPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowAssetsSelectorPicker)
    }

    private fun showConfirmationModal(confirmationDetails: ConfirmationDetails) {
        val hasSectionAssignees = pgfViewModelV2.hasSectionAssignees

        // The "Action" event is logged before the dialog is shown. The same
        // isEmailToEditorsVisible expression is used for the Confirmed and Rejected events, so all
        // three events report the same value.
        fieldReportAnalytics.confirmationAnalytics(
            actionName = confirmationDetails.type,
            action = FieldReportAnalytics.ConfirmableAction.Action,
            projectUid = projectUid.uidString,
            templateUid = templateUid.uidString,
            instanceUid = instanceUid.uidString,
            isEmailToEditorsVisible = hasSectionAssignees && isSectionAssignmentEnabled
        )
        AlertDialogFragment.Builder(context)
            .setDialogContext(confirmationDetails.type)
            .setPositiveLabel(confirmationDetails.positiveLabelResource)
            .setNegativeLabel(confirmationDetails.negativeLabelResource)
            .apply {
                when (confirmationDetails) {
                    is SubmitSectionDetails -> {
                        // With reassignment enabled, the section title is built from resources
                        // instead of taken as a plain resource id.
                        if (isSectionReassignmentEnabled) {
                            setTitle(confirmationDetails.getTitleStringByResource(resources))
                        } else {
                            setTitle(confirmationDetails.titleResource)
                        }
                    }
                    is SendBackToEditorsDetails -> {
                        setTitle(confirmationDetails.getTitleStringByResource(resources))
                    }
                    else -> {
                        setTitle(confirmationDetails.titleResource)
                    }
                }
            }
            .apply { confirmationDetails.getMessage(resources).let { if (it.isNotEmpty()) setMessage(it) } }
            .apply { confirmationDetails.parcelable?.let { setParcelableExtra(CONFIRMATION_DIALOG_PARCELABLE, it) } }
            .show(activity, childFragmentManager, CONFIRMATION_DIALOG_TAG)
    }

    private fun bindAlertDialog() {
        // The dialog view model is keyed by activity and CONFIRMATION_DIALOG_TAG. Each emission is
        // the dialog context set by setDialogContext, and it is compared to the CONFIRMATION_*
        // constants below. Subscriptions live in compositeDisposable.
        AlertDialogFragment.viewModel(activity, CONFIRMATION_DIALOG_TAG).apply {
            onPositive()
                .subscribe({
                    fieldReportAnalytics.confirmationAnalytics(
                        actionName = it,
                        action = FieldReportAnalytics.ConfirmableAction.Confirmed,
                        projectUid = projectUid.uidString,
                        templateUid = templateUid.uidString,
                        instanceUid = instanceUid.uidString,
                        isEmailToEditorsVisible = pgfViewModelV2.hasSectionAssignees && isSectionAssignmentEnabled
                    )
                    // Each branch evaluates to a Mobius action or null. Only a non-null result is
                    // dispatched below.
                    when (it) {
                        CONFIRMATION_ARCHIVE -> {
                            val status = Status.ARCHIVED
                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        CONFIRMATION_DELETE -> {
                            val status = Status.DISCARDED
                            SetStatus(status, getOperationDescriptionStatusDiscard())
                        }
                        CONFIRMATION_SUBMIT -> {
                            // The form content is hidden right away on submit, before the status
                            // change is dispatched.
                            formInstanceBinding?.root?.visibility = View.GONE

                            // IN_REVIEW needs all three conditions: ACS unified, the
                            // status-expansion flag, and the view model allowing review. If the
                            // view model is null, the result is SUBMITTED.
                            val status =
                                if (isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION) &&
                                    formInstanceViewModel?.allowFormInReviewStatus() == true
                                ) {
                                    Status.IN_REVIEW
                                } else {
                                    Status.SUBMITTED
                                }

                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        CONFIRMATION_RESTORE_DRAFT -> {
                            val status = Status.SUBMITTED
                            SetStatus(status, getOperationDescriptionStatusChangeTo(status))
                        }
                        CONFIRMATION_COPY -> CopyInstance(pgfViewModelV2.signatureSchemas, pgfViewModelV2.schemasWithReferences)
                        CONFIRMATION_SUBMIT_SECTION,
                        CONFIRMATION_SUBMIT_LAST_SECTION -> {
                            // Reads the SectionHeaderData that showConfirmationModal stored on the
                            // dialog's arguments. If the dialog fragment is no longer found, the
                            // result is null and nothing is dispatched.
                            val assetData = childFragmentManager.findFragmentByTag(CONFIRMATION_DIALOG_TAG)
                                ?.requireArguments()
                                ?.let { bundle ->
                                    bundle.getParcelable<Parcelable>(CONFIRMATION_DIALOG_PARCELABLE) as SectionHeaderData
                                }
                            if (assetData != null) {
                                // The toast is shown only for the last section, before the section
                                // is marked complete.
                                if (it == CONFIRMATION_SUBMIT_LAST_SECTION) {
                                    maybeMakeLastSectionSubmittedToast()
                                }
                                // The local section header is marked complete before
                                // UpdateSectionStates is dispatched.
                                pgfViewModelV2.setSectionHeaderComplete(assetData.sectionNumber, true)
                                // For example, section 3 of form "F-12" gives
                                // forms_op_form_section_submit_section formatted with (3, "F-12").
                                val opDescription = getString(
                                    R.string.forms_op_form_section_submit_section,
                                    assetData.sectionNumber,
                                    formIdentifier
                                )
                                UpdateSectionStates(assetData.sectionNumber, assetData.sectionUid, true, true, opDescription)
                            } else {
                                null
                            }
                        }
                        CONFIRMATION_SEND_BACK_TO_EDITORS -> {
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = let {
                                // since we are sending the sections back to editors, disable the back pressed callback
                                false
                            }
                            val opDescription = getString(R.string.forms_op_form_section_send_back_to_editors, formIdentifier)
                            SendSectionsBackToEditors(opDescription, getOperationDescriptionStatusChangeTo(Status.DRAFT))
                        }
                        CONFIRMATION_REVIEW_SECTIONS_CHECKED -> {
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = let {
                                // disable the back pressed callback so the back press below leaves the form
                                false
                            }
                            requireActivity().onBackPressed()
                            null
                        }
                        else -> null
                    }?.also {
                        mobius.dispatch(it)
                    }
                }, Timber::e)
                .addTo(compositeDisposable)

            onNegative()
                .subscribe(
                    {
                        // A negative on the export progress dialog cancels the export binding, and
                        // no Rejected analytics event is logged for it.
                        if (it == EXPORT_PROGRESS_BAR_TAG) {
                            exportHelper.unbindExport()
                        } else {
                            fieldReportAnalytics.confirmationAnalytics(
                                actionName = it,
                                action = FieldReportAnalytics.ConfirmableAction.Rejected,
                                projectUid = projectUid.uidString,
                                templateUid = templateUid.uidString,
                                instanceUid = instanceUid.uidString,
                                isEmailToEditorsVisible = pgfViewModelV2.hasSectionAssignees && isSectionAssignmentEnabled
                            )
                        }
                    },
                    Timber::e
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Formats forms_op_form_update_status with formIdentifier and the status display name. The
     * display name follows the same ACS and flag condition as the submit branch.
     */
    private fun getOperationDescriptionStatusChangeTo(status: Status): String =
        getString(
            R.string.forms_op_form_update_status,
            formIdentifier,
            getString(
                Status.displayStringFrom(
                    status,
                    isACSUnified && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)
                )
            )
        )

    private fun getOperationDescriptionStatusDiscard(): String =
        getString(R.string.forms_op_form_discard_draft, formIdentifier)

    private fun handleExport() {
        fieldReportAnalytics.export(projectUid.uidString, templateUid.uidString, instanceUid.uidString)
        // The sheet is shown first, then its events are bound. Each call adds another subscription
        // to compositeDisposable.
        FieldReportExportBottomSheet().apply {
            show(this@FormInstanceFragment.childFragmentManager, "child_fragment")
            bindExportEvents(this)
        }
    }

    private fun bindExportEvents(bottomSheet: FieldReportExportBottomSheet) {
        bottomSheet.exportEvents.eventsRelay.subscribe(
            {
                // Every export event is forwarded as WaitingOnExport.
                mobius.dispatch(FormInstanceMobius.Action.WaitingOnExport(it))
            },
            Timber::e
        ).addTo(compositeDisposable)
    }

    override fun setCopyButtonVisibility(isVisible: Boolean) {
        formDetailsViewModel.dispatch(SetAction.SetCopyButtonVisibility(isVisible))
    }

    override fun setCommentButton(hasUnreadComents: Boolean) {
        formDetailsViewModel.dispatch(
            SetAction.SetCommentButton(projectFlags.isFormsCommentsEnabled(projectMode), hasUnreadComents)
        )
    }

    override fun showDialog(dialogData: DialogData) {
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialogData))
    }

    companion object {
        /**
         * The dialog tag is used both to show the dialog and to look it up by tag. The
         * CONFIRMATION_* values below are matched against the dialog context that onPositive and
         * onNegative emit.
         */
        private const val CONFIRMATION_DIALOG_TAG = "confirmation_dialog"
        private const val CONFIRMATION_SUBMIT = "SUBMIT"
        private const val CONFIRMATION_ARCHIVE = "ARCHIVE"
        private const val CONFIRMATION_DELETE = "DELETE"
        private const val CONFIRMATION_RESTORE_DRAFT = "RESTORE"
        private const val CONFIRMATION_COPY = "COPY"
        private const val CONFIRMATION_SUBMIT_SECTION = "SUBMIT_SECTION"
        private const val CONFIRMATION_SUBMIT_LAST_SECTION = "SUBMIT_LAST_SECTION"
        private const val CONFIRMATION_REVIEW_SECTIONS_CHECKED = "REVIEW_SECTIONS_CHECKED"
        private const val CONFIRMATION_SEND_BACK_TO_EDITORS = "SEND_BACK_TO_EDITORS"

        /**
         * The bundle key for the dialog parcelable. Writer and reader must use the same key.
         */
        private const val CONFIRMATION_DIALOG_PARCELABLE = "DIALOG_CONFIRMATION_PARCELABLE"

        /**
         * The negative result value that identifies the export progress dialog.
         */
        private const val EXPORT_PROGRESS_BAR_TAG = "export_progress_bar"
    }
}
