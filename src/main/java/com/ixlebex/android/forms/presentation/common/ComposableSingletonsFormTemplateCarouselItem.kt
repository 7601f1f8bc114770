/*
 * Holds one composable lambda that builds a fixed display model and renders it through
 * FormTemplateCarouselItem, passing an empty lambda as the second argument.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

object `ComposableSingletons$FormTemplateCarouselItemKt` {
    /**
     * The model is built from uid "1", the acc_create_a_new_form resource id, a long sentence and
     * the SAFETY native template type.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val formTemplateCarouselDisplayModelFormTemplateCarouselItemDisplayModel = FormTemplateCarouselDisplayModel.FormTemplateCarouselItemDisplayModel(FormTemplateUid("1"), R.string.acc_create_a_new_form, "This is a really long string.", nativeTemplateType = FormTemplateType.SAFETY)
        FormTemplateCarouselItem(formTemplateCarouselDisplayModelFormTemplateCarouselItemDisplayModel, {})
    }
}
