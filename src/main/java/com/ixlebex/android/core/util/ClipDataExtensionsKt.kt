/*
 * Collects each non-null item URI from a ClipData, in item order.
 */
package com.ixlebex.android.core.util

import android.content.ClipData
import android.net.Uri

fun ClipData.toUriList(): List<Uri> = buildList {
    for (i in 0 until itemCount) {
        getItemAt(i).uri?.let { add(it) }
    }
}
