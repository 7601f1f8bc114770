/*
 * Wraps a carousel display model in an UpdateAtAGlanceCreateableTemplates action, unchanged.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel

internal object UpdateAtAGlanceCreateableTemplatesMapper: (FormTemplateCarouselDisplayModel) -> FormsHomeScreenViewModel.Action {
    override fun invoke(carouselModel: FormTemplateCarouselDisplayModel): FormsHomeScreenViewModel.Action {
        return FormsHomeScreenViewModel.Action.UpdateAtAGlanceCreateableTemplates(carouselModel)
    }
}
