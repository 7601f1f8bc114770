/*
 * Returns a URI handler that opens each link with ACTION_VIEW when an activity resolves, and
 * otherwise shows strings.cantOpenUrl in a long toast.
 */
package com.ixlebex.elephant.compose.theme

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

internal fun linkOpener(context: Context, strings: Strings): (Uri) -> Unit = { uri ->
    val intent = Intent(Intent.ACTION_VIEW, uri)
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, strings.cantOpenUrl, Toast.LENGTH_LONG).show()
    }
}
