package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

/**
 * Runs the asset list query on the given driver. TransacterImpl lets callers wrap several reads in
 * one transaction.
 */
class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Filters assets that are linked to open issues and pages through them, sorting by a choice made
   * at run time. cav1..cav10 hold filter values and cat1..cat10 hold their type codes. The two
   * lists pair up by position, so cav3 is read using cat3. A null cavN turns that attribute filter
   * off. When cavN is set but catN is null, every typed WHEN fails and the exact ELSE comparison
   * is used.
   */
  inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    public val documentId: DocumentUid?,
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
     * The SQL text changes with which values are null and with the three collection sizes, so the
     * statement is rebuilt on every run. The binder below must then push values in exactly the
     * order of the placeholders. A '?' inside quotes, as in instr(?,'?'), is a literal character
     * and not a placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives one placeholder per element, for example "(?, ?, ?)" for three
      // statuses. When a collection is empty its flag is bound as 0, so "1 != 0" is true and the
      // IN list does not restrict the rows.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // The placeholder count must match categoryUids.size, because each element is bound in its
      // own slot.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // The placeholder count must match locationIds.size, because each element is bound in its
      // own slot.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // Only assets related to at least one issue whose status is not closed or completed appear.
      // This is because GGIssue is joined with an inner JOIN. The fixed 354 placeholders break
      // down as follows: 7 for the search text, 2 for documentId, 3 list flags, 22 for the two "2
      // != ?" clauses, 310 for ten attribute blocks of 31 each, 8 for ORDER BY, and 2 for
      // LIMIT/OFFSET. The two "2 != ?" clauses always get 0, so they never filter anything. They
      // only take the ten cav and ten cat values. In ORDER BY only the CASE that matches the sort
      // direction yields values. The other yields NULL for every row, so it has no effect on
      // order. If the direction is neither 'asc' nor 'desc', the order is left undefined. If the
      // sort key is not recognised, rows are ordered by status label. Search text is matched with
      // LIKE and ESCAPE '\', so % and _ in it act as wildcards unless a backslash comes before
      // them.
      return driver.executeQuery(
          identifier = null,
          sql =
              """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |COUNT(DISTINCT i.uid) AS "openIssuesCount"
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE i.status NOT IN ('closed', 'completed')
          |            AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
          |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
          |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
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
          |GROUP BY a.uid
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN a.createdAt
          |                WHEN ? = 'name' THEN a.clientAssetId
          |                WHEN ? = 'openIssues' THEN count(i.uid)
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN a.createdAt
          |                WHEN ? = 'name' THEN a.clientAssetId
          |                WHEN ? = 'openIssues' THEN count(i.uid)
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """
                  .trimMargin(),
          parameters = statusUids.size + 354 + categoryUids.size + locationIds.size,
          binders = {
            // Parameters are bound in the order their placeholders appear in the SQL.
            var index = 0
            fun bindCustomAttribute(key: String?, type: String?, value: String?) {
              // Binds 1 when a filter value is present and 0 when it is not. With 0, "1 != 0" is
              // true and the whole attribute block is skipped. Each call binds exactly 31 values,
              // in the order the placeholders appear in one block.
              bindLong(index++, if (value == null) 0L else 1L)
              // Fills the "? IS NULL" guard that comes before the CASE.
              bindString(index++, value)
              // From here to the LIKE value is the text branch (type '1'): the type, the JSON key
              // appended to '$.', and the substring being searched for.
              bindString(index++, type)
              bindString(index++, key)
              bindString(index++, value)
              // From here is the date branch (type '2'): the type, the key, then the same value
              // five times. Those five fill substr, instr, substr, instr and LENGTH. The value
              // holds both ends of the range split by a literal '?'. For "2020-01-01?2020-12-31",
              // instr returns 11, so the lower end is characters 1-10 and the upper end starts at
              // 12. The comparison is done on strings, so dates must be written in a form that
              // sorts correctly as text.
              bindString(index++, type)
              bindString(index++, key)
              repeat(5) { bindString(index++, value) }
              // From here is the multiselect branch (type '3'). The value must be the text of a
              // JSON array, because it is read by both json_each and json_array_length. A row
              // matches when the count of stored items found in that array equals the array's
              // length. With stored ["a","b","c"] and filter ["a","b"], the count is 2, which
              // equals 2, so it matches. With filter ["a","d"] the count is 1, which does not
              // equal 2, so it does not.
              bindString(index++, type)
              bindString(index++, key)
              bindString(index++, value)
              bindString(index++, value)
              // From here is the "at most" branch (type '4'). Both sides get + 0 so they compare
              // as numbers rather than strings; as text "9" would sort above "10".
              bindString(index++, type)
              bindString(index++, key)
              bindString(index++, value)
              // From here is the "at least" branch (type '5'), again compared as numbers.
              bindString(index++, type)
              bindString(index++, key)
              bindString(index++, value)
              // From here is the numeric range branch (type '6'). It uses the same five-fold split
              // on '?' as the date branch, but each end gets + 0. For example "5?20" becomes the
              // range 5 to 20.
              bindString(index++, type)
              bindString(index++, key)
              repeat(5) { bindString(index++, value) }
              // These are the key and value for the ELSE branch. The stored value gets || '' so
              // that it compares as a string.
              bindString(index++, key)
              bindString(index++, value)
            }
            bindLong(index++, if (query.isNullOrEmpty()) 0L else 1L)
            repeat(6) { bindString(index++, query) }
            bindString(index++, documentId?.value)
            bindString(index++, documentId?.value)
            bindLong(index++, if (statusUids.isEmpty()) 0L else 1L)
            statusUids.forEach { bindString(index++, it.value) }
            bindLong(index++, if (categoryUids.isEmpty()) 0L else 1L)
            categoryUids.forEach { bindString(index++, it.value) }
            bindLong(index++, if (locationIds.isEmpty()) 0L else 1L)
            locationIds.forEach { bindString(index++, it) }
            bindLong(index++, 0L)
            listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10)
                .forEach { bindString(index++, it) }
            bindLong(index++, 0L)
            listOf(cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10)
                .forEach { bindString(index++, it) }
            bindCustomAttribute(cak1, cat1, cav1)
            bindCustomAttribute(cak2, cat2, cav2)
            bindCustomAttribute(cak3, cat3, cav3)
            bindCustomAttribute(cak4, cat4, cav4)
            bindCustomAttribute(cak5, cat5, cav5)
            bindCustomAttribute(cak6, cat6, cav6)
            bindCustomAttribute(cak7, cat7, cav7)
            bindCustomAttribute(cak8, cat8, cav8)
            bindCustomAttribute(cak9, cat9, cav9)
            bindCustomAttribute(cak10, cat10, cav10)
            bindString(index++, sortDir)
            repeat(3) { bindString(index++, orderBy) }
            bindString(index++, sortDir)
            repeat(3) { bindString(index++, orderBy) }
            bindLong(index++, limit)
            bindLong(index++, offset)
          },
          mapper = mapper,
      )
    }
  }
}
