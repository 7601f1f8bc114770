/*
 * Holds the string ids that name the parts of an upload item: its retry button, descriptions,
 * icons, guideline, title and divider.
 */
package com.ixlebex.android.files.upload.compose

object UploadItemIds {
    const val RETRYBTN = "retryBtn"
    const val ERROR_DESCRIPTION = "errorDescription"
    const val SUCCESS_DESCRIPTION = "successDescription"
    const val UPLOADING_DESCRIPTION = "uploadDescription"
    const val UPLOAD_ICON = "uploadIcon"
    /**
     * Lookups must use this exact stored string, which differs from the constant's name.
     */
    const val TOP_GUIDE_LINE = "topGuildeline"
    const val ICON = "icon"
    const val TITLE = "title"
    const val DIVIDER = "divider"
    const val ERROR_ICON = "errorIcon"
}
