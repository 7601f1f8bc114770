/*
 * Holds one form layout section record, tying it to its layout by layoutUid, with ordering fields
 * and optional label, description, assignee and section reference. The nested Adapter groups the
 * SQLDelight column adapters that turn the typed ids and enum wrappers into stored strings and
 * back.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType

data class FormLayoutSection(
    val uid: FormLayoutSectionUid,
    val layoutUid: FormLayoutUid,
    val sortIndex: Long,
    val displayIndex: Long,
    val type: DbEnum<FormLayoutSectionType>?,
    val label: String?,
    val labelI18n: String?,
    val description: String?,
    val assigneeId: String?,
    val assigneeType: DbEnum<FormAssigneeType>?,
    val id: FormSectionUid?
) {
    /**
     * Each adapter converts one custom-typed column to its String storage; sortIndex, displayIndex
     * and the plain String fields need none. Nullable columns still take a non-null adapter, which
     * SQLDelight applies only to values that are present.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormLayoutSectionUid, String>,
        val layoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<FormLayoutSectionType>, String>,
        val assigneeTypeAdapter: ColumnAdapter<DbEnum<FormAssigneeType>, String>,
        val idAdapter: ColumnAdapter<FormSectionUid, String>
    )
}
