package com.ixlebex.android.components.beta

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the beta feedback form in the browser. NEW_TASK lets it start from any context, not only
 * from an activity.
 */
fun sendElephantBetaFeedback(context: Context) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ELEPHANT_BETA_FEEDBACK_URL))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
