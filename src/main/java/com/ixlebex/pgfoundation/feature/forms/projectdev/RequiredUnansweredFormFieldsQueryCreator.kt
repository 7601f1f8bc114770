/*
 * A lambda that builds GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered from a form field
 * uid, a position and an optional parent position, matching
 * RequiredUnansweredFormFieldsCursorMapper's mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid

internal val RequiredUnansweredFormFieldsQueryCreator:
    (formFieldUid: FormFieldUid, position: Long, parentPosition: Long?) -> GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered =
    { formFieldUid: FormFieldUid, position: Long, parentPosition: Long? ->
      GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
        formFieldUid,
        position,
        parentPosition
      )
    }
