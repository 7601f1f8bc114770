/*
 * Holds one immutable record that pairs a form instance's own fields and the display names of its
 * creator, updater and template with one section position, an optional item position, a label and
 * a form field uid.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * As a data class it compares and hashes by all fifteen values, so two records for the same
 * instance differ when their section, item, label or field differs; sectionItemDisplayIndex may be
 * null while sectionDisplayIndex and formFieldUid may not.
 */
data class GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
    val uid: FormInstanceUid,

    val createdAt: AbsoluteDateTime,

    val createdByDisplayName: String?,

    val formDate: RelativeDate?,

    val formNum: Long?,

    val formTemplateUid: FormTemplateUid,

    val name: String?,

    val status: DbEnum<FormInstanceStatus>,

    val updatedAt: AbsoluteDateTime,

    val updatedByDisplayName: String?,

    val formTemplateDisplayName: String?,

    val sectionDisplayIndex: Long,

    val sectionItemDisplayIndex: Long?,

    val label: String?,

    val formFieldUid: FormFieldUid
)
