/*
 * Wraps the repository's required-reference mapper as a Function5 that builds a
 * FormQuestionRequiredReference from a field uid, an effect reference type and section positions.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionRequiredReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

private class QuestionRequiredReferenceFunction(val receiver: FormInstanceRepositoryImpl) : Function5<String, DbEnum<FormLayoutActionEffectReferenceType>, String?, Long, Long?, FormQuestionRequiredReference> {
    /**
     * Arguments pass through in declared order. Only effectIssueTypeId and sectionItemDisplayIndex
     * may be null; sectionDisplayIndex is always a non-null Long.
     */
    override operator fun invoke(formFieldUid: String, effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>, effectIssueTypeId: String?, sectionDisplayIndex: Long, sectionItemDisplayIndex: Long?): FormQuestionRequiredReference = receiver.formQuestionRequiredReferenceMapper(formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex)
}
