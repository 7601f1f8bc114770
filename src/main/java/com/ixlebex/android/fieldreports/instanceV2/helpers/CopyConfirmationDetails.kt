/*
 * Supplies copy-confirmation content with type COPY and a fixed OK label. The title and message
 * change with isAcsUnified, and the message also changes with isStatusExpansionEnabled.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

internal class CopyConfirmationDetails(
    projectMode: ProjectMode,
    private val isStatusExpansionEnabled: Boolean
) : ConfirmationDetails(projectMode) {

    override val type: String
        get() = ConfirmationType.COPY
    
    override val titleResource: Int
        get() = if (isAcsUnified) R.string.field_reports_confirm_copy_title_gg
        else R.string.field_reports_confirm_copy_title

    /**
     * Three outcomes: the status-expansion text only when both isAcsUnified and
     * isStatusExpansionEnabled hold, the _gg text when only isAcsUnified holds, and the plain text
     * otherwise, where the flag is ignored.
     */
    override fun getMessage(resources: Resources) =
        if (isAcsUnified) {
            if (isStatusExpansionEnabled) {
                resources.getString(
                    R.string.field_reports_confirm_copy_description_gg_status_expansion
                )
            } else {
                resources.getString(R.string.field_reports_confirm_copy_description_gg)
            }
        } else {
            resources.getString(R.string.field_reports_confirm_copy_description)
        }

    override val positiveLabelResource: Int
        get() = R.string.field_reports_confirm_copy_ok_button
}
