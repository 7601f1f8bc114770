package com.ixlebex.android.fieldreports.instanceV2

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.RenderData
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import io.reactivex.disposables.CompositeDisposable

class FormInstanceFragment : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    private var dialog: AlertDialog? = null
    private var formInstanceBinding: FragmentFormInstanceBinding? = null
    private var formInstanceViewModel: FormInstanceViewModel? = null
    private var formReferenceData: FormReferenceData? = null
    private var formVersionUnsupported = false

    internal lateinit var mobius: FormInstanceMobius
    private lateinit var snackbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private lateinit var pgfViewModelV2: PgfViewModelV2
    private lateinit var controller: FormInstanceController
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var weatherDisposable: CompositeDisposable
    private lateinit var formDetailsViewModel: FormDetailsViewModel
    private var isSectionReassignmentEnabled: Boolean = false

    /** When true, the screen title is updated once the form contents are rendered. */
    private var shouldUpdateTitle = false

    companion object {
        val ATTACHMENT_COMPONENT_FRAGMENTS: List<Int> = listOf()

        fun newInstanceAsNavHost(
            typeUid: String,
            instanceUid: String,
            formReferenceData: FormReferenceData? = null
        ): NavHostFragment {
            val args = Bundle().apply {
                putString("type_uid", typeUid)
                putString("instance_uid", instanceUid)
                putParcelable("form_reference_data", formReferenceData)
            }
            // The bundle becomes the arguments of the graph's start destination, which reads them
            // under these keys.
            return NavHostFragment.create(R.navigation.navigation_form_instance_fragment, args)
        }
    }

    /**
     * requireContext() throws if the fragment is detached, so call this only while it is attached.
     */
    private fun renderExtraViewsWithContext(viewModel: FormInstanceViewModel) {
        formDetailsViewModel.dispatch(
            SetAction.SetEditorReviewerDetails(
                viewModel.getViewableBySpannable(requireContext()),
                viewModel.getReviewerOrEditorSpannables(requireContext(), false),
                viewModel.getReviewerOrEditorSpannables(requireContext(), true)
            )
        )
        if (shouldUpdateTitle) {
            requireActivity().title = viewModel.screenTitle(requireContext())
        }
    }

    internal fun versionNotSupported(receivedVersion: Int, supporterdVersion: Int) {
        formVersionUnsupported = true
        formInstanceBinding?.formVersionNotSupported?.visibility = View.VISIBLE
        formInstanceBinding?.epoxyView?.visibility = View.GONE
        formInstanceBinding?.progressWidget?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        mobius.unsubscribeFromEvents()
        controller.removeModelBuildListener(this)
        compositeDisposable.clear()
        weatherDisposable.clear()
        // The save runs only after every subscription is dropped, and an empty or null result
        // dispatches nothing, so a pause with no PGF values sends no save action.
        val values = pgfViewModelV2.saveToRepo()?.takeIf { !it.isEmpty() }
        if (values != null) {
            mobius.dispatch(Action.SavePgfValues(values, getGenericOperationDescription(true)))
        }
    }

    override fun onDestroyView() {
        // The listener is removed while the binding still exists; once it is nulled, the view tree
        // can no longer be reached to detach it.
        formInstanceBinding?.mainLayout?.viewTreeObserver?.apply {
            this.removeOnGlobalLayoutListener(snackbarLayoutListener)
        }
        // The binding is dropped with the view so it cannot keep the destroyed layout alive. Code
        // that runs later must use safe calls on it, as versionNotSupported does.
        formInstanceBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The dialog is dismissed here so it does not outlive the fragment.
        dialog?.dismiss()
        pgfViewModelV2.onClearDisposables()
        // onPause already drops the main events. Issue and asset events are released only here, so
        // they stay subscribed while the fragment is paused.
        mobius.apply {
            unsubscribeFromEvents()
            unsubscribeFromIssueEvents()
            unsubscribeFromAssetEvents()
        }
        super.onDestroy()
    }

    fun getEntity(): FieldReportInstanceEntity? =
        (mobius.currentState as? RenderData.RenderView)?.viewModel?.instanceEntity

    fun getFormIdentifier(): String? =
        getEntity()?.reportNum?.let { "#$it" } ?: getEntity()?.templateTypeName

    private fun updateFormDate(dateLong: Long) {
        mobius.dispatch(Action.SetDateLong(dateLong, getString(R.string.forms_op_form_update_date, getFormIdentifier())))
    }

    private fun updateFormDueDate(dateLong: Long?) {
        mobius.dispatch(Action.SetDueDate(dateLong, getString(R.string.forms_op_form_update_due_date, getFormIdentifier())))
    }

    private fun maybeMakeLastSectionSubmittedToast() {
        if (isSectionReassignmentEnabled) {
            view?.let { _view ->
                val statusText = if(formInstanceViewModel?.allowFormInReviewStatus() == true) {
                    getString(Status.displayStringFrom(Status.IN_REVIEW))
                } else {
                    getString(Status.displayStringFrom(Status.SUBMITTED))
                }
                val config = AlloyToast.Config(resources.getString(R.string.form_complete_section_last_toast, statusText), false)
                AlloyToast.make(_view, config, 0).show()
            }
        }
    }

    private fun maybeMakeSectionReassignedToast(sectionNumber: Int) {
        if (isSectionReassignmentEnabled) {
            view?.let { _view ->
                val config = AlloyToast.Config(resources.getString(R.string.form_section_reassigned_toast, sectionNumber.toString()), false)
                AlloyToast.make(_view, config, 0).show()
            }
        }
    }
}
