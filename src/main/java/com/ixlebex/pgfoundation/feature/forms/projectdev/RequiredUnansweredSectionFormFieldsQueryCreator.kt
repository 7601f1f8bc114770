/*
 * A lambda that builds GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection from a form
 * field uid, a position and an optional parent position, matching
 * RequiredUnansweredSectionFormFieldsCursorMapper's mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid

internal val RequiredUnansweredSectionFormFieldsQueryCreator:
    (formFieldUid: FormFieldUid, position: Long, parentPosition: Long?) ->
    GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection =
    { formFieldUid: FormFieldUid, position: Long, parentPosition: Long? ->
      GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
          formFieldUid,
        position,
        parentPosition
      )
    }
