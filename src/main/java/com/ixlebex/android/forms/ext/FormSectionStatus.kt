/*
 * Maps a form section's completion status to an accessibility label resource and to a filled badge
 * colour. It uses AlloyBadgeColors rather than the line variant used for instance status. Both
 * getDisplayText overloads resolve the same resource id, one through Resources and one through
 * stringResource during composition.
 */
package com.ixlebex.android.forms.ext

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColors
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * Each of the three statuses has its own label, UNDEFINED included, unlike the instance status
 * mapping.
 */
@StringRes
internal fun FormSectionStatus.getDisplayResId(): Int =
    when (this) {
        FormSectionStatus.UNDEFINED -> R.string.acc_form_section_status_undefined
        FormSectionStatus.COMPLETE -> R.string.acc_form_section_status_complete
        FormSectionStatus.INCOMPLETE -> R.string.acc_form_section_status_incomplete
    }

internal fun FormSectionStatus.getDisplayText(resources: Resources): String =
    resources.getString(this.getDisplayResId())

@Composable
internal fun FormSectionStatus.getDisplayText(): String =
    stringResource(this.getDisplayResId())

@Composable
internal fun FormSectionStatus.getBadgeColor(): AlloyBadgeColors =
    when (this) {
        FormSectionStatus.UNDEFINED -> AlloyBadgeColorsDefault.black
        FormSectionStatus.COMPLETE -> AlloyBadgeColorsDefault.green500
        FormSectionStatus.INCOMPLETE -> AlloyBadgeColorsDefault.yellow300
    }
