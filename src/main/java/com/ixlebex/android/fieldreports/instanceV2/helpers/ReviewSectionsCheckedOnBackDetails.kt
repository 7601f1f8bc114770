/*
 * Supplies fixed string resources for a confirmation of type REVIEW_SECTIONS_CHECKED; unlike the
 * restore and submit details, its title, message and positive label never vary with projectMode or
 * isAcsUnified, and it takes no input beyond the ProjectMode handed to the base class.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

class ReviewSectionsCheckedOnBackDetails(projectMode: ProjectMode): ConfirmationDetails(projectMode) {
    override val titleResource: Int get() =
        R.string.form_section_review_sections_checked_onback_title

    override fun getMessage(resources: Resources): String {
        return resources.getString(R.string.form_section_review_sections_checked_onback_description)
    }

    override val positiveLabelResource: Int get() =
        R.string.form_section_review_sections_checked_onback_cta_positive

    override val type: String get() = "REVIEW_SECTIONS_CHECKED"
}
