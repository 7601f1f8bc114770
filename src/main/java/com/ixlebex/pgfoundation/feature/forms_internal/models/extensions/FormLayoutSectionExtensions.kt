/*
 * Converts a layout section between its stored record and its model, changing the index width and
 * the enum wrapping in each direction.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType

/**
 * sortIndex and displayIndex are Longs on the record and Ints on the model. toInt() keeps only the
 * low 32 bits, so indexes are expected to fit in Int range. A null type becomes SECTION and a null
 * assignee type becomes UNDEFINED.
 */
internal fun FormLayoutSection.toFormLayoutSectionModel(): FormLayoutSectionModel {
    return FormLayoutSectionModel(
        uid = this.uid,
        layoutUid = this.layoutUid,
        sortIndex = this.sortIndex.toInt(),
        displayIndex = this.displayIndex.toInt(),
        type = this.type?.enumValue() ?: FormLayoutSectionType.SECTION,
        label = this.label,
        labelI18n = this.labelI18n,
        description = this.description,
        assigneeId = this.assigneeId,
        assigneeType = this.assigneeType?.enumValue() ?: FormAssigneeType.UNDEFINED,
        id = this.id
    )
}

/**
 * Widening back with toLong() loses nothing. Enum fields are wrapped only when the model has them.
 * A null record type that toFormLayoutSectionModel turned into SECTION therefore comes back as
 * DbEnum.Value(SECTION), not null.
 */
internal fun FormLayoutSectionModel.toFormLayoutSection(): FormLayoutSection {
    return FormLayoutSection(
        uid = this.uid,
        layoutUid = this.layoutUid,
        sortIndex = this.sortIndex.toLong(),
        displayIndex = this.displayIndex.toLong(),
        type = this.type?.let { DbEnum.Value(enum = it) },
        label = this.label,
        labelI18n = this.labelI18n,
        description = this.description,
        assigneeId = this.assigneeId,
        assigneeType = this.assigneeType?.let { DbEnum.Value(enum = it) },
        id = this.id
    )
}
