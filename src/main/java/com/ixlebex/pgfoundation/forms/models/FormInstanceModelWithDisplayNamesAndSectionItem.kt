/*
 * Carries one flat row that pairs a form instance's metadata and creator, updater and template
 * display names with the section and section-item position of a single form field.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * As a data class it compares by value and supports copy; the section item index and label may be
 * null, while the section index and field uid must always be set.
 */
data class FormInstanceModelWithDisplayNamesAndSectionItem(
    val uid: FormInstanceUid,
    val createdAt: AbsoluteDateTime,
    val createdByDisplayName: String?,
    val formDate: RelativeDate?,
    val formNum: Long?,
    val formTemplateUid: FormTemplateUid,
    val formTemplateDisplayName: String?,
    val name: String?,
    val status: FormInstanceStatus,
    val updatedAt: AbsoluteDateTime,
    val updatedByDisplayName: String?,
    val sectionDisplayIndex: Long,
    val sectionItemDisplayIndex: Long?,
    val sectionItemLabel: String?,
    val formFieldUid: FormFieldUid
)
