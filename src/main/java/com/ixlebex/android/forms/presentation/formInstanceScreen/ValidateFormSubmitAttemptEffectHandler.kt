/*
 * Checks a form submit attempt by asking the form instance repository for the form's required
 * items. The resulting list is wrapped in a SetSubmitFormAttemptResult action for the screen.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class ValidateFormSubmitAttemptEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.ValidateFormSubmitAttempt) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.ValidateFormSubmitAttempt
  ): FormInstanceScreenViewModel.Action {
    // The attachment-component flag is forwarded to the repository with the instance and layout
    // uids.
    val requiredItems =
      if (effect.formLayoutUid != null) {
        processor.formInstanceRepository.getFormRequiredItems(
          effect.formInstanceUid,
          effect.formLayoutUid,
          effect.isFormsAttachmentComponentEnabled
        )
      } else {
        // With no layout uid, no lookup happens and the result carries an empty list, the same
        // result as a form with no required items.
        emptyList()
      }

    return FormInstanceScreenViewModel.Action.SetSubmitFormAttemptResult(requiredItems)
  }
}
