/*
 * Handles the save-form-reference effect by turning the effect's form reference data into a
 * create-references request that points at this form instance, and passing it to the processor's
 * reference repository. The request is sent and then left to run: the handler always returns
 * Nothing, so no result flows back to the loop.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.components.forms.toCreateReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

internal class SaveFormReferenceHandler(
        private val processor: FormInstanceProcessor,
        private val forgeApiEnvironment: ForgeAPIEnvironment
) : (FormInstanceMobius.Effect.SaveFormReference) -> FormInstanceMobius.Action? {
    override fun invoke(it: FormInstanceMobius.Effect.SaveFormReference):
            FormInstanceMobius.Action? {
        // toCreateReferenceRequest can return null, and then ?.let skips the repository call, so
        // nothing is sent but Nothing is still returned.
        it.formReferenceData.toCreateReferenceRequest(
                listOf(ReferenceRepository.ReferenceItem(it.instanceUid.uidString, ReferenceType.FORM)))
                ?.let { request ->
                    processor.referenceRepository.createReferences(request,
                            SaveFormReferenceCallback, forge = forgeApiEnvironment)
                }
        return FormInstanceMobius.Action.Nothing
    }
}
