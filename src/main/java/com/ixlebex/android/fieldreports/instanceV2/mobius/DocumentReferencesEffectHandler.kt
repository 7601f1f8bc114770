/*
 * Loads document references for the processor's current project and instance uids and maps each
 * result to a SetDocumentReferenceList action; the effect supplies only the project mode, through
 * the mapper.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.ObservableSource

class DocumentReferencesEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetDocumentReferences) -> ObservableSource<out FormInstanceMobius.Action> {
    override fun invoke(effect: FormInstanceMobius.Effect.GetDocumentReferences) =
        processor.fieldReportsRepository.documentReferences(
            processor.projectUid.uidString,
            processor.instanceUid.uidString
        ).map(DocumentReferenceInfoMapper(effect)).toObservable()
}
