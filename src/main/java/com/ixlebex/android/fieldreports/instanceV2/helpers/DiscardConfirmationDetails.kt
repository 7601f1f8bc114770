/*
 * Supplies delete/discard confirmation content and reports type DELETE. userCount and
 * isStatusExpansionEnabled choose the title, message and button label, while isAcsUnified affects
 * only the message, and only when userCount is not positive.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode

internal class DiscardConfirmationDetails(
    projectMode: ProjectMode,
    private val userCount: Int,
    private val isStatusExpansionEnabled: Boolean
) : ConfirmationDetails(projectMode) {

    override val type: String
        get() = ConfirmationType.DELETE

    /**
     * Four titles: coediting when userCount is positive, each with a status-expansion variant;
     * isAcsUnified plays no part.
     */
    override val titleResource: Int
        get() = if (userCount > 0) {
            if (isStatusExpansionEnabled) {
                R.string.field_reports_confirm_delete_title_coediting_status_expansion
            } else {
                R.string.field_reports_confirm_delete_title_coediting
            }
        } else {
            if (isStatusExpansionEnabled) {
                R.string.field_reports_confirm_delete_title_status_expansion
            } else {
                R.string.field_reports_confirm_delete_title
            }
        }

    /**
     * A userCount above zero always wins and is passed as the format argument, e.g. 2 fills the
     * coediting text with 2. Otherwise isAcsUnified picks the next branch, which under status
     * expansion is an empty message rather than a resource.
     */
    override fun getMessage(resources: Resources) =
        if (isStatusExpansionEnabled) {
            if (userCount > 0) {
                resources.getString(
                    R.string.field_reports_confirm_delete_description_coediting_status_expansion,
                    userCount
                )
            } else if (isAcsUnified) {
                ""
            } else {
                resources.getString(
                    R.string.field_reports_confirm_delete_description_status_expansion
                )
            }
        } else {
            if (userCount > 0) {
                resources.getString(
                    R.string.field_reports_confirm_delete_description_coediting,
                    userCount
                )
            } else if (isAcsUnified) {
                resources.getString(R.string.field_reports_confirm_delete_description_gg)
            } else {
                resources.getString(R.string.field_reports_confirm_delete_description)
            }
        }

    /**
     * The discard label only under status expansion, the delete label otherwise.
     */
    override val positiveLabelResource: Int
        get() = if (isStatusExpansionEnabled) {
            R.string.field_reports_confirm_discard_ok_button
        } else {
            R.string.field_reports_confirm_delete_ok_button
        }
}
