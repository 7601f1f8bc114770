/*
 * Supplies a SUBMIT confirmation in which a positive userCount switches the title and message to
 * the coediting variants, while isAcsUnified otherwise picks the _gg strings; the positive label
 * is the same in every case.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

class SubmitDetails(
    projectMode: ProjectMode,
    private val userCount: Int,
): ConfirmationDetails(projectMode) {
    /**
     * A positive userCount selects the coediting title; zero or less uses the plain one. Both
     * branches still follow isAcsUnified.
     */
    override val titleResource: Int get() = if (userCount > 0) {
            if (isAcsUnified) R.string.field_reports_confirm_submit_title_coediting_gg
            else R.string.field_reports_confirm_submit_title_coediting
        } else {
            if (isAcsUnified) R.string.field_reports_confirm_submit_title_gg
            else R.string.field_reports_confirm_submit_title
        }

    override fun getMessage(resources: Resources): String {
        // The coediting message has no _gg variant and takes userCount as its format argument;
        // with userCount 0 or negative the message follows isAcsUnified, matching the
        // non-coediting branch of the title.
        return if (userCount > 0) {
            resources.getString(
                R.string.field_reports_confirm_submit_description_coediting,
                userCount
            )
        } else {
            if (isAcsUnified) {
                resources.getString(R.string.field_reports_confirm_submit_description_gg)
            } else {
                resources.getString(R.string.field_reports_confirm_submit_description)
            }
        }
    }

    override val positiveLabelResource: Int get() =
        R.string.field_reports_confirm_submit_ok_button

    override val type: String get() = "SUBMIT"

}
