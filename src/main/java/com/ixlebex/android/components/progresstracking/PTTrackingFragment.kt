/*
 * Renders, for each object uid in the arguments, a name row followed by one row per activity, and
 * rebuilds the whole list whenever the arguments change or a progress log is written. Taps on rows
 * are reported to the host listener as navigation events, and the check box writes a log and
 * redraws. State lives in two places: the arguments bundle, holding the uid lists and permissions,
 * and the rows container, which exists only between onCreateView and onDestroyView.
 */
package com.ixlebex.android.components.progresstracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.facades.PTActivityFacade
import com.ixlebex.android.components.navigation.facades.PTDetailFacade
import com.ixlebex.android.components.navigation.facades.PTTrackingFacade
import com.ixlebex.android.components.navigation.facades.PTTrackingFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityProgressModel
import com.ixlebex.pgfoundation.models.progressTracking.PTProgressLogDraftModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import java.util.ArrayList
import javax.inject.Inject

/**
 * The tracking panel of progress-tracking markups: each object with its activities' progress. A tap
 * on an object or an activity goes to its detail or its progress logs; with the track permission a
 * check box logs an activity as done (its max value) or not started (0).
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PTTrackingFragment::class)
class PTTrackingFragment @Inject constructor(
    private val projectObjectRepository: ProjectObjectRepository,
    private val userId: UserUid,
    private val getOxygenUid: () -> OxygenUid
) : Fragment(), PTTrackingFacade {

    /**
     * Assigned by the host; every tap on a name or activity row reads it, so it must be set before
     * the user can interact.
     */
    override lateinit var listener: PTTrackingFacade.Listener

    /**
     * Decoded from the arguments bundle on every access, so a bundle replaced by
     * updateObjectAndAnnotationUids is seen at once.
     */
    private val trackingArgs: PTTrackingFacade.TrackingArgs
        get() = PTTrackingFacadeArgs.fromBundle(requireArguments()).trackingArgs

    /**
     * Null outside the view's lifetime; render checks it to skip work when there is no view to
     * fill.
     */
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        this.rows = rows
        render()
        return ScrollView(requireContext()).apply { addView(rows) }
    }

    override fun onDestroyView() {
        // Dropping the container here makes later calls to render, such as one from
        // updateObjectAndAnnotationUids, return early instead of adding views to a destroyed
        // layout.
        rows = null
        super.onDestroyView()
    }

    override fun updateObjectAndAnnotationUids(objectUids: ArrayList<String>, annotationUids: ArrayList<String>) {
        // Only the uid lists are swapped; the permission flags of the old arguments carry over
        // through copy.
        arguments = PTTrackingFacadeArgs(
            trackingArgs.copy(objectUids = objectUids, annotationUids = annotationUids)
        ).toBundle()
        render()
    }

    private fun render() {
        val rows = rows ?: return
        rows.removeAllViews()
        // Decodes the arguments once for the whole pass; objectUids and annotationUids are
        // parallel, the annotation at index i belonging to the object at index i.
        val args = trackingArgs
        args.objectUids.forEachIndexed { index, objectUid ->
            val annotationUid = args.annotationUids[index]
            val ptObject = projectObjectRepository.ptObjectProgressRepository
                .objectProgressByObjectUid(PTObjectUid(objectUid)) ?: return@forEachIndexed
            rows.addView(TextView(requireContext()).apply {
                text = ptObject.nameWithNumber(getString(R.string.pt_object_unnumbered))
                setOnClickListener {
                    listener.onEvent(
                        PTTrackingFacade.Event.NavigateToDetail(PTDetailFacade.PTDetailArgs(objectUid, annotationUid))
                    )
                }
            })
            ptObject.activities.forEach { rows.addView(activityRow(args, annotationUid, it)) }
        }
    }

    private fun activityRow(
        args: PTTrackingFacade.TrackingArgs,
        annotationUid: String,
        activity: PTActivityProgressModel
    ): View {
        // Horizontal row: the text gets width 0 with weight 1, so it fills whatever width the
        // check box leaves.
        val row = LinearLayout(requireContext())
        row.addView(TextView(requireContext()).apply {
            text = getString(R.string.pt_progress, activity.name, (activity.value * 100 / activity.maxValue).toInt())
            setOnClickListener {
                // Each list holds a single entry, so the activity screen receives exactly this
                // activity with its annotation.
                listener.onEvent(
                    PTTrackingFacade.Event.NavigateToActivity(
                        PTActivityFacade.PTActivityArgs(
                            activityUids = listOf(activity.uid.uidString),
                            annotationUids = listOf(annotationUid),
                            activityTypeUids = listOf(activity.activityTypeUid.uidString),
                            objectUids = listOf(activity.objectUid.uidString),
                            hasConfigurePermission = args.hasConfigurePermission,
                            hasTrackPermission = args.hasTrackPermission
                        )
                    )
                )
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (args.hasTrackPermission) {
            row.addView(CheckBox(requireContext()).apply {
                // The check state is set before the listener is attached, so building the row
                // never writes a log.
                isChecked = activity.isCompleted
                setOnCheckedChangeListener { _, checked ->
                    logProgress(activity, if (checked) activity.maxValue else 0f)
                }
            })
        }
        return row
    }

    /**
     * Writes a log whose value is either the activity's max value or 0, stamped with the current
     * user, the current time and an oxygen uid fetched at call time, then redraws so the rows show
     * the new progress.
     */
    private fun logProgress(activity: PTActivityProgressModel, value: Float) {
        projectObjectRepository.ptProgressLogRepository.createProgressLog(
            getString(R.string.pt_log_progress_operation, activity.name),
            PTProgressLogDraftModel(
                activityUid = activity.uid,
                objectUid = activity.objectUid,
                activityTypeUid = activity.activityTypeUid,
                value = value,
                userUid = userId,
                userCreatedAt = AbsoluteDateTime.now(),
                userModifiedDate = null,
                oxygenUid = getOxygenUid(),
                createActivityOperationString = getString(R.string.pt_create_activity_operation, activity.name)
            )
        )
        render()
    }
}
