/*
 * Row model for a form folder. Its nullable parentUid has the folder's own uid type, so a folder
 * can point at another folder, and its uids, timestamps and user ids are typed values stored as
 * strings.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class FormFolder(
    val uid: FormFolderUid,
    val parentUid: FormFolderUid?,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val userCreatedAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val updatedBy: OxygenUid?
) {
    /**
     * Holds one string column adapter per typed column, while name needs none. The nullable
     * columns use the same non-null adapter type, since SQLDelight decodes them only when a value
     * is present.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormFolderUid, String>,
        val parentUidAdapter: ColumnAdapter<FormFolderUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdByAdapter: ColumnAdapter<OxygenUid, String>,
        val updatedByAdapter: ColumnAdapter<OxygenUid, String>
    )
}
