/*
 * Hosts the project or sheet event history. It places an EventFragment in its nested container,
 * swaps in an EventFragmentDetail on the back stack when a row is pushed, and routes a row to the
 * sheet, attachment, issue or RFI screen that matches the row's type. The arguments come from
 * navigation args, and sheetUid decides whether analytics events use the sheet or the project
 * prefix. Each jump first logs an analytics event through logSelectRow, and onBackPressed pops the
 * detail view that pushDetailView added.
 */
package com.ixlebex.android.fragments

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.EventsAnalytics
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.documents.extensions.toDomain
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.IssueDetailActivity
import com.ixlebex.android.features.projecthistory.EventRow
import com.ixlebex.android.features.rfi.RfiDetailActivity
import com.ixlebex.android.interfaces.SheetDisplayListener
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.HashMap
import java.util.LinkedHashMap

class EventFragmentContainer : Fragment() {
    /**
     * Reads the fragment's arguments as EventFragmentContainerArgs on first access, so projectUid
     * and sheetUid below are only usable once arguments are set.
     */
    private val navArgs: EventFragmentContainerArgs by navArgs()

    private val projectUid: String by lazy { navArgs.projectUid }
    /**
     * A null sheetUid means project-wide history; a non-null one switches every analytics event
     * here to the sheet name and adds a sheet parameter.
     */
    private val sheetUid: String? by lazy { navArgs.sheetUid }

    /**
     * Resolved from the project component for projectUid on first use; requireContext makes that
     * first use fail if the fragment is not attached.
     */
    private val analytics: AnalyticsFacade by lazy {
        IxleBexApp.getApp(requireContext()).getProjectComponent(projectUid).analytics
    }

    private val documentDao: DocumentDao by lazy { IxleBexApp.getApp(requireContext()).pgDatabase.documentDao }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.event_history_fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the child fragment manager restores the existing child, so adding only on
        // a fresh start keeps a single EventFragment in the container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.nested_fragment_container, EventFragment.newInstance(projectUid, sheetUid))
                    .commit()
        }
    }

    /**
     * Logs the row view, then replaces the list with the row's detail; because the transaction is
     * on the back stack, onBackPressed returns to the list.
     */
    fun pushDetailView(row: EventRow) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["project"] = projectUid
        params["type"] = EventsAnalytics.appendRfiString(row.type)

        if (sheetUid != null) {
            params["sheet"] = sheetUid!!
            analytics.logEvent("sheet.history.event.view", params)
        } else {
            analytics.logEvent("project.history.event.view", params)
        }

        // The four animations cover entering, exiting, and the reverse pair played when the back
        // stack is popped.
        childFragmentManager.beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(
                        R.anim.dialog_enter_right,
                        R.anim.dialog_exit_left,
                        R.anim.dialog_enter_left,
                        R.anim.dialog_exit_right
                )
                .replace(R.id.nested_fragment_container, EventFragmentDetail.newInstance(row),
                        EventFragmentDetail.TAG)
                .commit()
    }

    /**
     * True when a pushed detail view was popped, false when the back stack was empty, so the
     * caller can handle back itself.
     */
    fun onBackPressed(): Boolean {
        return childFragmentManager.popBackStackImmediate()
    }

    fun linkToEvent(row: EventRow) {
        // Types outside these lists match no branch and do nothing; for example "new_punch" opens
        // the issue while "answer" opens the RFI.
        when (row.type) {
            "new_punch" -> jumpToIssue(row)
            "version", "new_master_annotation", "sheets_edited" -> jumpToSheet(row)
            "new_attach" -> jumpToAttachment(row)
            "punch_assignees_added", "punch_assignees_removed", "punch_status_change",
            "punch_followers_added", "punch_followers_removed", "punch_other_update" ->
                jumpToIssue(row)
            "due_date", "assigned_to", "title", "status_id", "sent_date", "created", "question",
            "answer", "locked", "references" ->
                jumpToRfi(row)
        }
    }

    /**
     * Uses the row's first sheet uid; when there is an annotation uid, the annotation is read from
     * the cache so the view can be centred on it.
     */
    private fun jumpToSheet(row: EventRow) {
        val sheetUid = row.model.sheetUids[0]
        var annotation: Annotation? = null
        val annotationUid = row.model.annotationUid
        if (!annotationUid.isNullOrEmpty()) {
            logSelectRow(row, "annotation", annotationUid)
            annotation = CacheHelper.getAnnotation(annotationUid,
                    requireActivity().applicationContext)
        } else {
            logSelectRow(row, "sheet", sheetUid!!)
        }
        // A host implementing SheetDisplayListener shows the sheet in place and centres on the
        // annotation frame's midpoint at its initial zoom; any other host gets a new sheet screen,
        // started with the annotation uid.
        if (activity is SheetDisplayListener) {
            val displayListener: SheetDisplayListener = activity as SheetDisplayListener
            displayListener.showSheet(sheetUid)

            if (annotation != null) {
                displayListener.centerOnPoint(PointF(annotation.frame!!.centerX(),
                        annotation.frame!!.centerY()), annotation.initZoom)
            }
        } else {
            val builder = requireContext().ixleBexApp.sheetIntentBuilder.sheetUid(sheetUid)

            if (annotation != null) {
                builder.annotationUid(annotation.uid)
            }

            builder.start(requireActivity())
        }
    }

    private fun jumpToAttachment(row: EventRow) {
        val attachmentUid = row.model.attachmentUid
        logSelectRow(row, "attachment", attachmentUid)

        // The lookup runs on the io scheduler, but blockingGet holds the calling thread until it
        // finishes; an empty result becomes Optional.None, so a missing document is logged instead
        // of opened.
        val optDocument: Optional<Document> =
                documentDao.getByUid(attachmentUid)
                        .map { document: DocumentEntity ->
                            Optional.of(document.toDomain())
                        }
                        .defaultIfEmpty(Optional.None)
                        .subscribeOn(Schedulers.io())
                        .blockingGet()
        when (optDocument) {
            is Optional.Some -> DocumentOpener.openActivity(requireContext(), optDocument.item)
            is Optional.None -> Timber.e("Null attachment with uid %s", row.model.attachmentUid)
        }
    }

    private fun jumpToIssue(row: EventRow) {
        val issueUid = row.model.issueUid
        logSelectRow(row, "issue", issueUid)
        analytics.issues.view(projectUid, IssueAnalytics.DetailSource.history)
        // An IllegalArgumentException raised while building or starting the issue intent is logged
        // and swallowed, so the tap opens nothing.
        try {
            startActivity(IssueDetailActivity.getLaunchIntent(requireActivity(),
                    projectUid, issueUid))
        } catch (error: IllegalArgumentException) {
            Timber.e(error)
        }
    }

    private fun jumpToRfi(row: EventRow) {
        val rfiUid = row.model.rfiUid
        logSelectRow(row, "rfi", rfiUid)
        // Takes the project uid from the row's model, not from the fragment arguments.
        requireActivity().startActivity(RfiDetailActivity.getLaunchIntent(
                requireActivity(), row.model.projectUid, row.model.rfiUid))
    }

    private fun logSelectRow(row: EventRow, targetType: String, targetUid: String) {
        val parameters: MutableMap<String, String> = HashMap()
        parameters["project"] = projectUid
        // A row with at least one sub-row counts as top level: three sub-rows give
        // "top_level_event", while null or empty sub-rows give "sub_level_event".
        parameters["source"] =
                if (row.subRows != null && row.subRows.size > 0) "top_level_event" else "sub_level_event"
        parameters["target_type"] = targetType

        parameters["target_UID"] = targetUid

        if (sheetUid != null) {
            parameters["sheet"] = sheetUid.toString()
            analytics.logEvent("sheet.history.detail.view", parameters)
        } else {
            analytics.logEvent("project.history.detail.view", parameters)
        }
    }

    /**
     * Returns false and leaves the title unchanged when there is no host activity or it has no
     * support action bar.
     */
    fun setTitle(title: String?): Boolean {
        val supportActionBar = (activity as AppCompatActivity?)?.supportActionBar
        if (supportActionBar == null) {
            return false
        } else {
            supportActionBar.title = title
            return true
        }
    }
}
