/*
 * Pushes the form instance's new status through the processor's form instance repository. The push
 * is keyed by operation description, instance uid and template uid. The handler then returns NoOp,
 * so screen state is not changed by this step.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class PushFormStatusEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushFormStatus) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushFormStatus
  ): FormInstanceScreenViewModel.Action {
    processor.formInstanceRepository.pushFormStatus(
      operationDescription = effect.operationDescription,
      formInstanceUid = effect.formInstanceUid,
      formTemplateUid = effect.formTemplateUid,
      status = effect.formStatus
    )
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
