/*
 * Builds an UpdateSectionsAssigned action from two form repository reads: the section assignee
 * data for the effect's form uid, and whether the current user can manage the effect's template
 * type.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect

class SectionsAssignedEffectHandler(private val processor: FormInstanceProcessor) : (Effect.GetSectionsAssigned) -> Action {
    override fun invoke(effect: Effect.GetSectionsAssigned): Action = Action.UpdateSectionsAssigned(
        processor.formRepository.getSectionAssigneeData(effect.formUid),
        processor.formRepository.canCurrentUserManageTemplate(effect.typeEntity)
    )
}
