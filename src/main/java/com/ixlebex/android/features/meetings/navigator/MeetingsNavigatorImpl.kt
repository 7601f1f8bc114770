/*
 * Opens a meeting item that was reached as a reference by sending the given NavController to the
 * meetings destination, with master-detail arguments built from the reference model. The class
 * holds no state, so one injected instance can serve every call.
 */
package com.ixlebex.android.features.meetings.navigator

import androidx.navigation.NavController
import com.ixlebex.android.R
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.features.meetings.log.MeetingMasterDetailFragmentArgs
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ProjectScope::class)
class MeetingsNavigatorImpl @Inject constructor() : MeetingsNavigator {
    override fun openMeetingItemAsReference(
        navController: NavController,
        model: MeetingItemReferenceModel,
        referrerType: ReferrerType
    ) {
        // A meeting with no series number is sent as 1. The referrer type is passed as its enum
        // name string, and isInternal is always true on this path.
        navController.navigate(
            R.id.navigation_meetings,
            MeetingMasterDetailFragmentArgs(
                projectUid = model.meetingModel.projectId.uidString,
                isInternal = true,
                meetingUid = model.meetingModel.uid.uidString,
                meetingNumInSeries = model.meetingModel.numInSeries ?: 1L,
                meetingTitle = model.meetingModel.title,
                meetingItemUid = model.meetingItemModel.uid.uidString,
                referrerType = referrerType.name
            ).toBundle()
        )
    }
}
