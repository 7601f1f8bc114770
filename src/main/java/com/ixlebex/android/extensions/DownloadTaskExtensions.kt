/*
 * Looks up a string resource named by resourceOperationName. An unknown name gives id 0, and
 * getString then throws.
 */
package com.ixlebex.android.extensions

import android.content.Context
import com.ixlebex.pgfoundation.sync.project.DownloadTask

fun DownloadTask.getDisplayString(context: Context): String {
    return context.resources.getString(
            context.resources.getIdentifier(this.resourceOperationName,
                    "string", context.packageName))
}
