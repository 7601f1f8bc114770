/*
 * Builds a SetNewAssigneeAndType action that carries the effect's assignee uid and type. It adds
 * the set-assignee operation description that the form repository returns for the current
 * instance.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

class SetAssigneeAndTypeEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetOperationMessageNewAssigneeAndType) -> FormInstanceMobius.Action {
    override fun invoke(
        effect: FormInstanceMobius.Effect.GetOperationMessageNewAssigneeAndType
    ) = FormInstanceMobius.Action.SetNewAssigneeAndType(
        effect.assigneeUid,
        effect.type,
        processor.formRepository.getSetFormAssigneeOperationDescription(
            processor.instanceUid.uidString
        )
    )
}
