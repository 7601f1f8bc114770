/*
 * Holds one company row: its typed id, name, creation and update times, and an optional member
 * group and image link. It also holds the column adapters that turn the typed fields into stored
 * strings and back.
 */
package com.ixlebex.pgfoundation.feature.misc.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class Company(
    val uid: CompanyUid,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
    val memberGroupId: OxygenUid?,
    val imageUrl: String?,
) {
    /**
     * The name and imageUrl fields have no adapter because they are already strings.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<CompanyUid, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val memberGroupIdAdapter: ColumnAdapter<OxygenUid, String>
    )
}
