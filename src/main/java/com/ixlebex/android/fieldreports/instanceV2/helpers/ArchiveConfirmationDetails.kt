/*
 * Supplies archive-confirmation content: type ARCHIVE and a fixed OK label. The title and message
 * resources switch to their _gg variants when isAcsUnified is set, which the base class derives
 * from ProjectMode.BUILD.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

internal class ArchiveConfirmationDetails(
    projectMode: ProjectMode
) : ConfirmationDetails(projectMode) {

    override val type: String
        get() = ConfirmationType.ARCHIVE

    override val titleResource: Int
        get() = if (isAcsUnified) R.string.field_reports_confirm_archive_title_gg
        else R.string.field_reports_confirm_archive_title

    /**
     * Resolves the string at call time, so the text follows the Resources passed in.
     */
    override fun getMessage(resources: Resources) =
        if (isAcsUnified) {
            resources.getString(R.string.field_reports_confirm_archive_description_gg)
        } else {
            resources.getString(R.string.field_reports_confirm_archive_description)
        }

    override val positiveLabelResource: Int
        get() = R.string.field_reports_confirm_archive_ok_button
}
