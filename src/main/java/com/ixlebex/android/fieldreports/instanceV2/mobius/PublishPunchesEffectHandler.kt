/*
 * Handles a publish-punches effect by passing the effect's selected punches to the annotation
 * repository. It then returns Action.Nothing, so the call itself triggers no state change.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect

class PublishPunchesEffectHandler(private val processor: FormInstanceProcessor) : (Effect.PublishPunches) -> Action {
    override fun invoke(effect: Effect.PublishPunches): Action {
        processor.annotationRepository.publish(effect.selectedPunches)
        return Action.Nothing
    }
}
