/*
 * Supplies a SUBMIT_LAST_SECTION confirmation whose message is formatted with the given
 * formDestinationStatus string; the SectionHeaderData is not read here and is only handed out as
 * the parcelable.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import android.os.Parcelable
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.pgfV2.SectionHeaderData

class SubmitLastSectionDetails(
    projectMode: ProjectMode,
    private val sectionHeaderData: SectionHeaderData,
    private val formDestinationStatus: String,
): ConfirmationDetails(projectMode) {

    override val titleResource: Int get() =
        R.string.form_complete_section_last_dialog_title

    override fun getMessage(resources: Resources): String =
        resources.getString(
            R.string.form_complete_section_last_dialog_description,
            formDestinationStatus
        )

    override val positiveLabelResource: Int get() =
        R.string.form_complete_section_dialog_cta_positive

    override val type: String get() = "SUBMIT_LAST_SECTION"

    /**
     * Returns the SectionHeaderData given to the constructor, which the Parcelable return type
     * requires to be Parcelable.
     */
    override val parcelable: Parcelable get() = sectionHeaderData

}
