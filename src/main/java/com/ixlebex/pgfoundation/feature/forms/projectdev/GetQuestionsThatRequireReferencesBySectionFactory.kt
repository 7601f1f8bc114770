/*
 * Builds a GetQuestionsThatRequireReferencesBySection from five values: a field uid, a
 * reference-type enum, optional text, a required value and an optional value. It passes them to
 * the constructor in the order it receives them.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

internal object GetQuestionsThatRequireReferencesBySectionFactory :
    Function5<String, DbEnum<FormLayoutActionEffectReferenceType>, String?, Long, Long?, GetQuestionsThatRequireReferencesBySection> {
    override fun invoke(
        formFieldUid: String,
        effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
        text: String?,
        value: Long,
        optionalValue: Long?
    ): GetQuestionsThatRequireReferencesBySection {
        // Argument order must match the constructor's parameter order. Swapping value and
        // optionalValue would still compile when both are non-null, because both are Long.
        return GetQuestionsThatRequireReferencesBySection(
            formFieldUid,
            effectReferenceType,
            text,
            value,
            optionalValue
        )
    }
}
