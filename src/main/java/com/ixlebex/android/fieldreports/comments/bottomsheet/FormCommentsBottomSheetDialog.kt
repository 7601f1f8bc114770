/*
 * Shows form comments in a bottom sheet, driven by a CommentBottomSheetMobius view model built
 * from the injected factory. The list and toolbar clicks are wired once in onViewCreated.
 * Subscriptions to the render stream, the event relay and the confirmation dialog are made in
 * onResume and cleared in onPause, so they run only while the sheet is resumed. User actions are
 * dispatched to mobius, and its events open the comment thread screen or the read-all confirmation
 * dialog.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.bottomsheet.AlloyBottomSheetDialog
import com.ixlebex.alloy.widget.bottomsheet.AlloyBottomSheetDialogFragment
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.comment.EntityUrn

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType

import timber.log.Timber
import javax.inject.Inject

class FormCommentsBottomSheetDialog @Inject constructor(
    factory: CommentBottomSheetMobius.Factory,
    private val fragmentEvents: FragmentChangeEvents,
    private val projectUid: ProjectUid
) : AlloyBottomSheetDialogFragment() {

    /**
     * Set in onViewCreated; the render callback uses a safe call, so a missing view is skipped.
     */
    private var emptyText: AlloyTextView? = null

    /**
     * Lazy, so the ViewModelProvider lookup waits until first use, after the fragment is attached;
     * the view model is scoped to this fragment.
     */
    private val mobius by lazy {
        ViewModelProvider(this, factory).get(CommentBottomSheetMobius::class.java)
    }

    /**
     * Built with the fragment; a row tap turns its destinationUid into an EntityUrn and asks
     * mobius to open that thread.
     */
    private val controller = CommentBottomSheetController { data ->
        mobius.dispatch(
            CommentBottomSheetMobius.Action.SeeCommentThread(EntityUrn.toEntityUrn(data.destinationUid))
        )
    }

    /**
     * Holds only the subscriptions made in onResume.
     */
    private val pauseDisposable = CompositeDisposable()

    override fun createDialogConfiguration(): AlloyBottomSheetDialog.Builder {
        return AlloyBottomSheetDialog.Builder()
            .setTitle(getString(R.string.comments))
            .setNavigationType(AlloyBottomSheetDialog.TopNavigation.TEXT)
            .setSkipCollapsed(false)
            .setExpandedModeEnabled(true)
            .setWidth(
                resources.getDimensionPixelSize(
                    R.dimen.sync_bottom_sheet_help_width
                )
            )
            .setRightToolbarTitle(getString(R.string.close))
            .setContentLayout(R.layout.form_comment_bottom_sheet)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read-all does not mark anything itself; the confirmation dialog appears only when mobius
        // emits ReadAllDialog.
        setOnLeftTextClickListener {
            mobius.dispatch(CommentBottomSheetMobius.Action.ReadAll)
        }
        setOnRightTextClickListener {
            dismiss()
        }

        val commentList: EpoxyRecyclerView = view.findViewById<AcsEpoxyRecyclerView>(R.id.comment_list)
        commentList.layoutManager = LinearLayoutManager(requireContext())
        commentList.setController(controller)
        emptyText = view.findViewById(R.id.no_comments_added)
    }

    override fun onResume() {
        super.onResume()

        mobius.renderDataStream
            .subscribe(
                { commentData ->
                    controller.setData(commentData.commentList)
                    // An empty list shows the empty text. With 3 unread comments the left title
                    // becomes read_all_x formatted with 3; with 0 the title is blank, hiding the
                    // action.
                    emptyText?.isVisible = commentData.commentList.isEmpty()
                    setLeftToolbarTitle(
                        if (commentData.countUnreadComments > 0) {
                            getString(R.string.read_all_x, commentData.countUnreadComments)
                        } else {
                            ""
                        }
                    )
                },
                { Timber.e(it) }
            )
            .addTo(pauseDisposable)

        // These subscribe again on every resume; onPause cleared the earlier ones, so handlers
        // never stack up.
        handleEvents()
        bindAlertDialog()
    }


    private fun handleEvents() {
        mobius.eventRelay.ofType<CommentBottomSheetMobius.Events.SeeCommentThread>()
            .subscribe(
                { requireActivity().startActivity(FieldReportInstanceActivity.getLaunchIntent(
                        context = requireContext(),
                        projectUid = projectUid.uidString,
                        entityUrn = it.entityUrn.toString(),
                        fragmentToStart = FieldReportInstanceActivity.FORM_COMMENT_THREAD
                    )
                )
                },
                Timber::e
            )
            .addTo(pauseDisposable)

        // Shown under the DIALOG tag; bindAlertDialog reads results by that same tag, so the two
        // must match.
        mobius.eventRelay.ofType<CommentBottomSheetMobius.Events.ReadAllDialog>()
            .subscribe(
                {
                    AlertDialogFragment.Builder(requireContext())
                        .setTitle(R.string.read_all_question)
                        .setMessage(R.string.mark_all_comments_read_dialog_text)
                        .setNegativeLabel(R.string.cancel)
                        .setPositiveLabel(R.string.ok)
                        .show(requireActivity(), childFragmentManager, DIALOG)
                },
                Timber::e
            )
            .addTo(pauseDisposable)
    }

    private fun bindAlertDialog() {
        // Looks up the dialog's view model by activity and tag, so a positive click still reaches
        // this fragment. Only a positive click dispatches MarkAsRead; cancel is not handled here.
        AlertDialogFragment.viewModel(requireActivity(), DIALOG)
            .onPositive()
            .subscribe({
                mobius.dispatch(CommentBottomSheetMobius.Action.MarkAsRead)
            })
            .addTo(pauseDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear, not dispose, keeps the container usable, so the next onResume can add new
        // subscriptions.
        pauseDisposable.clear()
    }

    companion object {
        /**
         * Tag shared by the dialog's show call and its result lookup.
         */
        const val DIALOG = "dialog"
    }
}
