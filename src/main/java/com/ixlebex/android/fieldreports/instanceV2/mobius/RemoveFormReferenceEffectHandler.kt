/*
 * Removes a form reference for the current instance. It builds a delete request from the effect's
 * reference data, keyed by the instance uid with type FORM, and sends it through the reference
 * repository. It records an analytics event for ACS RFI references, then exits.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.toDeleteReferenceRequest
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

class RemoveFormReferenceEffectHandler(
    private val processor: FormInstanceProcessor,
    private val forgeApiEnvironment: ForgeAPIEnvironment,
    private val acsRfiAnalytics: AcsRfiAnalytics,
) :
    (Effect.RemoveFormReference) -> Action {
    override fun invoke(effect: Effect.RemoveFormReference): Action {
        val referenceType = ReferenceType.FORM
        val deleteRequest = effect.formReferenceData.toDeleteReferenceRequest(
            ReferenceRepository.ReferenceItem(
                effect.instanceUid.uidString,
                referenceType
            )
        )

        // The completion callback does nothing, and Exit below is returned without reading any
        // result from this call.
        processor.referenceRepository.deleteReference(deleteRequest,
            RemoveFormReferenceCallback,
            forgeApiEnvironment)
        // Only references whose source is ACS RFI log the delete event, using the same FORM type
        // and instance uid as the request.
        if (effect.formReferenceData.referenceSource == ReferenceAnalytics.ReferenceSource.ACS_RFI) {
            acsRfiAnalytics.deleteReferenceEvent(effect.formReferenceData.parentUid, referenceType, effect.instanceUid.uidString)
        }
        return Action.Exit
    }
}
