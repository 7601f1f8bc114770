/*
 * Supplies a SUBMIT_SECTION confirmation with fixed message and button strings, a title variant
 * that embeds the section's number, and its SectionHeaderData exposed as the parcelable.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import android.os.Parcelable
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.pgfV2.SectionHeaderData

class SubmitSectionDetails(
    projectMode: ProjectMode,
    private val sectionHeaderData: SectionHeaderData,
): ConfirmationDetails(projectMode) {

    override val titleResource: Int get() =
        R.string.form_complete_section_dialog_title

    /**
     * Alternative to the fixed titleResource: formats the title with sectionNumber converted by
     * toString, so section 3 is passed in as the string "3".
     */
    fun getTitleStringByResource(resources: Resources): String =
        resources.getString(
            R.string.form_complete_section_dialog_title_with_number,
            sectionHeaderData.sectionNumber.toString()
        )

    override fun getMessage(resources: Resources): String =
        resources.getString(R.string.form_complete_section_dialog_description)

    override val positiveLabelResource: Int get() =
        R.string.form_complete_section_dialog_cta_positive

    override val type: String get() = "SUBMIT_SECTION"

    override val parcelable: Parcelable get() = sectionHeaderData

}
