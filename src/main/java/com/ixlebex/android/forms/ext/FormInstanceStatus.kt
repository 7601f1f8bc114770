/*
 * Maps a form instance status to a display string resource and to a line-badge colour. Both
 * getDisplayText overloads delegate to getDisplayResId: one goes through Android Resources for
 * non-Compose callers, and one goes through stringResource inside composition. Changing a label
 * there therefore changes both.
 */
package com.ixlebex.android.forms.ext

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeLineColorsDefault
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

@StringRes
internal fun FormInstanceStatus.getDisplayResId(): Int =
    when (this) {
        FormInstanceStatus.IN_PROGRESS -> R.string.form_status_tag_draft_in_progress
        FormInstanceStatus.CLOSED -> R.string.form_status_tag_submitted_closed
        FormInstanceStatus.ARCHIVED -> R.string.form_status_tag_archived
        FormInstanceStatus.IN_REVIEW -> R.string.form_status_tag_in_review
        // DISCARDED and UNDEFINED share the R.string.empty resource instead of having labels of
        // their own.
        FormInstanceStatus.DISCARDED, FormInstanceStatus.UNDEFINED -> R.string.empty
    }

internal fun FormInstanceStatus.getDisplayText(resources: Resources): String =
    resources.getString(this.getDisplayResId())

@Composable
internal fun FormInstanceStatus.getDisplayText(): String =
    stringResource(this.getDisplayResId())

@Composable
internal fun FormInstanceStatus.getBadgeColor(): AlloyBadgeLineColors =
    when (this) {
        FormInstanceStatus.IN_PROGRESS -> AlloyBadgeLineColorsDefault.charcoal900
        FormInstanceStatus.CLOSED -> AlloyBadgeLineColorsDefault.green500
        FormInstanceStatus.ARCHIVED -> AlloyBadgeLineColorsDefault.charcoal200
        FormInstanceStatus.IN_REVIEW -> AlloyBadgeLineColorsDefault.yellow500
        // Colours follow the same statuses as the labels, and DISCARDED and UNDEFINED again fall
        // together, here onto the black preset.
        FormInstanceStatus.DISCARDED, FormInstanceStatus.UNDEFINED -> AlloyBadgeLineColorsDefault.black
    }
