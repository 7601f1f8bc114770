// Stand-in for com.airbnb:deeplinkdispatch 5.x (its Android library is not served by the registry beyond 4.x):
// what BaseDeepLinkDelegate.dispatchFrom returns, and what a matched deep-link method gave.
package com.airbnb.deeplinkdispatch

import android.content.Intent
import androidx.core.app.TaskStackBuilder

data class DeepLinkResult(
    val isSuccessful: Boolean,
    val uriString: String?,
    val error: String = "",
    val methodResult: DeepLinkMethodResult = DeepLinkMethodResult(null, null)
)

/** The intent, or the task stack, that a deep-link method returned (or the entry's activity intent). */
data class DeepLinkMethodResult(val intent: Intent?, val taskStackBuilder: TaskStackBuilder?)
