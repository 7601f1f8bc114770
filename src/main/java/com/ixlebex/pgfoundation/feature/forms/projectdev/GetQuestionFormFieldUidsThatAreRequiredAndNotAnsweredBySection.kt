/*
 * Holds one form field uid with its section index and an optional item index.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid

/**
 * Only sectionItemDisplayIndex may be null.
 */
data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
    val formFieldUid: FormFieldUid,
    val sectionDisplayIndex: Long,
    val sectionItemDisplayIndex: Long?
)
