/*
 * Converts a PushFormNotes effect into a push of the form instance's notes through the processor's
 * form instance repository. It then returns NoOp, so handling the effect leaves screen state
 * unchanged.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class PushFormNotesEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushFormNotes) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushFormNotes
  ): FormInstanceScreenViewModel.Action {
    processor.formInstanceRepository.pushFormNotes(
      operationDescription = effect.operationDescription,
      formInstanceUid = effect.formInstanceUid,
      formTemplateUid = effect.formTemplateUid,
      notes = effect.notes
    )
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
