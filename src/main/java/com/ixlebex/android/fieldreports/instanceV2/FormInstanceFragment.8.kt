package com.ixlebex.android.fieldreports.instanceV2

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.TaskDetailDialogFragment
import com.ixlebex.android.fieldreports.fragments.FieldReportsTaskListDialogFragment
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.eventHandlers.ProgressWidgetStateHandlers
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import timber.log.Timber

/**
 * Fragment showing a form instance: each handler below subscribes to Mobius events or render data
 * and adds the subscription to compositeDisposable.
 */
class FormInstanceFragment(
    private val pgfViewModelV2: PgfViewModelV2,
    private val systemsNavigator: SystemsNavigator,
    private val formDetailsViewModel: FormDetailsViewModel
) :
    Fragment(),
    FormInstanceView,
    OnModelBuildFinishedListener {

    /**
     * Holds every subscription made by the handlers, so disposing it stops all of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Must be assigned before any handler subscribes or the back callback fires; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mobius: FormInstanceMobius

    private var formInstanceBinding: FragmentFormInstanceBinding? = null

    /**
     * When true, the progress widget is hidden whatever the form status is.
     */
    private var formVersionUnsupported: Boolean = false

    // Enabled only while review sections are selected.
    private val reviewSectionsCheckedonBackPressedCallback = object : OnBackPressedCallback(false) {
        // Runs only while enabled; the progress widget handler enables it just when sections are
        // selected during review.
        override fun handleOnBackPressed() {
            mobius.dispatch(FormInstanceMobius.Action.ClearSelectedSections)
        }
    }

    private fun handleSystem(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowSystem::class.java)
            .subscribe(
                { systemEvent ->
                    systemsNavigator
                        .openSystemItemAsReference(
                            findNavController(),
                            systemEvent.system,
                            ReferrerType.FORM,
                            instanceUid.uidString
                        )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handleTask(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowTask::class.java)
            .subscribe(
                { taskEvent ->
                    val fragment = TaskDetailDialogFragment
                        .newInstance(
                            projectUid.uidString,
                            taskEvent.taskUid,
                            null,
                            taskEvent.isEditable,
                            false
                        )
                    // Wired before show so the dialog's events are connected as soon as it
                    // appears.
                    bindTaskDetailEvents(fragment)
                    // All dialogs here use the same tag in the child fragment manager.
                    fragment.show(childFragmentManager, "child_fragment")
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handleTaskPickerFragment(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowTaskPicker::class.java)
            .subscribe(
                { taskPickerEvent ->
                    val taskRefInfo = taskPickerEvent.taskReferenceInfo
                    // Nothing opens when the reference info or its list is null; an empty list
                    // still opens the picker with an empty set.
                    if (taskRefInfo != null) {
                        val referenceList = taskRefInfo.referenceList
                        if (referenceList != null) {
                            // Passes the uids of tasks already referenced; toHashSet collapses
                            // duplicate uids.
                            FieldReportsTaskListDialogFragment.newInstance(
                                projectUid.uidString,
                                referenceList.map { it.taskUid }.toHashSet(),
                                IssueAnalytics.CreationSource.FieldReport
                            ).show(childFragmentManager, "child_fragment")
                        }
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * Nulls are filtered before distinctUntilChanged, so the adapter is reset only when non-null
     * reference info differs by equals from the last value.
     */
    private fun handleTaskRefUpdates(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .filter { it.taskReferenceInfo != null }
            .map { it.taskReferenceInfo }
            .distinctUntilChanged()
            .subscribe(
                {
                    // The adapter keeps its current data whenever isRemovingReferenceSection
                    // returns true.
                    if (it != null && !isRemovingReferenceSection(
                            it,
                            190
                        )
                    ) {
                        taskAdapter.setData(it.referenceList)
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * Only a thumbnail that differs from the previous one is forwarded to the details view model
     * as its PDF file.
     */
    private fun handleThumbnailFileUpdate(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map {
                it.thumbnailFile
            }
            .distinctUntilChanged()
            .subscribe(
                { pdfFile: Optional<File>? ->
                    formDetailsViewModel.dispatch(
                        SetAction.SetPdfFile(pdfFile!!)
                    )
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * An empty unpublished list shows no dialog. The count picks the plural form and is also
     * formatted into the title.
     */
    private fun handleUnPublishedPunches(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.ShowUnPublishedPunches::class.java)
            .subscribe(
                { event ->
                    if (event.unpublishedPunches.isNotEmpty()) {
                        mobius.dispatch(
                            FormInstanceMobius.Action.ShowDialog(
                                DialogData(
                                    title = resources.getQuantityString(
                                        com.ixlebex.android.R.plurals.field_reports_publish_tasks_title,
                                        event.unpublishedPunches.size,
                                        event.unpublishedPunches.size
                                    ),
                                    description = getString(
                                        com.ixlebex.android.R.string.field_reports_publish_tasks_before_submit
                                    ),
                                    positiveButton = com.ixlebex.android.R.string.publish,
                                    negativeButton = com.ixlebex.android.R.string.skip,
                                    type = DialogType.PublishPunches(event.unpublishedPunches),
                                    genericOperationDescription = getGenericOperationDescription()
                                )
                            )
                        )
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    private fun handleUpdateProgressWidget(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.UpdateProgressWidget::class.java)
            .subscribe {
                // No-op when the binding is null, such as while no view exists.
                formInstanceBinding?.progressWidget?.let { progressWidget ->
                    if (formVersionUnsupported) {
                        progressWidget.visibility = View.GONE
                        // Leaves the whole subscriber lambda, so an unsupported version never
                        // reaches the status handling.
                        return@subscribe
                    }
                    // Statuses other than draft and review show no widget.
                    when (it.status) {
                        Status.DRAFT -> {
                            ProgressWidgetStateHandlers.onProgressWidgetStateDraft(
                                progressWidget,
                                resources,
                                it.numberOfSections,
                                it.numberOfSectionsClosed,
                                it.numberOfSectionsAssignedToCurrentUser,
                                it.numberOfSectionsCompletedByCurrentUser,
                                it.permissions.hasManager,
                                { mobius.dispatch(FormInstanceMobius.Action.ProgressWidgetDraftClicked(it)) }
                            )
                            // Section selection applies only in review, so back press must not be
                            // intercepted in draft.
                            reviewSectionsCheckedonBackPressedCallback.isEnabled = false
                        }
                        Status.IN_REVIEW -> {
                            // Only managers and reviewers get the review controls; other users see
                            // no widget.
                            if (it.permissions.hasManager || it.permissions.hasReviewer) {
                                ProgressWidgetStateHandlers.onProgressWidgetStateReview(
                                    progressWidget,
                                    resources,
                                    it.numberOfSectionsSelected,
                                    { mobius.dispatch(FormInstanceMobius.Action.ReturnSelectedSections) },
                                    { mobius.dispatch(FormInstanceMobius.Action.CloseSelectedSections) }
                                )
                                // Back press clears the selection only while at least one section
                                // is selected; with zero selected it goes to normal back handling.
                                reviewSectionsCheckedonBackPressedCallback.isEnabled =
                                    it.numberOfSectionsSelected > 0
                            } else {
                                ProgressWidgetStateHandlers.onProgressWidgetStateNone(progressWidget)
                            }
                        }
                        else -> ProgressWidgetStateHandlers.onProgressWidgetStateNone(progressWidget)
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    private fun handleUpdateSectionHeaders(eventRelay: Relay<FormInstanceMobius.Events>) {
        eventRelay.ofType(FormInstanceMobius.Events.UpdateSectionHeader::class.java)
            .subscribe {
                // All three updates receive the same assignee list and permission flag.
                pgfViewModelV2.updateSectionHeader(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
                pgfViewModelV2.updateSectionViews(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
                pgfViewModelV2.updateSectionReassignables(
                    it.sectionAssigneesList,
                    it.canCurrentUserManageTemplate
                )
            }
            .addTo(compositeDisposable)
    }

    /**
     * The form view model is set only when it differs from the previous value.
     */
    private fun handleViewModelUpdate(renderDataRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderDataRelay.ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map { it.formInstanceViewModel }
            .distinctUntilChanged()
            .subscribe(
                { setFormInstanceViewModel(it) },
                Timber::e
            )
            .addTo(compositeDisposable)
    }
}
