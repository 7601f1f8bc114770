/*
 * Resolves the string resource id that labels each form template type, for callers to look up
 * through Resources or stringResource.
 */
package com.ixlebex.android.forms.ext

import androidx.annotation.StringRes
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

@StringRes
internal fun FormTemplateType.getDisplayResId(): Int =
    when (this) {
        FormTemplateType.DAILY_REPORT -> R.string.acc_form_template_type_daily_report
        FormTemplateType.QUALITY -> R.string.acc_form_template_type_quality
        FormTemplateType.SAFETY -> R.string.acc_form_template_type_safety
        FormTemplateType.PUNCHLIST -> R.string.acc_form_template_type_punchlist
        FormTemplateType.COMMISSIONING -> R.string.acc_form_template_type_commissioning
        FormTemplateType.TIME_SHEET -> R.string.acc_form_template_type_time_sheet
        FormTemplateType.OTHER -> R.string.acc_form_template_type_other
        // UNDEFINED points at the shared R.string.empty resource rather than a type label. The
        // when has no else, so new types must be added here.
        FormTemplateType.UNDEFINED -> R.string.empty
    }
