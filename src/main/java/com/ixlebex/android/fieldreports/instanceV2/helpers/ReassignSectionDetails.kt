package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

/**
 * Confirmation text for reassigning a section. titleResource gives a title without the number,
 * while getTitleStringByResource formats sectionNumber into it.
 */
class ReassignSectionDetails(
    projectMode: ProjectMode,
    private val sectionNumber: Int
) :
    ConfirmationDetails(projectMode = projectMode) {

    /**
     * Presents the section number in the title.
     */
    fun getTitleStringByResource(
        resources: Resources
    ) = resources.getString(
            R.string.form_section_reassign_with_number_confirmation_title,
            sectionNumber.toString()
        )

    override val titleResource: Int get() =
        R.string.form_section_reassign_confirmation_title

    override fun getMessage(resources: Resources): String =
        resources.getString(R.string.form_section_reassign_confirmation_message)

    override val positiveLabelResource: Int get() =
        R.string.form_section_assignee_cta_reassign

    override val type: String get() = "REVIEW_SECTION_REASSIGNMENT"
}
