/*
 * Removes a reference from a form instance through the reference repository, using the processor's
 * API environment, and then reports RemoveReferenceDone.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.toDeleteReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType

class PushRemoveReferenceEffectHandler(
  private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.PushRemoveReference) -> FormInstanceScreenViewModel.Action {
  override fun invoke(
    effect: FormInstanceScreenViewModel.Effect.PushRemoveReference
  ): FormInstanceScreenViewModel.Action {
    // The form instance itself is described as a FORM-typed reference item, identified by its uid
    // string. The reference data combines it into the delete request.
    val request = effect.formReferenceData.toDeleteReferenceRequest(
      ReferenceRepository.ReferenceItem(effect.formInstanceUid.uidString, ReferenceType.FORM)
    )
    processor.referenceRepository.deleteReference(
      request,
      PushRemoveReferenceDoneCallback,
      processor.forgeAPIEnvironment
    )
    // This action is returned right after deleteReference returns and does not depend on the empty
    // done callback.
    return FormInstanceScreenViewModel.Action.RemoveReferenceDone
  }
}
