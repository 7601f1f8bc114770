package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Count queries over assets and systems. Extending TransacterImpl lets callers run these reads
 * inside transactions on the same driver.
 */
public class AssetWithSystemsCountsQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * One live count query. Each of the three collections expands to one placeholder per element,
   * and statusUids and categoryUids are used twice, once for assets and once for systems. Whether
   * each cavN and catN is null is read while the SQL text is built, so that text changes with it,
   * not just the bound values.
   */
  private inner class CountAssetsOnlyFilterAndOpenIssuesQuery<out T : Any>(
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
     * Registers directly on the driver with no table keys, so the listener is not narrowed to the
     * tables this query reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(listener = listener)
    }

    /**
     * Removal goes to the driver, so it must get the same listener instance that was passed to
     * addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(listener = listener)
    }

    /**
     * The SQL is rebuilt on every run because the placeholder lists and the IS/== choices depend
     * on the current arguments.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives "(?, ?, ...)" with one marker per element, or "()" for an empty
      // list. SQLite treats "x IN ()" as false, so an enabled status filter with no ids matches
      // nothing.
      val statusUidsPlaceholders = createArguments(count = statusUids.size)
      // Same rule as the status list: when this filter is enabled, an empty list matches no row.
      val categoryUidsPlaceholders = createArguments(count = categoryUids.size)
      // Only the asset part uses this list; systems are never filtered by location.
      val locationIdsPlaceholders = createArguments(count = locationIds.size)
      return driver.executeQuery(null, """
          |SELECT
          |((SELECT COUNT(DISTINCT a.uid)
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |WHERE ? = 1 
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND i.status NOT IN ('closed', 'completed')
          |        AND (1 != ? OR (a.statusId IN $statusUidsPlaceholders))
          |        AND (1 != ? OR (a.categoryId IN $categoryUidsPlaceholders))
          |        AND (1 != ? OR (a.locationId IN $locationIdsPlaceholders))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |    ) +
          | (SELECT COUNT(DISTINCT sys.uid)
          | FROM RelationshipEntity r
          | JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          | JOIN GGIssue i ON r.uid = i.uid
          | JOIN AssetSystem sys ON rr.uid = sys.uid
          | WHERE i.status NOT IN ('closed', 'completed')
          |    AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |    AND (1 != ? OR (sys.statusId IN $statusUidsPlaceholders))
          |    AND (1 != ? OR (sys.categoryId IN $categoryUidsPlaceholders))
          |    )
          |   )
          """.trimMargin(), mapper, 342 + statusUids.size + categoryUids.size + locationIds.size +
          statusUids.size + categoryUids.size) {
        // Status ids are bound in list order starting at index 342. Every later offset adds the
        // sizes of the lists bound before it, so resizing or reordering a list shifts all the
        // indexes that follow.
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 342, statusUid.value)
        }
        // This offset grows with the number of status ids.
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + 343 + statusUids.size, categoryUid.value)
        }
        // This offset grows with the number of status and category ids.
        locationIds.forEachIndexed { index, locationId ->
          bindString(index + 344 + statusUids.size + categoryUids.size, locationId)
        }
        // Status ids are bound a second time, for the system subquery's own IN list.
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 345 + statusUids.size + categoryUids.size + locationIds.size,
              statusUid.value)
        }
        // Category ids are bound a second time, for the system subquery.
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + 346 + statusUids.size + statusUids.size + categoryUids.size +
              locationIds.size, categoryUid.value)
        }
      }
    }
  }
}
