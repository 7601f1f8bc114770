package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Groups the asset-and-system list queries. Transaction support comes from TransacterImpl over the
 * given driver.
 */
class AssetWithSystemsListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {

  /**
   * One query returns assets and asset systems together as list rows, filtered by status,
   * category, location, free text and up to ten custom-attribute slots. Each slot pairs a type
   * code catN with a value cavN, and a slot whose values are null takes the IS form of each
   * comparison.
   */
  private inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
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
     * Each custom-attribute CASE picks its match by the type code in catN. For '2' and '6', the
     * bound value holds two bounds split at a literal '?' character, so "10?20" gives the lower
     * bound "10" and the upper bound "20". That '?' sits inside quotes, so it is not a placeholder
     * and is not counted as a parameter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments(n) returns a parenthesised list of n placeholders, so 3 gives "(?, ?, ?)".
      // That list is spliced straight into the SQL text. An empty collection gives "()", which in
      // SQLite matches no row.
      val statusUidsIndexes = createArguments(statusUids.size)
      // This list appears in both the asset and the system half, so each category value takes two
      // placeholder positions in the text.
      val categoryUidsIndexes = createArguments(categoryUids.size)
      // The declared parameter count adds the status and category sizes twice because both halves
      // of the UNION splice in the same lists. With 2 statuses, 1 category and 3 locations it is
      // 358 + 2 + 1 + 3 + 2 + 1 = 367.
      val locationIdsIndexes = createArguments(locationIds.size)
      // A null argument only matches NULL through IS, so the operator follows the argument
      return driver.executeQuery(null, """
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
    |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
    |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
    |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
    |        AND (1 != ? OR openIssuesCount > 0)
    |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                -- TEXT comparison, we use a LIKE statement for broadening the results
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                -- DATE comparison, performing a date range comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                -- EXACT comparison, converting to string so we can compare two varchars
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav1 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '3' THEN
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
    |UNION
    |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name, ss.label AS "label", ss.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
    | sys.createdAt AS "createdAt", "system" AS "entityType"
    |FROM AssetSystem sys
    |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
    |WHERE (1 != ? OR ((? IS NOT NULL))
    |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'))
    |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR (sys.statusId IN $statusUidsIndexes))
    |AND (1 != ? OR (sys.categoryId IN $categoryUidsIndexes))
    |ORDER BY name ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 358 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size) {
        // Indexes 0 to 79 hold ten custom-attribute slots of eight values each: that slot's catN
        // seven times, then its cavN. Slot k therefore starts at 8 * (k - 1), so slot 3 starts at
        // 16.
        bindString(0, cat1)
        bindString(1, cat1)
        bindString(2, cat1)
        bindString(3, cat1)
        bindString(4, cat1)
        bindString(5, cat1)
        bindString(6, cat1)
        // cavN closes each slot of eight. A null cavN or catN binds as SQL NULL.
        bindString(7, cav1)
        // Slot 2 follows the same eight-value layout as slot 1, beginning at 8.
        bindString(8, cat2)
        bindString(9, cat2)
        bindString(10, cat2)
        bindString(11, cat2)
        bindString(12, cat2)
        bindString(13, cat2)
        bindString(14, cat2)
        bindString(15, cav2)
        bindString(16, cat3)
        bindString(17, cat3)
        bindString(18, cat3)
        bindString(19, cat3)
        bindString(20, cat3)
        bindString(21, cat3)
        bindString(22, cat3)
        bindString(23, cav3)
        bindString(24, cat4)
        bindString(25, cat4)
        bindString(26, cat4)
        bindString(27, cat4)
        bindString(28, cat4)
        bindString(29, cat4)
        bindString(30, cat4)
        bindString(31, cav4)
        bindString(32, cat5)
        bindString(33, cat5)
        bindString(34, cat5)
        bindString(35, cat5)
        bindString(36, cat5)
        bindString(37, cat5)
        bindString(38, cat5)
        bindString(39, cav5)
        bindString(40, cat6)
        bindString(41, cat6)
        bindString(42, cat6)
        bindString(43, cat6)
        bindString(44, cat6)
        bindString(45, cat6)
        bindString(46, cat6)
        bindString(47, cav6)
        bindString(48, cat7)
        bindString(49, cat7)
        bindString(50, cat7)
        bindString(51, cat7)
        bindString(52, cat7)
        bindString(53, cat7)
        bindString(54, cat7)
        bindString(55, cav7)
        bindString(56, cat8)
        bindString(57, cat8)
        bindString(58, cat8)
        bindString(59, cat8)
        bindString(60, cat8)
        bindString(61, cat8)
        bindString(62, cat8)
        bindString(63, cav8)
        bindString(64, cat9)
        bindString(65, cat9)
        bindString(66, cat9)
        bindString(67, cat9)
        bindString(68, cat9)
        bindString(69, cat9)
        bindString(70, cat9)
        bindString(71, cav9)
        bindString(72, cat10)
        bindString(73, cat10)
        bindString(74, cat10)
        bindString(75, cat10)
        bindString(76, cat10)
        bindString(77, cat10)
        bindString(78, cat10)
        // Index 79 is the last fixed position. Everything after it depends on the collection
        // sizes.
        bindString(79, cav10)
        // Collection values start right after the 80 fixed slot values, in the order status,
        // category, location. Status values are bound through their toString form.
        statusUids.forEachIndexed { index, it ->
          bindString(80 + index, it.toString())
        }
        // Category values start after all status values. With 2 statuses, categories begin at 82.
        categoryUids.forEachIndexed { index, it ->
          bindString(80 + statusUids.size + index, it.toString())
        }
        // Location values start after statuses and categories. With 2 statuses and 3 categories,
        // statuses take 80 and 81, categories take 82 to 84, and locations start at 85.
        locationIds.forEachIndexed { index, it ->
          bindString(80 + statusUids.size + categoryUids.size + index, it)
        }
      }
    }
  }
}
