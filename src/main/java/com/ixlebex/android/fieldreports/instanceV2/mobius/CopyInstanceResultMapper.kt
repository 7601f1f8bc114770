/*
 * Completes a copy by saving a new instance built from the upstream Triple, recording analytics,
 * and returning an action that opens the new instance.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid

internal class CopyInstanceResultMapper(
    private val processor: FormInstanceProcessor
) : (Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?>) -> FormInstanceMobius.Action {

    override fun invoke(result: Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?>): FormInstanceMobius.Action {
        val copyEffect = result.first
        val pgfJson = result.second
        val pgfValues = result.third
        // Form json and values may both be null when no PG form was found; they are passed as-is
        // with the effect's signature schemas and schemas with references, and the new entity is
        // returned.
        val entity = processor.fieldReportsRepository.copyAndSaveInstanceV2(
            copyEffect.entity,
            pgfJson,
            pgfValues,
            processor.projectUid.uidString,
            copyEffect.signatureSchemas,
            copyEffect.schemasWithReferences)

        // Reports completion with false as the first argument, using the entity overload rather
        // than the uid strings the error handler passes.
        processor.fieldReportAnalytics.fieldReportCopyComplete(false, copyEffect.entity)

        // A null templateTypeUid gives a null FormTemplateUid, while the instance uid always comes
        // from the new entity.
        return FormInstanceMobius.Action.OpenFormInstance(
            processor.projectUid,
            entity.templateTypeUid?.let(::FormTemplateUid),
            FormInstanceUid(entity.uid)
        )
    }
}
