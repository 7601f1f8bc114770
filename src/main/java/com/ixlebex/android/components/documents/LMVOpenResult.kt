/*
 * Result of an open attempt: a version URN to open, or a string resource id to show as a toast.
 */
package com.ixlebex.android.components.documents

import androidx.annotation.StringRes
import com.ixlebex.pgfoundation.domain.models.URN

sealed class LMVOpenResult {
    data class Open(val versionUrn: URN) : LMVOpenResult()
    data class Toast(@StringRes val textResource: Int) : LMVOpenResult()
}
