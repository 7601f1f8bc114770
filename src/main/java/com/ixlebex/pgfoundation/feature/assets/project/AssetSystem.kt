/*
 * Models an asset system row with audit and soft-delete fields, a version number and optional
 * category and status links, plus its SQLDelight column adapters.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetSystem(

    val uid: AssetSystemUid,

    val createdAt: AbsoluteDateTime,

    val createdBy: String,

    val updatedAt: AbsoluteDateTime,

    val updatedBy: String,

    val deletedAt: AbsoluteDateTime?,

    val deletedBy: String?,

    val isActive: Boolean,

    val version: Int,

    val name: String,

    val description: String?,

    val categoryId: AssetSystemCategoryUid?,

    val statusId: AssetStatusUid?,
) {
    /**
     * Only columns with custom Kotlin types get an adapter: uids and timestamps are stored as
     * String, and version is stored as Long but read back as Int. The nullable deletedAt,
     * categoryId and statusId columns still take adapters with non-null types.
     */
    class Adapter(
  public val uidAdapter: ColumnAdapter<AssetSystemUid, String>,
  public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  public val deletedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  public val versionAdapter: ColumnAdapter<Int, Long>,
  public val categoryIdAdapter: ColumnAdapter<AssetSystemCategoryUid, String>,
  public val statusIdAdapter: ColumnAdapter<AssetStatusUid, String>,
)
}
