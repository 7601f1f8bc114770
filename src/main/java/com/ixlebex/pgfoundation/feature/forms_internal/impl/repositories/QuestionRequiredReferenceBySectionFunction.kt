/*
 * Turns the repository instance's required-reference mapper into a Function5, so it can be
 * supplied wherever a five-argument mapper producing FormQuestionRequiredReference is expected.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionRequiredReference
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

private class QuestionRequiredReferenceBySectionFunction(val receiver: FormInstanceRepositoryImpl) : Function5<String, DbEnum<FormLayoutActionEffectReferenceType>, String?, Long, Long?, FormQuestionRequiredReference> {
    /**
     * The field uid, effect reference type, optional issue type id and section positions are
     * forwarded unchanged. The section index is required, while the item index within the section
     * may be null.
     */
    override operator fun invoke(formFieldUid: String, effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>, effectIssueTypeId: String?, sectionDisplayIndex: Long, sectionItemDisplayIndex: Long?): FormQuestionRequiredReference = receiver.formQuestionRequiredReferenceMapper(formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex)
}
