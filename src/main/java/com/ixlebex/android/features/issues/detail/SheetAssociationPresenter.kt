/*
 * Drives a task-detail control that links the task to a sheet. On start it subscribes to sheet
 * state, permissions, and the events from the sheet picker, bottom-sheet menu and alert dialog. A
 * tap opens the sheet picker when no sheet is linked, or otherwise a menu whose choices either
 * open the linked sheet or ask for confirmation before unlinking. Picking a sheet launches the
 * sheet screen with an association bundle. Confirming removal logs analytics and sends a
 * DisassociateSheet action to the data model.
 */
package com.ixlebex.android.features.issues.detail

import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.components.picker.bottomsheetmenu.MenuItem
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.components.sheets.TaskSheetAssociationBundle
import com.ixlebex.android.components.sheets.TaskSheetAssociationBundles
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import timber.log.Timber

/**
 * taskAnalyticsContext defaults to issue_detail and is passed unchanged to every analytics call.
 */
class SheetAssociationPresenter(
    val fragment: Fragment,
    private val projectUid: String,
    private val taskUid: String,
    private val permissionViewModel: IssuePermissionsViewModel,
    private val dataModel: IssueDataModel,
    private val stampDataModel: StampDataModel,
    private val sheetPickerEvents: SheetsPickerDialogEvents,
    private val currentSheetSetViewModel: CurrentSheetSetViewModel,
    private val taskAnalytics: IssueAnalytics,
    private val taskAnalyticsContext: IssueAnalytics.Context = IssueAnalytics.Context.issue_detail
) : BasePresenter<SheetAssociationView>() {

    /**
     * Lazy because it needs the fragment's activity, which only exists once attached. The view
     * model is keyed by activity and TAG_SHEET_DISASSOCIATION, so it receives the results of the
     * dialog shown in the REMOVE_FROM_SHEET branch.
     */
    private val alertDialogEvents: AlertDialogViewModel by lazy {
        AlertDialogFragment.viewModel(activity, TAG_SHEET_DISASSOCIATION)
    }

    /**
     * Holds a go-to-sheet request until its punch arrives; released when the presenter is destroyed.
     */
    private val destroyDisposables = CompositeDisposable()

    /**
     * These getters are re-read on every access; requireContext and requireActivity throw if the
     * fragment is detached, so use them only while attached.
     */
    private val context get() = fragment.requireContext()
    private val activity get() = fragment.requireActivity()
    private val fragmentManager get() = fragment.childFragmentManager
    private val resources get() = fragment.resources

    /**
     * Pending go-to-sheet lookups are dropped before the base teardown runs.
     */
    override fun onDestroy() {
        destroyDisposables.clear()
        super.onDestroy()
    }

    /**
     * Every call subscribes again, adding new subscriptions to disposables.
     */
    override fun onStart() {
        bindAlertDialogEvents()
        bindSheetPickerEvents()
        bindClickListener()
        bindSheetTitle()
        bindBottomSheetEvents()
    }

    private fun bindBottomSheetEvents() {
        // Receives selections from the menu built in bindClickListener, matched by
        // TAG_BOTTOM_SHEET; the menu is dismissed before the chosen action runs.
        BottomSheetMenuFragment.events(fragment, TAG_BOTTOM_SHEET)
            .onSelect.subscribe { selection ->
                selection.menuFragment.dismiss()
                when (selection.key) {
                    SheetAssociationMenuItems.GO_TO_SHEET.key -> {
                        // Waits for the first present punch, then opens its sheet focused on that
                        // annotation. If the stream ends without a punch, firstOrError fails and
                        // the error is only logged.
                        stampDataModel.punch.filter { it.isPresent }
                            .map { it.get() }
                            .firstOrError()
                            .subscribe({ punch ->
                                context.ixleBexApp.sheetIntentBuilder
                                    .sheetUid(punch.sheetUid)
                                    .annotationUid(punch.uid)
                                    .start(context)
                            }, {
                                Timber.e(it)
                            }).addTo(destroyDisposables)
                    }
                    SheetAssociationMenuItems.REMOVE_FROM_SHEET.key -> {
                        // Only shows the confirmation; removal happens in bindAlertDialogEvents
                        // when the positive button is pressed.
                        AlertDialogFragment.Builder(context)
                            .setPositiveLabel(R.string.remove_from_sheet)
                            .setNegativeLabel(R.string.cancel)
                            .setTitle(R.string.remove_task_from_sheet)
                            .setMessage(R.string.remove_task_from_sheet_message)
                            .show(activity, fragmentManager, TAG_SHEET_DISASSOCIATION)
                    }
                }
            }.addTo(disposables)
    }

    private fun bindAlertDialogEvents() {
        // Positive clicks from dialogs with other tags are ignored.
        alertDialogEvents.onPositive().subscribe { tag ->
            if (tag == TAG_SHEET_DISASSOCIATION) disassociateSheet()
        }.addTo(disposables)
    }

    private fun disassociateSheet() {
        // Reads one current sheet value. With an empty optional, the analytics event gets a null
        // uid and the action is still sent.
        stampDataModel.sheet.firstOrError().subscribe({
            val sheetUid = if (it.isPresent) it.get().uid else null
            taskAnalytics.sheetDisassociated(
                projectUid,
                taskUid,
                sheetUid?.uidString,
                taskAnalyticsContext
            )

            dataModel.action.accept(IssueDataModel.Action.DisassociateSheet)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    private fun bindSheetTitle() {
        // Every sheet emission rewrites the label, clearing it to null when no sheet is linked.
        stampDataModel.sheet.subscribe {
            val title = if (it.isPresent) it.get().name else null
            view().setText(title)
        }.addTo(disposables)
    }

    private fun bindSheetPickerEvents() {
        // Because of withLatestFrom, picker events that arrive before both title and acronym have
        // emitted are dropped.
        sheetPickerEvents.events.withLatestFrom(dataModel.title, dataModel.acronym)
            .subscribe { (event, title, acronym) ->
                when (event) {
                    is SheetsPickerDialogEvents.Event.SheetPicked -> {
                        taskAnalytics.sheetSelected(
                            projectUid,
                            taskUid,
                            event.sheet.uid,
                            taskAnalyticsContext
                        )
                        // Title and acronym go into the bundle as null when absent.
                        val bundle = TaskSheetAssociationBundle(
                            projectUid,
                            taskUid,
                            title.orElse(null),
                            if (acronym.isPresent) acronym.get() else null
                        )
                        // The intent opens the picked sheet with this single-task association
                        // attached.
                        val intent = context.ixleBexApp.sheetIntentBuilder
                            .sheetUid(event.sheet.uid)
                            .sheetAssocation(TaskSheetAssociationBundles(listOf(bundle)))
                            .build(context)
                        fragment.startActivity(intent)
                    }
                    is SheetsPickerDialogEvents.Event.NegativeButtonClicked -> {
                        //A negative click cancels the picker, nothing to do here
                    }
                }
            }.addTo(disposables)
    }

    private fun bindClickListener() {
        // Nothing is emitted until all three sources have emitted; after that, any change re-runs
        // the block. For example, with permission true but an empty sheet list, the control is
        // disabled.
        Flowable.combineLatest(
            permissionViewModel.canWeAssociateSheet,
            stampDataModel.sheet.toFlowable(BackpressureStrategy.LATEST),
            currentSheetSetViewModel.sheetListItems,
            Function3 { canAssociate: Boolean, sheet: Optional<SheetViewable>, sheets: List<*> ->
                Triple(canAssociate, sheet, sheets)
            }
        ).subscribe { (canAssociate, sheet, sheets) ->
            view().setIsEnabled(canAssociate && sheets.isNotEmpty())
            // Without permission, the block returns without setting a new click listener.
            if (!canAssociate) return@subscribe

            // The listener captures this emission's sheet value; the next emission replaces it.
            view().setClickListener {
                // A linked sheet gets the two-item menu, whose results come back through
                // bindBottomSheetEvents.
                if (sheet.isPresent) {
                    BottomSheetMenuFragment.Menu.Builder(resources)
                        .addItem(SheetAssociationMenuItems.GO_TO_SHEET.getItem(resources))
                        .addItem(SheetAssociationMenuItems.REMOVE_FROM_SHEET.getItem(resources))
                        .resultSource(BottomSheetMenuFragment.ResultSource.Event)
                        .build(TAG_BOTTOM_SHEET)
                        .show(fragment)
                    return@setClickListener
                }

                // With no linked sheet, the tap goes straight to the picker.
                onClickSheetAssociation()
            }
        }.addTo(disposables)
    }

    /**
     * Internal, so it can also be called outside the click listener. Picker results return through
     * bindSheetPickerEvents.
     */
    internal fun onClickSheetAssociation() {
        SheetsPickerDialog.newInstance(projectUid).show(fragmentManager, TAG_SHEET_ASSOCIATION)
    }

    /**
     * Each entry pairs a drawable with a string resource for one menu row.
     */
    private enum class SheetAssociationMenuItems(private val icon: Int, private val label: Int) {
        GO_TO_SHEET(
            icon = R.drawable.ic_target,
            label = R.string.action_jump_to_sheet
        ),
        REMOVE_FROM_SHEET(
            icon = R.drawable.ic_trash_can,
            label = R.string.remove_task_from_sheet
        );

        /**
         * The key equals the enum name; bindBottomSheetEvents matches on it, and getItem sets the
         * same name as the row key.
         */
        val key: String = name

        /**
         * The label is resolved from resources each time an item is built.
         */
        fun getItem(resources: Resources): MenuItem = MenuItem(
            key = name,
            iconRes = icon,
            title = resources.getString(label)
        )
    }

    /**
     * Each tag derives from TAG and must stay distinct so menu, picker and dialog events are not
     * confused.
     */
    companion object {
        private const val TAG = "sheet association"
        private const val TAG_BOTTOM_SHEET = "$TAG bottom sheet"
        private const val TAG_SHEET_ASSOCIATION = "$TAG association"
        private const val TAG_SHEET_DISASSOCIATION = "$TAG disassociation"
    }

}
