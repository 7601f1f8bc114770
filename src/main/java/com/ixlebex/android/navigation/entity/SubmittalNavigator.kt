/*
 * Opens a submittal by building a relative deep-link path from the project and submittal ids and
 * passing it to DeepLinkNavigator.
 */
package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.navigation.DeepLinkNavigator
import javax.inject.Inject

class SubmittalNavigator @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator
) {
    fun navigate(context: Context, args: Args) {
        // Both ids are path segments, for example p1 and s4 give
        // build/submittals/projects/p1/items/s4.
        val url = "build/submittals/projects/${args.projectUid}/items/${args.submittalUid}"
        deepLinkNavigator.navigate(context, url)
    }

    data class Args(val projectUid: String, val submittalUid: String)
}
