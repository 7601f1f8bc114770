/*
 * Sends the chosen form sections back to their editors through the section repository, keyed by
 * form instance and native form uid. It then returns NoOp.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class PushSendSectionsBackToEditorsEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushSendSectionsBackToEditors) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushSendSectionsBackToEditors
  ): FormInstanceScreenViewModel.Action {
    processor.formSectionRepository.pushSendSectionsBackToEditors(
      operationDescription = effect.operationDescription,
      formInstanceUid = effect.formInstanceUid,
      formNativeFormUid = effect.formNativeFormUid,
      formSectionUids = effect.formSectionUids.toList()
    )
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
