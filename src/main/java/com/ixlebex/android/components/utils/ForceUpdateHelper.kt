package com.ixlebex.android.components.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's store listing so the user can update it. Each call runs onFailure instead when
 * no activity can handle the link.
 */
object ForceUpdateHelper {

    /** Opens the listing in the store app. */
    fun tryOpenMarket(context: Context, onFailure: () -> Unit) =
        tryOpen(context, Uri.parse("market://details?id=${context.packageName}"), onFailure)

    /** Opens the listing's web page in a browser. */
    fun tryOpenMarketViaWebBrowser(context: Context, onFailure: () -> Unit) =
        tryOpen(context, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"), onFailure)

    private fun tryOpen(context: Context, uri: Uri, onFailure: () -> Unit) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            onFailure()
        }
    }
}
