package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.analytics.removeLegacy
import com.ixlebex.android.components.assets.adapters.ReferencedAssetsAdapter
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.extensions.toUserString
import com.ixlebex.android.features.issues.log.TaskLogAdapter
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Wires each reference section's adapter events (tasks, issues, documents, snapshots, assets) to
 * Mobius actions and registers the sections with the details view model.
 */
class FormInstanceFragment @Inject constructor(
    private val analyticsFacade: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags,
    private val sheetIntentBuilderFactory: SheetIntentBuilderFactory,
    private val referenceAnalytics: ReferenceAnalytics,
    private val assetAdapter: ReferencedAssetsAdapter,
    private val formDetailsViewModel: FormDetailsViewModel
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    @Inject
    lateinit var mobius: FormInstanceMobius

    /**
     * Every adapter subscription below is added here, so all of them can be disposed of together.
     */
    private val viewModelDisposables = CompositeDisposable()

    private fun showDeleteReferenceDialog(assetUid: String, assetType: AssetReference.AssetType) {
        // This is logged when the dialog is shown, before the user confirms, so cancelled removals
        // are counted too.
        referenceAnalytics.removeLegacy(
            projectUid.uidString,
            AssetReference.ReferrerType.FIELD_REPORT,
            instanceUid.uidString,
            assetType
        )
        val deleteReferenceMessage = getString(
            R.string.remove_reference_title, assetType.toUserString(resources))
        val referenceType = getString(
            R.string.remove_reference_confirmation, assetType.toUserString(resources))

        // The dialog type carries the template, instance, asset type and asset uid, so the
        // reference is fully identified when the dialog is answered.
        val dialog = DialogData(
            deleteReferenceMessage,
            referenceType,
            R.string.remove,
            R.string.cancel,
            type = DialogType.RemoveReference(
                templateUid.uidString, instanceUid.uidString, assetType, assetUid
            ),
            operationDescription = getGenericOperationDescription()
                )
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(dialog))
    }

    private fun showConfirmSendBackDialog() {
        val sendBackToEditorTitle = getString(R.string.forms_dialog_title_send_back_to_editors)
        val sendBackToEditorMessage = getString(R.string.forms_dialog_message_send_back_to_editors)
        val data = DialogData(
            sendBackToEditorTitle,
            sendBackToEditorMessage,
            R.string.ok,
            R.string.cancel,
            type = DialogType.ConfirmSendBackToEditor,
            operationDescription = getOperationDescriptionStatusChangeTo(Status.DRAFT)
        )
        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(data))
    }

    private fun createTaskSection() {
        bindTaskLogAdapter()
        val task = ReferenceSectionType.Task(taskAdapter, {
            openTaskPicker()
        }, editableFlowable)
        // Each reference section passes its own value as the first argument. Tasks use 190, next
        // to issues at 180 and documents at 200.
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(190, task))
    }

    private fun bindTaskLogAdapter() {
        taskAdapter.events
            .subscribe({ event ->
                val isEditable = editableRelay.getEditableValue()
                when (event) {
                    is TaskLogAdapter.Event.Click -> {
                        mobius.dispatch(
                            FormInstanceMobius.Action.OpenTask(event.taskUid, isEditable))
                    }
                    is TaskLogAdapter.Event.LongClick -> {
                        // A long click on a task does nothing unless the form is editable, so a
                        // read-only form cannot start a removal.
                        if (isEditable) {
                            showDeleteReferenceDialog(event.taskUid, AssetReference.AssetType.TASK)
                        }
                    }
                    else -> Timber.d("Unhandled taskAdapter event.")
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    private fun openTaskPicker() {
        referenceAnalytics.add(
            projectUid.uidString,
            ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
            instanceUid.uidString,
            ReferenceAnalytics.ReferenceType.ISSUE,
            "task"
        )
        mobius.dispatch(FormInstanceMobius.Action.ShowTaskPicker)
    }

    private fun createIssueSection() {
        issueAdapter.issueClickObservable
            .subscribe({
                mobius.dispatch(
                    FormInstanceMobius.Action.ShowIssue(it.uid, editableRelay.getEditableValue()))
            }, Timber::e)
            .addTo(viewModelDisposables)
        val issues = ReferenceSectionType.Issues(
            issueAdapter,
            { mobius.dispatch(FormInstanceMobius.Action.ShowIssuePicker) },
            editableFlowable
        )
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(180, issues))
    }

    private fun createDocumentSection() {
        bindDocumentAdapter()
        val document = ReferenceSectionType.Document(documentAdapter, {
            openDocumentPicker()
        }, editableFlowable)
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(200, document))
    }

    private fun bindDocumentAdapter() {
        // Taps within 500 ms of the first one are ignored.
        documentAdapter.documentClickObservable
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                mobius.dispatch(FormInstanceMobius.Action.ShowDocument(it))
            }, Timber::e)
            .addTo(viewModelDisposables)
        // Sheet taps use the same 500 ms throttle as document taps, so a double tap opens the
        // sheet only once.
        documentAdapter.sheetClickObservable.throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                sheetIntentBuilderFactory.builder()
                    .sheetUid(it)
                    .start(requireContext())
            }, Timber::e)
            .addTo(viewModelDisposables)
        // Long clicks are not throttled. Removal is offered only while the form is editable.
        documentAdapter.documentLongClickObservable
            .subscribe({documentDetailItem ->
                if (editableRelay.getEditableValue()) {
                    mobius.dispatch(
                        FormInstanceMobius.Action.ShowDocumentRemovalDialog(documentDetailItem))
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    private fun openDocumentPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowDocumentPicker)
    }

    private fun createSnapshotSection() {
        bindSnapshotAdapter()
        val snapshot = ReferenceSectionType.Snapshot(snapshotAdapter, {
            openSnapshotPicker()
        }, editableFlowable)
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(220, snapshot))
    }

    private fun bindSnapshotAdapter() {
        // The snapshot view is logged on every tap, before the snapshot is shown, and taps are not
        // throttled.
        snapshotAdapter.clickObservable.subscribe({
            analyticsFacade.snapshots.view(projectUid.uidString, it.uid)
            mobius.dispatch(
                FormInstanceMobius.Action.ShowSnapshot(it.uid, editableRelay.getEditableValue()))
        }, Timber::e)
            .addTo(viewModelDisposables)

        snapshotAdapter.longClickObservable
            .subscribe({
                if (editableRelay.getEditableValue()) {
                    showDeleteReferenceDialog(it.uid, AssetReference.AssetType.SNAPSHOT)
                }
            }, Timber::e)
            .addTo(viewModelDisposables)
    }

    private fun openSnapshotPicker() {
        mobius.dispatch(FormInstanceMobius.Action.ShowSnapshotPicker)
    }

    private fun createAssetSection() {
        // The flag is read once, when the section is built. Later changes to it do not affect the
        // add action.
        val addClick: () -> Unit = if(projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)) {
            { mobius.dispatch(FormInstanceMobius.Action.ShowAssetPickerBottomSheet) }
        } else {
            { mobius.dispatch(FormInstanceMobius.Action.ShowReferenceBottomSheet) }
        }
        // A vertical divider is attached only to the assets section, and it needs a context, so
        // the fragment must be attached at this point.
        val assets = ReferenceSectionType.Assets(assetAdapter, addClick, editableFlowable,
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        formDetailsViewModel.dispatch(SetAction.SetReferenceSection(230, assets))
    }
}
