/*
 * Forwards a PushFormSectionAssignee effect to the section repository's modify-assignee push and
 * returns NoOp, leaving screen state unchanged.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormUid

class PushFormSectionAssigneeEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushFormSectionAssignee) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushFormSectionAssignee
  ): FormInstanceScreenViewModel.Action {
    // The arguments are positional, so their order must match the repository signature. The native
    // form uid is rewrapped as a FormUid built from its uid string. The assignee's uid is passed
    // alongside the whole assignee object.
    processor.formSectionRepository.pushModifyFormSectionAssignee(
      effect.formInstanceUid,
      FormUid(effect.formNativeFormUid.uidString),
      effect.formSectionAssignee.uid,
      effect.formSectionAssignee,
      effect.operationDescription
    )
    return FormInstanceScreenViewModel.Action.NoOp
  }
}
