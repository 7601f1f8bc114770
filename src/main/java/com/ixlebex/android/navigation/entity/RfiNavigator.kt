/*
 * Opens an RFI by building a relative deep-link path from the project and RFI ids and passing it
 * to DeepLinkNavigator.
 */
package com.ixlebex.android.navigation.entity

import android.content.Context
import com.ixlebex.android.navigation.DeepLinkNavigator
import javax.inject.Inject

class RfiNavigator @Inject constructor(
    private val deepLinkNavigator: DeepLinkNavigator
) {
    fun navigate(context: Context, args: Args) {
        // The RFI id is passed as the preview query parameter, for example
        // build/rfis/projects/p1/?preview=r3.
        val url = "build/rfis/projects/${args.projectUid}/?preview=${args.rfiUid}"
        deepLinkNavigator.navigate(context, url)
    }

    data class Args(val projectUid: String, val rfiUid: String)
}
