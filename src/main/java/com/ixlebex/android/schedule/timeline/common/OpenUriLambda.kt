/*
 * Wraps a Compose UriHandler as a plain callback that opens any URI string passed to it.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.ui.platform.UriHandler

internal fun OpenUri(uriHandler: UriHandler): (String) -> Unit {
    return { uri ->
        uriHandler.openUri(uri)
    }
}
