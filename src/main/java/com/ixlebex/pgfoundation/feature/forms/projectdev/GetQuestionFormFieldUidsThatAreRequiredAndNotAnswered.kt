/*
 * Holds a form field uid with the Long display indexes of its section and section item, the latter
 * nullable.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid

data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
    val formFieldUid: FormFieldUid,
    val sectionDisplayIndex: Long,
    val sectionItemDisplayIndex: Long?
)
