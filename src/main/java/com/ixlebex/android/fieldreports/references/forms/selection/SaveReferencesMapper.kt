/*
 * Handles a SaveReferences effect by logging analytics and asking the reference repository to
 * create form references for the selected items. The result of the request is not observed, and
 * the mapper returns Action.Nothing in every case.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.toCreateReferenceRequest
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Action
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Effect

internal class SaveReferencesMapper(
    private val processor: FormReferenceSelectionMobius.SelectionProcessor
) : (Effect.SaveReferences) -> Action {
    override fun invoke(effect: Effect.SaveReferences): Action {
        // The form analytics event is recorded before the request is built, so it is logged even
        // when no request is created.
        if (effect.formReferenceData.referrerType == ReferrerType.FORM) {
            processor.referenceAnalytics.addSubmit(
                processor.projectUid,
                ReferenceAnalytics.ReferenceSource.FORM,
                effect.formReferenceData.parentUid,
                ReferenceAnalytics.ReferenceType.FORM,
                effect.references.size
            )
        }
        // Each selected item becomes a ReferenceItem of type FORM; when toCreateReferenceRequest
        // returns null, creation and the RFI analytics are both skipped.
        effect.formReferenceData.toCreateReferenceRequest(
            effect.references.map {
                ReferenceRepository.ReferenceItem(it, ReferenceType.FORM)
            }
        )?.let {
            // NoOpCallback means the outcome of creation is ignored here.
            processor.referenceRepository.createReferences(
                it,
                NoOpCallback,
                forge = processor.forgeApiEnvironment
            )

            // RFI analytics are logged only after a request was built and submitted.
            if (effect.formReferenceData.referrerType == ReferrerType.RFI) {
                processor.rfiAnalytics.addReferenceEvent(
                    effect.formReferenceData.parentUid,
                    ReferenceType.FORM,
                    effect.references
                )
            }
        }
        return Action.Nothing
    }
}
