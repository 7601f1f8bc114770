package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

/**
 * Restore confirmation. The title and message switch to the _gg strings when isAcsUnified is
 * true; the OK button label is the same in both modes.
 */
class RestoreDetails(projectMode: ProjectMode): ConfirmationDetails(projectMode) {
    override val titleResource: Int get() = if (isAcsUnified) R.string.field_reports_confirm_restore_title_gg
            else R.string.field_reports_confirm_restore_title

    override fun getMessage(resources: Resources): String = if (isAcsUnified) {
        resources.getString(R.string.field_reports_confirm_restore_description_gg)
    } else {
        resources.getString(R.string.field_reports_confirm_restore_description)
    }

    override val positiveLabelResource: Int get() =
        R.string.field_reports_confirm_restore_ok_button

    override val type: String get() = "RESTORE"

}
