/*
 * Builds a scrolling list of plain text rows, one block per requested activity: a row with the
 * activity's name and percent complete, then one row per progress log with its creation time and
 * percent. The activities are fetched from the repository using uids unpacked from the fragment
 * arguments, and each log's percent is measured against its own activity's max value.
 */
package com.ixlebex.android.components.progresstracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.facades.PTActivityFacade
import com.ixlebex.android.components.navigation.facades.PTActivityFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.ActivityUids
import com.squareup.anvil.annotations.ContributesMultibinding
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Each given activity's name and current progress, then its progress logs.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PTActivityFragment::class)
class PTActivityFragment @Inject constructor(
    private val projectObjectRepository: ProjectObjectRepository
) : Fragment(), PTActivityFacade {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The args carry parallel lists: position i of activityUids, activityTypeUids and
        // objectUids describes one activity, so the type and object lists need at least as many
        // entries as activityUids.
        val activityArgs = PTActivityFacadeArgs.fromBundle(requireArguments()).ptActivityArgs
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val activities = projectObjectRepository.ptActivityRepository.activityProgressByActivityUids(
            activityArgs.activityUids.mapIndexed { index, activityUid ->
                ActivityUids(
                    PTActivityUid(activityUid),
                    PTActivityTypeUid(activityArgs.activityTypeUids[index]),
                    PTObjectUid(activityArgs.objectUids[index])
                )
            }
        )
        // One formatter in the device's default date-time style, created once and shared by every
        // log row below.
        val dateFormat = DateFormat.getDateTimeInstance()
        activities.forEach { activity ->
            rows.addView(TextView(requireContext()).apply {
                // The percent is truncated rather than rounded: a value of 2 against a maxValue of
                // 3 gives 200 / 3 = 66.67, shown as 66.
                text = getString(R.string.pt_progress, activity.name, (activity.value * 100 / activity.maxValue).toInt())
            })
            projectObjectRepository.ptProgressLogRepository.byActivityUid(activity.uid).list().forEach { log ->
                rows.addView(TextView(requireContext()).apply {
                    // The log row reuses the pt_progress format, with the formatted timestamp
                    // where the activity row puts the name; a log value of 1 against a max of 4
                    // shows 25.
                    text = getString(
                        R.string.pt_progress,
                        dateFormat.format(Date(log.userCreatedAt.instant.toEpochMilli())),
                        (log.value * 100 / activity.maxValue).toInt()
                    )
                })
            }
        }
        return ScrollView(requireContext()).apply { addView(rows) }
    }
}
