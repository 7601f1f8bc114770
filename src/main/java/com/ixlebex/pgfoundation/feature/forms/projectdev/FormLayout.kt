/*
 * Row model for a form layout, with its type wrapped in DbEnum.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType

data class FormLayout(
    val uid: FormLayoutUid,
    val type: DbEnum<FormLayoutType>,
    val description: String?,
    val hasSectionAssignees: Boolean
) {
    /**
     * Only uid and type need adapters, because description and hasSectionAssignees map to native
     * column types.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<FormLayoutType>, String>
    )
}
