/*
 * Presents the companion's question-reference mapper as a Function4. Each call hands over the
 * source uid, destination uid, type string and nullable issue type uid in order, and returns the
 * FormQuestionReference built from them.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference

private class QuestionReferenceByFormInstanceUidFunction(val receiver: FormInstanceRepositoryImpl.Companion) : Function4<RelationshipEntityUid, RelationshipEntityUid, String, GGIssueTypeUid?, FormQuestionReference> {
    override operator fun invoke(sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String, typeUid: GGIssueTypeUid?): FormQuestionReference = receiver.formQuestionReferenceMapper(sourceUid, destinationUid, type, typeUid)
}
