/*
 * Pushes a change of a form section's assignee and assignee type to the field reports repository.
 * It wraps the returned operation uid in an AddOperationUid action so the loop can track the
 * pending operation.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

internal class SaveNewSectionAssigneeHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SaveNewAssigneeAndTypeToFormSection) -> FormInstanceMobius.Action {
    override fun invoke(
        it: FormInstanceMobius.Effect.SaveNewAssigneeAndTypeToFormSection
    ): FormInstanceMobius.Action {
        // The operation description is built from the processor's instance uid and the effect's
        // section number, not from the effect's formInstanceUid.
        return FormInstanceMobius.Action.AddOperationUid(
            processor.fieldReportsRepository.pushModifyFormSectionAssignee(
                it.formInstanceUid,
                it.formUid,
                it.formSectionUid,
                it.formSectionAssigneeId,
                it.formSectionAssigneeType,
                processor.formRepository.getSetFormSectionAssigneeOperationDescription(
                    processor.instanceUid.uidString,
                    it.sectionNumber
                )
            )
        )
    }
}
