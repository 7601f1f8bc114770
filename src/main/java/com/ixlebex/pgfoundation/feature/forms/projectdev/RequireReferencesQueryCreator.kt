/*
 * A lambda that builds GetQuestionsThatRequireReferences from the five values both
 * require-references cursor mappers decode. It keeps their order, so it fits either mapper
 * parameter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

internal val RequireReferencesQueryCreator:
    (formFieldUid: String, effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
        extraValue: String?, ordinal: Long, parentOrdinal: Long?) ->
    GetQuestionsThatRequireReferences =
    { formFieldUid: String, effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>,
        extraValue: String?, ordinal: Long, parentOrdinal: Long? ->
      GetQuestionsThatRequireReferences(formFieldUid, effectReferenceType, extraValue,
          ordinal, parentOrdinal)
    }
