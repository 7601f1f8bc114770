/*
 * Shows the forms linked to a referrer in a vertical list, and sends the add action through a
 * bottom sheet to either existing-form selection or template selection. Permission flags live in a
 * state flow, and each emission re-applies the add button state, its click listener and the
 * section's visibility. onStart loads the forms from the repository and re-binds any bottom sheet
 * still held by the child fragment manager. Rx subscriptions are added to the base presenter's
 * disposables.
 */
package com.ixlebex.android.components.forms

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.R
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import javax.inject.Inject

class FormReferencesPresenter private constructor(
    private val fragment: Fragment,
    private val formReferencesRepository: FormReferencesRepository,
    private val formReferenceController: FormReferenceController,
    private val formNavigator: FormNavigator,
    private val referrerUid: String,
    private val referrerType: ReferrerType,
    private val parentType: String,
    private val formParentTypeUid: String?,
    private val referenceSource: ReferenceAnalytics.ReferenceSource,
    private val referenceAnalytics: ReferenceAnalytics,
    private val projectUid: ProjectUid
) : BasePresenter<ReferencePickerSectionView>() {
    /**
     * Both flags start false, so adding stays disabled until a setter runs; bindView collects this
     * flow until the owner is destroyed.
     */
    private val permissionsState = MutableStateFlow(Permissions())

    init {
        // Opening a linked form passes isNewlyCreated = false and the form's schema uid; the !!
        // throws if the form has no template type uid.
        formReferenceController.onItemClicked = { it: FormModel ->
            formNavigator.navigateToFormsInstancePage(
                fragment, it.uid, it.templateTypeUid!!, generateFormReferenceData(false, it.schemaUid)
            )
        }
    }

    data class Permissions(val canAdd: Boolean = false, val canRemove: Boolean = false) {
        /**
         * One flag fills both fields, e.g. Permissions(true) equals Permissions(canAdd = true,
         * canRemove = true).
         */
        constructor(canEdit: Boolean) : this(canEdit, canEdit)
    }

    fun setPermissions(permissions: Permissions) {
        permissionsState.value = permissions
    }

    fun setCanAdd(canAdd: Boolean) {
        // copy keeps the other flag unchanged; StateFlow does not re-emit when the new value
        // equals the current one.
        permissionsState.value = permissionsState.value.copy(canAdd = canAdd)
    }

    fun setCanRemove(canRemove: Boolean) {
        permissionsState.value = permissionsState.value.copy(canRemove = canRemove)
    }

    internal fun configureSectionVisibility() {
        // The section hides only when the list is empty and the add button is hidden, so an empty
        // list with add available stays visible.
        view().visibility = if (formReferenceController.adapter.isEmpty() &&
            !view().isAddVisible) View.GONE
        else View.VISIBLE
    }

    /**
     * Does nothing for a null dialog. Each selection first records an add event, then navigates;
     * errors are only logged.
     */
    internal fun bindFormReferenceBottomSheet(formReferenceBottomSheetDialog: FormReferenceBottomSheetDialog?) {
        formReferenceBottomSheetDialog?.relay?.subscribe({
            referenceAnalytics.add(
                projectUid.uidString,
                referenceSource,
                referrerUid,
                ReferenceAnalytics.ReferenceType.FORM,
                analyticsOption
            )
            if (it == FormReferenceBottomSheetDialog.FormReferenceSelection.Existing) {
                // Passes the uids of forms already in the list, or an empty list when there is no
                // data yet.
                formNavigator.navigateToFormReferenceSelections(
                    fragment,
                    formReferenceController.currentData?.map { form -> form.uid }.orEmpty(),
                    generateFormReferenceData(true)
                )
            } else {
                // Any selection other than Existing leads to template selection for a new form.
                formNavigator.navigateToFormTemplateSelection(
                    fragment,
                    generateFormReferenceData(true)
                )
            }
        }, {
            Timber.e(it)
        })?.addTo(disposables)
    }

    /**
     * Several report-style types share the label "FORM"; any referrer type not listed throws when
     * an add selection is recorded.
     */
    private val analyticsOption: String
        get() = when (referrerType) {
            ReferrerType.FIELD_REPORT -> "FORM"
            ReferrerType.FORM -> "FORM"
            ReferrerType.ISSUE -> "ISSUE"
            ReferrerType.PHOTO -> "PHOTO"
            ReferrerType.MEETING -> "MEETING"
            ReferrerType.ASSET -> "ASSET"
            ReferrerType.FIELD_REPORT_ITEM -> "FORM"
            ReferrerType.MEETING_ITEM -> "MEETING_ITEM"
            ReferrerType.RFI -> "ACS_RFI"
            ReferrerType.ACS_SUBMITTAL -> "ACS_SUBMITTAL"
            else -> {
                throw Exception("Analytics option does not exist for referrer type ${referrerType.name}")
            }
        }

    /**
     * A null formParentTypeUid becomes an empty string, and canRemove is read at call time, so a
     * permission change only affects later navigations.
     */
    private fun generateFormReferenceData(
        isNewlyCreated: Boolean,
        schemaReference: String? = null
    ) = FormReferenceData(
        referrerUid,
        parentType,
        formParentTypeUid ?: "",
        true,
        isNewlyCreated,
        referrerType,
        permissionsState.value.canRemove,
        referenceSource,
        schemaReference
    )

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: ReferencePickerSectionView,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        view.setVerticalReferenceAdapter(formReferenceController.adapter)
        view.setTitle(R.string.forms_title)
        launchUntilDestroyed {
            permissionsState.collect { permissions ->
                view().setAddEnabled(permissions.canAdd)
                // The listener is replaced on each permission emission; every click builds a fresh
                // dialog and binds it before showing it under the shared tag.
                view().setAddClickListener {
                    val formReferenceBottomSheetDialog = FormReferenceBottomSheetDialog()
                    bindFormReferenceBottomSheet(formReferenceBottomSheetDialog)
                    formReferenceBottomSheetDialog.show(
                        this@FormReferencesPresenter.fragment.childFragmentManager,
                        FORM_REFERENCE_DIALOG
                    )
                }
                configureSectionVisibility()
            }
        }
    }

    override fun onStart() {
        // Results are observed on the main thread before touching the controller and view; on
        // error the previous list stays.
        formReferencesRepository.getForms(referrerUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                formReferenceController.setData(it)
                configureSectionVisibility()
            }, {
                Timber.e(it)
            })
            .addTo(disposables)
        // A dialog shown before recreation is found by its tag and bound again, so its selection
        // still reaches this presenter.
        val formReferenceBottomSheetDialog =
            this.fragment.childFragmentManager.findFragmentByTag(FORM_REFERENCE_DIALOG) as? FormReferenceBottomSheetDialog
        formReferenceBottomSheetDialog?.let { bindFormReferenceBottomSheet(it) }
    }

    /**
     * Holds injected dependencies; create adds per-screen values, with the source defaulting to
     * UNKNOWN and the parent type uid to null.
     */
    class Factory @Inject constructor(
        private val formReferencesRepository: FormReferencesRepository,
        private val formReferenceController: FormReferenceController,
        private val formNavigator: FormNavigator,
        private val referenceAnalytics: ReferenceAnalytics,
        private val projectUid: ProjectUid
    ) {
        fun create(
            fragment: Fragment,
            referrerUid: String,
            referrerType: ReferrerType,
            parentType: String,
            referenceSource: ReferenceAnalytics.ReferenceSource = ReferenceAnalytics.ReferenceSource.UNKNOWN,
            formParentTypeUid: String? = null
        ) = FormReferencesPresenter(
            fragment,
            formReferencesRepository,
            formReferenceController,
            formNavigator,
            referrerUid,
            referrerType,
            parentType,
            formParentTypeUid,
            referenceSource,
            referenceAnalytics,
            projectUid
        )
    }

    companion object {
        /**
         * The same tag is used to show the dialog and to find it in onStart.
         */
        const val FORM_REFERENCE_DIALOG = "form_reference_dialog"
    }
}
