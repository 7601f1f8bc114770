/*
 * Turns one database cursor row into an Asset. AssetCursorMapper reads 28 columns by position and
 * runs typed columns through the matching decoders on the AssetAdapter held by the supplied
 * AssetQueries. It then passes all 28 values, in column order, to a FunctionN<Asset>, which builds
 * the result.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN

/**
 * Reads the 28 columns of an Asset row, decoding them through the Asset adapters,
 * and passes them to [mapper].
 */
private class AssetCursorMapper(
    private val mapper: FunctionN<Asset>,
    private val queries: AssetQueries,
) : (SqlCursor) -> Asset {
    /**
     * Indexes 0 to 27 must follow the query's select order. Columns 0–5 and 8 are read with !!, so
     * a SQL null there throws a NullPointerException. The other columns go through ?.let, so a
     * null skips decoding and reaches the mapper as null. Column 3 is read as a Long and column 23
     * as a Double before their adapters decode them.
     */
    override fun invoke(cursor: SqlCursor) = mapper(
    		queries.AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    		queries.AssetAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
    		cursor.getString(2)!!,
    		queries.AssetAdapter.versionAdapter.decode(cursor.getLong(3)!!),
    		queries.AssetAdapter.updatedAtAdapter.decode(cursor.getString(4)!!),
    		cursor.getString(5)!!,
    		cursor.getString(6)?.let { queries.AssetAdapter.deletedAtAdapter.decode(it) },
    		cursor.getString(7),
    		cursor.getString(8)!!,
    		cursor.getString(9)?.let { queries.AssetAdapter.categoryIdAdapter.decode(it) },
    		cursor.getString(10)?.let { queries.AssetAdapter.statusIdAdapter.decode(it) },
    		cursor.getString(11),
    		cursor.getString(12),
    		cursor.getString(13),
    		cursor.getString(14),
    		cursor.getString(15),
    		cursor.getString(16),
    		cursor.getString(17),
    		cursor.getString(18)?.let { queries.AssetAdapter.purchaseDateAdapter.decode(it) },
    		cursor.getString(19),
    		cursor.getString(20)?.let { queries.AssetAdapter.installationDateAdapter.decode(it) },
    		cursor.getString(21)?.let { queries.AssetAdapter.warrantyStartDateAdapter.decode(it) },
    		cursor.getString(22)?.let { queries.AssetAdapter.warrantyEndDateAdapter.decode(it) },
    		cursor.getDouble(23)?.let { queries.AssetAdapter.expectedLifeYearsAdapter.decode(it) },
    		cursor.getString(24),
    		cursor.getString(25),
    		cursor.getString(26),
    		cursor.getString(27)
    )
}
