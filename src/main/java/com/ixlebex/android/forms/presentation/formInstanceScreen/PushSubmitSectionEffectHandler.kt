/*
 * Marks one form section complete through the section repository. The effect's current user id is
 * passed as the repository's currentUserOxygenUid. The handler returns NoOp, so this push alone
 * does not change screen state.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class PushSubmitSectionEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushSubmitSection) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushSubmitSection
  ): FormInstanceScreenViewModel.Action {
    processor.formSectionRepository.pushCompleteSection(
      operationDescription = effect.operationDescription,
      formInstanceUid = effect.formInstanceUid,
      formNativeFormUid = effect.formNativeFormUid,
      formSectionUid = effect.formSectionUid,
      currentUserOxygenUid = effect.currentUserAutodeskId
    )
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
