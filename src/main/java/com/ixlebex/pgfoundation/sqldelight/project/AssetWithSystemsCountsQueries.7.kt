package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

public class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {

  /**
   * Counts the assets matching the status, category, location and up to ten custom
   * attribute filters, plus the matching asset systems.
   */
  private inner class CountAssetsOnlyFilterNoOpenIssuesQuery<out T : Any>(
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val locationIds: Collection<String>,
    public val cav1: String?,
    public val cav2: String?,
    public val cav3: String?,
    public val cav4: String?,
    public val cav5: String?,
    public val cav6: String?,
    public val cav7: String?,
    public val cav8: String?,
    public val cav9: String?,
    public val cav10: String?,
    public val cat1: String?,
    public val cat2: String?,
    public val cat3: String?,
    public val cat4: String?,
    public val cat5: String?,
    public val cat6: String?,
    public val cat7: String?,
    public val cat8: String?,
    public val cat9: String?,
    public val cat10: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The result sums a count from Asset and a count from AssetSystem, so the listener is
     * registered on both tables. A write to either table must mark the query stale, or one half of
     * the sum would go out of date.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetSystem", listener = listener)
    }

    /**
     * These table names must match the ones in addListener exactly. If either were missing here,
     * the listener would stay registered on that table after removal and keep being notified.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetSystem", listener = listener)
    }

    // A null filter value is compared with IS so that NULL matches NULL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT
    |(
    |(SELECT COUNT(DISTINCT a.uid)
    |FROM Asset a
    |WHERE ? = 1
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR (statusId IN ${createArguments(statusUids.size)}))
    |        AND (1 != ? OR (categoryId IN ${createArguments(categoryUids.size)}))
    |        AND (1 != ? OR (locationId IN ${createArguments(locationIds.size)}))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav1 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat2 != null) "==" else "IS" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav2 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav3 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav4 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav5 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav6 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav7 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav8 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav9 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav10 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |       ) +
    |   (SELECT COUNT(DISTINCT sys.uid)
    |    FROM AssetSystem sys
    |    WHERE (1 != ? OR (sys.statusId IN ${createArguments(statusUids.size)}))
    |    AND (1 != ? OR (sys.categoryId IN ${createArguments(categoryUids.size)}))
    |    AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |    )
    |)
    """.trimMargin(), mapper, statusUids.size + 342 + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size) {
        }
  }

}
