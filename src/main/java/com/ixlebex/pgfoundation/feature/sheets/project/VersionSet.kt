/*
 * Describes one version set record: its name, issuance date, creation and update timestamps,
 * optional author ids and names, and an optional link to a sheet collection.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class VersionSet(
    val uid: VersionSetUid,
    val name: String,
    val issuanceDate: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime,
    val createdBy: String?,
    val createdByName: String?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String?,
    val updatedByName: String?,
    val sheetCollectionUid: SheetCollectionUid?
) {
    /**
     * Groups the SQLDelight column adapters that convert each uid and timestamp field to and from
     * a String column; the plain String fields need no adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<VersionSetUid, String>,
        val issuanceDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val sheetCollectionUidAdapter: ColumnAdapter<SheetCollectionUid, String>
    )
}
