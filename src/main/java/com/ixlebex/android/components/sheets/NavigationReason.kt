/*
 * Parcelable reasons for opening a sheet, each carrying the uids the sheet screen needs.
 * @Parcelize generates their parcel code.
 */
package com.ixlebex.android.components.sheets

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Reason for navigating to a sheet
 */
sealed class NavigationReason : Parcelable {

    @Parcelize
    data class OpenAssetMarkup(val annotationUid: String) : NavigationReason()

    @Parcelize
    data class CreateIssueAnnotation(val issueUid: String, val issueTitle: String) :
        NavigationReason()
}
