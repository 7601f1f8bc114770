/*
 * Wraps a repository result, a document list plus a missing count, into a SetDocumentReferenceList
 * action. It pairs that result with the project mode of the GetDocumentReferences effect captured
 * at construction, so DocumentReferencesEffectHandler builds one mapper per effect.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.fieldreports.instanceV2.DocumentReferenceInfo

class DocumentReferenceInfoMapper (
    private val effect: FormInstanceMobius.Effect.GetDocumentReferences
) : (DocumentListAndMissingCount) -> FormInstanceMobius.Action.SetDocumentReferenceList {
    override fun invoke(
        it: DocumentListAndMissingCount
    ): FormInstanceMobius.Action.SetDocumentReferenceList {
        return FormInstanceMobius.Action.SetDocumentReferenceList(
            DocumentReferenceInfo(it, effect.projectMode)
        )
    }
}
