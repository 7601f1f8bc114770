/*
 * Exposes the companion's question-reference mapper as a four-argument function object. The source
 * and destination entity uids, a type string and an optional issue type uid pass straight through
 * to build a FormQuestionReference.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference

private class QuestionReferenceByFormFieldUidsFunction(val receiver: FormInstanceRepositoryImpl.Companion) : Function4<RelationshipEntityUid, RelationshipEntityUid, String, GGIssueTypeUid?, FormQuestionReference> {
    override operator fun invoke(sourceUid: RelationshipEntityUid, destinationUid: RelationshipEntityUid, type: String, typeUid: GGIssueTypeUid?): FormQuestionReference = receiver.formQuestionReferenceMapper(sourceUid, destinationUid, type, typeUid)
}
