/*
 * Creates a FormQuestionsListPager for the effect's layout and hands it to the view model in
 * SetNativeFormLayoutPager. It loads no data itself.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.data.FormQuestionsListPager

internal class LoadNativeFormLayoutPagerEffectHandler(
    private val processor: FormInstanceScreenProcessor,
) : (FormInstanceScreenViewModel.Effect.LoadNativeFormLayoutPager) -> FormInstanceScreenViewModel.Action {

    override operator fun invoke(
        effect: FormInstanceScreenViewModel.Effect.LoadNativeFormLayoutPager
    ): FormInstanceScreenViewModel.Action {
        // The pager receives the view model's scope and background dispatcher from the effect, and
        // it reads section items through the processor's repository.
        val pager = FormQuestionsListPager(
            layoutUid = effect.formLayoutUid,
            scope = effect.viewModelScope,
            backgroundDispatcher = effect.backgroundDispatcher,
            formLayoutSectionItemRepository = processor.formLayoutSectionItemRepository,
        )

        return FormInstanceScreenViewModel.Action.SetNativeFormLayoutPager(
            formQuestionsListPager = pager,
        )
    }
}
