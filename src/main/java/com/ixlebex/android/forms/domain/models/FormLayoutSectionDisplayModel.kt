/*
 * Holds the display data for a form layout section, counts the list items it occupies, and
 * resolves its label from a localized resource or a raw fallback.
 */
package com.ixlebex.android.forms.domain.models

import android.content.res.Resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.forms.ui.localization.LabelLocalizer
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormSectionUid

data class FormLayoutSectionDisplayModel(
    val uid: FormLayoutSectionUid,
    val sortIndex: Int,
    val displayIndex: Int,
    val label: String?,
    val labelI18n: String?,
    val description: String?,
    val id: FormSectionUid?,
) {
    /**
     * The count starts at one item, adds one for assignees and one for a non-blank description, so
     * true with description "x" gives 3.
     */
    fun getItemCount(
        hasSectionAssignees: Boolean,
    ): Int {
        var total = 1

        if (hasSectionAssignees) {
            total++
        }

        if (!description.isNullOrBlank()) {
            total++
        }
        return total
    }

    @Composable
    fun getLocalizedLabel(): String {
        // The localized resource from labelI18n takes precedence, then the raw label, then an
        // empty string.
        return LabelLocalizer.getLabelResId(labelI18n)?.let {
            stringResource(it)
        } ?: label ?: ""
    }

    fun getLocalizedLabel(resources: Resources): String {
        return LabelLocalizer.getLabelResId(labelI18n)?.let {
            resources.getString(it)
        } ?: label ?: ""
    }
}
