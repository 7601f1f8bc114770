/*
 * Converts a form layout between its stored record, where type is a DbEnum wrapper, and its model,
 * where it is a plain FormLayoutType.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.extensions

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType

/**
 * A missing or unreadable type becomes FormLayoutType.UNDEFINED, so the model never holds a null
 * type; toFormLayout wraps whatever type the model has.
 */
internal fun FormLayout.toFormLayoutModel(): FormLayoutModel {
    return FormLayoutModel(
        uid = this.uid,
        type = this.type?.enumValue() ?: FormLayoutType.UNDEFINED,
        description = this.description,
        hasSectionAssignees = this.hasSectionAssignees
    )
}

internal fun FormLayoutModel.toFormLayout(): FormLayout {
    return FormLayout(
        uid = this.uid,
        type = DbEnum.Value(enum = this.type),
        description = this.description,
        hasSectionAssignees = this.hasSectionAssignees
    )
}
