package com.ixlebex.android.components.team

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View

/**
 * Link span that opens [url] in a web app when tapped, or shows a toast when no app can open it.
 */
class UrlClickableSpan(
    private val activity: Activity,
    private val url: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        ExternalCommunication().openWebPage(activity, url)
    }
}
