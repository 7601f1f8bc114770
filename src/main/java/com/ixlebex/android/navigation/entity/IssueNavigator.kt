/*
 * Opens an issue by building a relative deep-link path from the project and issue ids and passing
 * it to DeepLinkNavigator.
 */
package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.navigation.DeepLinkNavigator
import javax.inject.Inject

class IssueNavigator @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator
) {
    fun navigate(context: Context, args: Args) {
        // Ids are inserted verbatim, for example project p1 and issue i9 give
        // docs/issues/projects/p1/issues?issueId=i9.
        val url = "docs/issues/projects/${args.projectUid}/issues?issueId=${args.issueUid}"
        deepLinkNavigator.navigate(context, url)
    }

    data class Args(val projectUid: String, val issueUid: String)
}
