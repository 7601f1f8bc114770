package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Queries here run on the driver passed in. TransacterImpl also supplies createArguments, which
 * turns a count into a parenthesised list of that many placeholders.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /*
   * Runs the full asset and system filter, ordered by creation date, newest first.
   */
  private inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
    private val statusUids: Collection<AssetStatusUid>,
    private val categoryUids: Collection<AssetCategoryUid>,
    private val locationIds: Collection<String>,
    private val cav1: String?,
    private val cav2: String?,
    private val cav3: String?,
    private val cav4: String?,
    private val cav5: String?,
    private val cav6: String?,
    private val cav7: String?,
    private val cav8: String?,
    private val cav9: String?,
    private val cav10: String?,
    private val cat1: String?,
    private val cat2: String?,
    private val cat3: String?,
    private val cat4: String?,
    private val cat5: String?,
    private val cat6: String?,
    private val cat7: String?,
    private val cat8: String?,
    private val cat9: String?,
    private val cat10: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The identifier is null because the SQL text changes from call to call. The IN lists grow
     * with statusUids, categoryUids and locationIds, and each attribute block switches between IS
     * and == depending on whether cat1..cat10 and cav1..cav10 are null. One cached statement could
     * not serve every call.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
      |a.createdAt AS "createdAt",
      |"asset" AS "entityType"
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |WHERE ? = 1 
      |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
      |AND (1 != ? OR ((? IS NOT NULL))
      |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
      |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
      |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
      |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
      |        AND (1 != ? OR openIssuesCount > 0)
      |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
      |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                -- TEXT comparison, we use a LIKE statement for broadening the results
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                -- DATE comparison, performing a date range comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                -- EXACT comparison, converting to string so we can compare two varchars
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |UNION
      |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name AS "categoryName", ss.label AS "label", ss.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
      |sys.createdAt AS "createdAt", "system" AS "entityType"
      |FROM AssetSystem sys
      |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
      |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
      |WHERE (1 != ? OR (? IS NOT NULL)
      |    AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
      |    )
      |)
      |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
      |AND (1 != ? OR (sys.statusId IN ${createArguments(count = statusUids.size)}))
      |AND (1 != ? OR (sys.categoryId IN ${createArguments(count = categoryUids.size)}))
      |ORDER BY createdAt DESC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters =
          statusUids.size + 358 + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size,
    ) {
      // These values are bound before any list, so their positions never depend on collection
      // sizes.
      bindBoolean(1, true)
      bindBoolean(2, true)
      bindBoolean(3, true)
      bindBoolean(4, true)
      bindLong(5, 1)
      bindString(6, null)
      // Each list takes as many consecutive positions as it has elements, so every later index
      // adds that size. With 2 statuses they fill 7 and 8, and the next value lands on 9.
      statusUids.forEachIndexed { index, arg ->
        bindString(7 + index, arg)
      }
      bindBoolean(7 + statusUids.size, true)
      categoryUids.forEachIndexed { index, arg ->
        bindString(7 + statusUids.size + 1 + index, arg)
      }
      // With 2 statuses and 1 category this flag sits at 11, and the location values start at 12.
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size, true)
      locationIds.forEachIndexed { index, arg ->
        bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + index, arg)
      }
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size, true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 1, true)
      bindLong(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 2, 2)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3, true)
      // Offsets from here on count from the end of the location list. Adding, removing or
      // reordering one binding shifts every binding after it, down to limit and offset.
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 1,
          cat1)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 2,
          cat1)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 3, true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 4,
          cat1)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5,
          cat1)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 1,
          cav1)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 2,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 3,
          cat2)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 4,
          cat2)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 5,
          cav2)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 6,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 7,
          cat3)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 8,
          cat3)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 9,
          cav3)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 10,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 11,
          cat4)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 12,
          cat4)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 13,
          cav4)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 14,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 15,
          cat5)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 16,
          cat5)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 17,
          cav5)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 18,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 19,
          cat6)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 20,
          cat6)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 21,
          cav6)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 22,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 23,
          cat7)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 24,
          cat7)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 25,
          cav7)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 26,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 27,
          cat8)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 28,
          cat8)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 29,
          cav8)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 30,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 31,
          cat9)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 32,
          cat9)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 33,
          cav9)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 34,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 35,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 36,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 37,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 38,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 39,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 40,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 41,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 42,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 43,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 44,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 45,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 46,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 47,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 48,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 49,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 50,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 51,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 52,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 53,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 54,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 55,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 56,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 57,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 58,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 59,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 60,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 61,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 62,
          true)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 63,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 64,
          cat10)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 65,
          cav10)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 66,
          true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 67,
          true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 68,
          true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 69,
          true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 70,
          true)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 71,
          true)
      bindLong(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 72, 1)
      bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 73,
          null)
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 74,
          true)
      // The status and category lists are bound a second time, after all the attribute values.
      // This is why their sizes appear twice in the parameter total.
      statusUids.forEachIndexed { index, arg ->
        bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 75
            + index, arg)
      }
      bindBoolean(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 75
          + statusUids.size, true)
      categoryUids.forEachIndexed { index, arg ->
        bindString(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 75
            + statusUids.size + 1 + index, arg)
      }
      // Limit and offset take the last two positions because LIMIT ? OFFSET ? closes the
      // statement. Their indices move whenever any list changes size.
      bindLong(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 75 +
          statusUids.size + 1 + categoryUids.size, limit)
      bindLong(7 + statusUids.size + 1 + categoryUids.size + 1 + locationIds.size + 3 + 5 + 75 +
          statusUids.size + 1 + categoryUids.size + 1, offset)
    }
  }
}
