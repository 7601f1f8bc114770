/*
 * Builds a SEND_BACK_TO_EDITORS confirmation from a SortedMap keyed by Int; the plural title
 * counts the map's entries, while the message lists them in ascending key order under a prefix
 * line and folds any past the bullet limit into one summary line.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import java.util.SortedMap

class SendBackToEditorsDetails(
    projectMode: ProjectMode,
    private val sections: SortedMap<Int, String>
): ConfirmationDetails(projectMode) {

    override val titleResource: Int get() =
        R.string.form_section_send_back_to_editors_title

    /**
     * Passes the map size both as the plural selector and as the format argument, so 3 sections
     * pick the plural form and insert 3; titleResource itself stays a fixed string.
     */
    fun getTitleStringByResource(resources: Resources): String {
        return resources.getQuantityString(
            R.plurals.form_section_send_back_to_editors_title_plural,
            sections.size,
            sections.size
        )
    }

    override fun getMessage(resources: Resources): String {
        val builder = StringBuilder()

        builder.append(resources.getString(R.string.form_section_send_back_to_editors_description_prefix))
        builder.append('\n')

        // With more than MAX_NUM_BULLETS entries one bullet slot is given to the summary: 7
        // sections show 4 bullets and a summary of 3, while exactly 5 show all 5 and no summary.
        val maxSectionsToShow = if (sections.size > MAX_NUM_BULLETS) {
            MAX_NUM_BULLETS - 1 // do not show the last bullet, we'll show a summary instead
        } else {
            MAX_NUM_BULLETS
        }
        sections.entries
            .take(maxSectionsToShow)
            .forEach { entry ->
                builder.append(
                    resources.getString(
                        R.string.form_section_send_back_to_editors_description_section,
                        entry.key,
                        entry.value
                    )
                )
                builder.append('\n')
            }

        // Negative when there are fewer sections than the limit (2 sections give 2 - 5 = -3), so
        // the check below skips the summary.
        val remaining = sections.size - maxSectionsToShow
        if (remaining > 0) {
            builder.append(
                resources.getString(
                    R.string.form_section_send_back_to_editors_description_suffix,
                    remaining
                )
            )
            builder.append('\n')
        }

        return builder.toString()
    }

    override val positiveLabelResource: Int get() =
        R.string.form_section_send_back_to_editors_cta_positive

    override val type: String get() = "SEND_BACK_TO_EDITORS"

    companion object {
        const val MAX_NUM_BULLETS = 5
    }

}
