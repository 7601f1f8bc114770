/*
 * Handles a request to attach references either to the whole field report or to one of its form
 * items. It first records analytics for each reference type, then builds the matching
 * create-references request and hands it to the reference repository with the no-op
 * SavePgfReferenceCallback. It always returns Nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.analytics.toAnalyticsType
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment

internal class SavePgfReferenceHandler(
        private val processor: FormInstanceProcessor,
        private val forgeApiEnvironment: ForgeAPIEnvironment,
        private val referenceAnalytics: ReferenceAnalytics
) : (FormInstanceMobius.Effect.SavePgfReference) -> FormInstanceMobius.Action? {
    override fun invoke(effect: FormInstanceMobius.Effect.SavePgfReference):
            FormInstanceMobius.Action? {
        // Grouping by type gives one analytics call per distinct type, with that type's count. For
        // example, two ISSUE items and one item of another type give addSubmit calls with sizes 2
        // and 1, plus addFormReference(ISSUE, 2).
        effect.references
                .groupBy { it.referenceType }
                .apply {
                    forEach { (type, items) ->
                        if (type == ReferenceType.ISSUE) {
                            processor.fieldReportAnalytics.addFormReference(
                                    ReferenceAnalytics.ReferenceType.ISSUE, items.size)
                        }
                        referenceAnalytics.addSubmit(
                                processor.projectUid.uidString,
                                ReferenceAnalytics.ReferenceSource.FIELD_REPORT,
                                processor.instanceUid.uidString,
                                type.toAnalyticsType(),
                                items.size)
                    }
                }
        val formItemSchemaUid = effect.formItemSchemaUid
        // A null or empty schema uid sends the references to the whole report. Otherwise they go
        // to that form item, with the instance uid passed as its parent. Both branches stamp the
        // current time.
        val request = if (formItemSchemaUid.isNullOrEmpty()) {
            ReferenceRepository.CreateReferencesRequest.FieldReport(
                    processor.instanceUid.uidString,
                    effect.references,
                    AbsoluteDateTime.now(),
                    processor.templateUid.uidString)
        } else {
            ReferenceRepository.CreateReferencesRequest.FieldReportItem(
                    formItemSchemaUid,
                    effect.references,
                    AbsoluteDateTime.now(),
                    processor.instanceUid.uidString,
                    processor.templateUid.uidString)
        }
        // The analytics above are recorded before this save is requested, whatever the save's
        // later outcome.
        processor.referenceRepository.createReferences(
                request,
                SavePgfReferenceCallback, forge = forgeApiEnvironment)
        return FormInstanceMobius.Action.Nothing
    }
}
