/*
 * Carries out the Save effect and returns the next action. Local-only saves write the entity
 * locally and nothing else. Full saves first remove the weather relationship if asked, then record
 * analytics and update the repository. After that they report assignee and field-edit analytics,
 * and finally return either Exit or the new operation uid.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.extensions.AssigneeType
import com.ixlebex.android.extensions.assigneeType
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action

class SaveEffectToAction(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.Save) -> Action {
    override fun invoke(effect: FormInstanceMobius.Effect.Save): Action {
        val fieldReportsRepository = processor.fieldReportsRepository

        // The local-only path skips weather deletion, all analytics and the operation uid. It
        // returns Exit when exiting and Nothing otherwise.
        if (effect.isLocalOnly) {
            fieldReportsRepository.updateLocal(effect.entity)
            return if (effect.isExiting) Action.Exit else Action.Nothing
        } else {
            // The relationship is deleted before the update, so the update runs after the
            // relationship is gone.
            if (effect.deleteWeatherRelationship) {
                processor.weatherRepository.deleteWeatherRelationship(
                    processor.projectUid.uidString,
                    processor.instanceUid.uidString
                )
            }
            processor.fieldReportAnalytics.save(effect.entity)
            val uid = fieldReportsRepository.update(
                effect.entity,
                effect.pgfValues,
                effect.pushValues,
                effect.isReOpening,
                effect.operationDescription,
            )

            // Assignee analytics fire only for an Assignee save whose push values hold a non-null,
            // non-empty assignee. When the entity has no assignee type, MEMBER is used.
            effect.pushValues.getAssignee()?.run {
                if (effect.saveType == FormInstanceMobius.Effect.SaveType.Assignee && this.isNotEmpty()) {
                    processor.fieldReportAnalytics.assigneeChangeCompleted(
                        effect.entity.uid,
                        this,
                        effect.entity.assigneeType()?.type ?: AssigneeType.MEMBER.type
                    )
                }
            }

            effect.field?.run {
                // Edit analytics need a changed field plus a non-empty projectUid and
                // templateTypeUid; if any is missing, the event is skipped without error.
                if (!effect.entity.projectUid.isNullOrEmpty() && !effect.entity.templateTypeUid.isNullOrEmpty()) {
                    processor.fieldReportAnalytics.edit(
                        effect.entity.projectUid,
                        effect.entity.templateTypeUid,
                        effect.entity.uid,
                        this
                    )
                }
            }

            // When exiting, the uid returned by update is discarded and only Exit is returned.
            return if (effect.isExiting) {
                Action.Exit
            } else {
                Action.AddOperationUid(uid)
            }
        }
    }
}
