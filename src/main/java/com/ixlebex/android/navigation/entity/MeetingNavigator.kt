/*
 * Opens a meeting by building a relative deep-link path from the project and meeting ids and
 * passing it to DeepLinkNavigator.
 */
package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.navigation.DeepLinkNavigator
import javax.inject.Inject

class MeetingNavigator @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator
) {
    fun navigate(context: Context, args: Args) {
        // Both ids are path segments, for example p1 and m2 give
        // build/meetings/projects/p1/meeting/m2.
        val url = "build/meetings/projects/${args.projectUid}/meeting/${args.meetingUid}"
        deepLinkNavigator.navigate(context, url)
    }

    data class Args(val projectUid: String, val meetingUid: String)
}
