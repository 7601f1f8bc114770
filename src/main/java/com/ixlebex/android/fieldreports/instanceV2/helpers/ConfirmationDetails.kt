/*
 * Defines the content a confirmation needs: subclasses give a type tag, title and positive-label
 * resources, and a message resolved from Resources. The base fixes the cancel label and derives
 * isAcsUnified from the project mode.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import android.os.Parcelable
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

abstract class ConfirmationDetails(projectMode: ProjectMode) {
    /**
     * String tags returned by type.
     */
    object ConfirmationType {
        const val DELETE = "DELETE"
        const val COPY = "COPY"
        const val ARCHIVE = "ARCHIVE"
        const val RESTORE = "RESTORE"
        const val REVIEW_SECTIONS_CHECKED = "REVIEW_SECTIONS_CHECKED"
        const val REVIEW_SECTION_REASSIGNMENT = "REVIEW_SECTION_REASSIGNMENT"
        const val SUBMIT = "SUBMIT"
        const val SUBMIT_SECTION = "SUBMIT_SECTION"
        const val SUBMIT_LAST_SECTION = "SUBMIT_LAST_SECTION"
        const val SEND_BACK_TO_EDITORS = "SEND_BACK_TO_EDITORS"
    }
    abstract val type: String
    abstract val titleResource: Int
    abstract fun getMessage(resources: Resources): String
    abstract val positiveLabelResource: Int
    /**
     * Null unless a subclass overrides it.
     */
    open val parcelable: Parcelable?
        get() = null
    val negativeLabelResource: Int
        get() = R.string.cancel

    /**
     * True only for ProjectMode.BUILD; subclasses use it to pick alternative texts.
     */
    protected val isAcsUnified = projectMode == ProjectMode.BUILD

    companion object {
        const val PARCELABLE_TAG = "DIALOG_CONFIRMATION_PARCELABLE"
    }
}
