package com.ixlebex.android.fieldreports.instanceV2

import android.content.Intent
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportPgfRowDetailsActivity
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.helpers.SubmitDetails
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.UpdateRequiredDialog
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.photos.references.BasePhotoReferencesPresenter
import com.ixlebex.android.core.extensions.hideKeyboard
import timber.log.Timber

class FormInstanceFragment : Fragment(R.layout.fragment_form_instance), FormInstanceView, OnModelBuildFinishedListener {

    internal lateinit var mobius: FormInstanceMobius

    private lateinit var photoReferencesPresenter: BasePhotoReferencesPresenter

    /**
     * Scoped to the parent fragment, so this fragment shares the instance with the parent and its
     * other children. requireParentFragment() throws on first access if this fragment is not
     * nested in another fragment.
     */
    private val pgfViewModelV2 by viewModels<PgfViewModelV2>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Shared with the parent fragment in the same way as pgfViewModelV2.
     */
    private val formDetailsViewModel by viewModels<FormDetailsViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private val editableRelay by lazy {
        formDetailsViewModel.formEditableRelay
    }

    private val isSectionAssignmentEnabled by lazy {
        formDetailsViewModel.isSectionAssignmentEnabled
    }

    private var formInstanceBinding: FragmentFormInstanceBinding? = null

    private var dialog: AlertDialog? = null

    private var menu: Menu? = null
    private var formVersionUnsupported = false
    private var isACSUnified = false

    /**
     * Read once and cached on first use. projectMode must already be set by then, or the !!
     * throws.
     */
    private val projectMode by lazy {
        formDetailsViewModel.projectMode!!
    }

    internal fun maybeShowDialogData(dialogData: DialogData) {
        // Nothing is shown when both title and message are empty.
        if (dialogData.title.isNotEmpty() || dialogData.message.isNotEmpty()) {
            dialog = MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(dialogData.title)
                setMessage(dialogData.message)
                setPositiveButton(dialogData.positiveLabel) { _, _ ->
                    mobius.dispatch(FormInstanceMobius.Action.PositiveDialogClick)
                }
                dialogData.negativeLabel?.apply {
                    setNegativeButton(this) { _, _ ->
                        mobius.dispatch(FormInstanceMobius.Action.NegativeDialogClick)
                    }
                }
                // Cancelling by back press or an outside tap dispatches the same action as the
                // negative button. This applies only when setCancelable allows it.
                setOnCancelListener {
                    mobius.dispatch(FormInstanceMobius.Action.NegativeDialogClick)
                }
                setCancelable(dialogData.setCancelable)
            }.create().also { it.show() }
        }
    }

    private fun isRemovingReferenceSection(
        referenceInfo: ReferenceInfo<*>,
        referenceDetailIndex: Int
    ): Boolean = with(referenceInfo) {
        // Missing references are surfaced only in ACS unified mode.
        val showMissingReference = referenceInfo.referencesMissing > 0 && isACSUnified
        (!editableRelay.editableValue && referenceList.isEmpty() && !showMissingReference).also { remove ->
            if (remove) {
                formDetailsViewModel.dispatch(SetAction.RemoveReferenceSection(referenceDetailIndex))
            } else {
                // referencesMissing is both the plural selector and the format argument. For
                // example, 2 selects the "other" form with "2" filled in.
                val placeHolderText = resources.getQuantityString(
                    placeHolderStringRes,
                    referencesMissing,
                    referencesMissing
                )
                showPlaceHolder(referenceDetailIndex, placeHolderText, showMissingReference)
            }
        }
    }

    private fun showPlaceHolder(
        detailIndex: Int,
        placeHolderText: String,
        isVisible: Boolean
    ) {
        val data = PlaceHolderData(
            placeHolderText,
            isVisible,
            { showMissingReferencesDialog() }
        )
        formDetailsViewModel.dispatch(SetAction.SetPlaceHolder(detailIndex, data))
    }

    /**
     * A negative index means the schema was not found, so no scroll is attempted.
     */
    private fun handleScrollingToSchema(schemaUid: String?) {
        schemaUid?.let { uid ->
            pgfViewModelV2.indexOfSchema(uid)
                .takeIf { it > -1 }
                ?.let { index ->
                    formInstanceBinding?.epoxyView?.viewTreeObserver
                        ?.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    formInstanceBinding?.epoxyView?.let {
                                        // Layout can run several times before enough rows exist.
                                        // The listener stays attached until the list has more
                                        // children than the target index, and then it scrolls once
                                        // and detaches.
                                        if (it.childCount > index) {
                                            scrollToPgfViewModelIndex(index)
                                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        }
                                    }
                                }
                            }
                        )
                }
        }
    }

    private fun showMissingReferencesDialog() {
        mobius.dispatch(
            FormInstanceMobius.Action.ShowDialog(
                DialogData(
                    title = getString(R.string.couldnt_display_reference),
                    message = getString(R.string.selection_deleted_or_no_permission),
                    type = DialogType.NoOp,
                    uid = ""
                )
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 3 carries the PDF result. Only a PdfOpenResponse extra is forwarded,
            // and an error is logged only when data is null.
            3 -> data?.let {
                val response = it.getParcelableExtra<Parcelable>("pdf_open_response")
                if (response is PdfOpenResponse) {
                    mobius.dispatch(FormInstanceMobius.Action.PdfResponse(response))
                }
            } ?: Timber.e(
                FieldReportException(
                    "Null onActivityResult for requestCode $requestCode," +
                        " resultCode $resultCode for PSPDFKit version: 2024.4.0"
                )
            )
            else -> if (!photoReferencesPresenter.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                ) &&
                FieldReportPgfRowDetailsActivity.RESULT_CODE_ERROR == resultCode
            ) {
                showUpdateRequiredDialog()
            }
        }
    }

    private fun showUpdateRequiredDialog() {
        val newFormVersionCopy = when (projectMode) {
            ProjectMode.IXLEBEX -> R.string.version_deprecation_uif_header_field_report_pg_form_details
            ProjectMode.BUILD -> R.string.version_deprecation_uif_header_field_report_pg_form_details_gg
        }

        val updateRequiredDialog = UpdateRequiredDialog.newInstanceUnsupportedAppVersion(
            R.string.version_deprecation_message_field_report_pg_form_details,
            newFormVersionCopy,
            true
        )

        updateRequiredDialog.show(childFragmentManager, UpdateRequiredDialog.TAG)
        updateRequiredDialog.setContactSupportClickListener { versionTitle ->
            SendFeedbackDialogFragment.attachArguments(
                childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment,
                FeedbackWire.FeedbackType.OTHER,
                versionTitle!!
            ).show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) = photoReferencesPresenter.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_field_report_instance, menu)
        this.menu = menu
        // Menu visibility is set from state only when a view is being rendered. In any other
        // state, items keep their inflated visibility.
        when (val currentState = mobius.currentState) {
            is FormInstanceMobius.RenderData.RenderView -> {
                val renderData = currentState.viewModel
                setMenuOptions(renderData.isEditable, renderData.canReopen)
            }
        }
    }

    private fun setMenuOptions(isEditable: Boolean, canReopen: Boolean) {
        // An unsupported form version hides every action, regardless of editability.
        if (formVersionUnsupported) {
            menu?.findItem(R.id.export)?.isVisible = false
            menu?.findItem(R.id.submit)?.isVisible = false
            menu?.findItem(R.id.reopen)?.isVisible = false
        } else {
            val isAssignmentEnabled = isSectionAssignmentEnabled && pgfViewModelV2.hasSectionAssignees
            menu?.findItem(R.id.export)?.isVisible = !isEditable
            // With section assignment active and assignees present, submit stays hidden even on an
            // editable form.
            menu?.findItem(R.id.submit)?.isVisible = if (isAssignmentEnabled) false else isEditable
            menu?.findItem(R.id.reopen)?.isVisible = canReopen
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.submit -> {
                // Returns false when a required field is empty, so the item is reported as not
                // handled.
                handleElementRequiredAndNotFilled(pgfViewModelV2.indexOfFirstRequiredNotFilledField)
            }
            R.id.export -> {
                handleExport()
                true
            }
            R.id.reopen -> {
                mobius.dispatch(
                    FormInstanceMobius.Action.SetStatus(
                        Status.DRAFT,
                        getOperationDescriptionStatusChangeTo(Status.DRAFT)
                    )
                )
                true
            }
            else -> false
        }
    }

    @Suppress("ReturnCount")
    private fun handleElementRequiredAndNotFilled(index: Int): Boolean {
        // A negative index means no required field is left empty. In that case submission goes
        // straight to the confirmation modal.
        val elementRequiredAndNotFilled = (index < 0)
        if (elementRequiredAndNotFilled) {
            showConfirmationModal(
                SubmitDetails(
                    projectMode,
                    (mobius.currentState as? FormInstanceMobius.RenderData.RenderView)
                        ?.viewModel?.userSubmitterCount ?: 0
                )
            )
            return true
        }

        // Closes the keyboard before scrolling so the empty field is visible together with the
        // error dialog.
        hideKeyboard(true)
        scrollToPgfViewModelIndex(index)

        mobius.dispatch(
            FormInstanceMobius.Action.ShowDialog(
                DialogData(
                    title = getString(R.string.field_reports_submission_error_required_answers_title),
                    message = getString(R.string.field_reports_submission_error_required_answers_message),
                    type = DialogType.NoOp,
                    uid = ""
                )
            )
        )
        return false
    }

    private fun scrollToPgfViewModelIndex(index: Int) {
        fun buildAndStartSmoothScroller(
            index: Int,
            layoutManager: RecyclerView.LayoutManager
        ) {
            // offset by the models shown before the first form view model
            val trueModelIndex = index + formDetailsViewModel.firstViewModelCount

            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(context) {
                    // Aligns the target row with the top of the list instead of scrolling it only
                    // just into view.
                    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                }

            smoothScroller.targetPosition = trueModelIndex
            layoutManager.startSmoothScroll(smoothScroller)
        }

        formInstanceBinding?.epoxyView?.layoutManager?.let {
            buildAndStartSmoothScroller(index, it)
        }
    }

    override fun setFormLevelDescription(description: String) {
        formDetailsViewModel.dispatch(SetAction.SetSupportingInformation(description))
    }
}
