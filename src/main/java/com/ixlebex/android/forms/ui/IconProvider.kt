/*
 * Supplies drawable resources for form visuals: a painter and a raw resource id each for the
 * company, role and user icons, plus a thumbnail id chosen per form template type. Each painter
 * getter loads its paired id through painterResource, so the two always refer to the same
 * drawable.
 */
package com.ixlebex.android.forms.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

object IconProvider {
    val companyIcon: Painter
        @Composable get() = painterResource(id = companyIconResId)
    @get:DrawableRes val companyIconResId: Int
        get() = R.drawable.ic_buildings_filled

    val roleIcon: Painter
        @Composable get() = painterResource(id = roleIconResId)
    @get:DrawableRes val roleIconResId: Int
        get() = R.drawable.ic_people_filled

    val userIcon: Painter
        @Composable get() = painterResource(id = userIconResId)
    @get:DrawableRes val userIconResId: Int
        get() = R.drawable.ic_person_filled

    /**
     * Each listed template type gets its own thumbnail drawable. Null, and any type without a
     * branch here, falls through to the generic PDF document drawable.
     */
    @DrawableRes fun getTemplateImageResId(templateType: FormTemplateType?) = when (templateType) {
        FormTemplateType.DAILY_REPORT -> R.drawable.acc_form_thumbnail_daily_report
        FormTemplateType.COMMISSIONING -> R.drawable.acc_form_thumbnail_commissioning
        FormTemplateType.OTHER -> R.drawable.acc_form_thumbnail_other
        FormTemplateType.PUNCHLIST -> R.drawable.acc_form_thumbnail_punchlist
        FormTemplateType.QUALITY -> R.drawable.acc_form_thumbnail_quality
        FormTemplateType.SAFETY -> R.drawable.acc_form_thumbnail_safety
        FormTemplateType.TIME_SHEET -> R.drawable.acc_form_thumbnail_time_sheet
        else -> R.drawable.ic_document_pdf
    }
}
