package com.ixlebex.android.issues.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result signalling that the type of the issue with [issueUid] has been changed.
 */
@Parcelize
data class IssueTypesResult(val issueUid: String) : Parcelable {

    companion object {
        /**
         * Key for passing this result; sender and receiver must use the same value.
         */
        const val KEY = "issueTypesResult"
    }
}
