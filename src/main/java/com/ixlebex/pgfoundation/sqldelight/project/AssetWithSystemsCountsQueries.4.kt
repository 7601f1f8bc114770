package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Runs the asset and system count queries against the given driver; TransacterImpl adds
 * transaction support on the same driver.
 */
class AssetWithSystemsCountsQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  // Counts the assets and systems that match the full filter, including ten custom attribute conditions.
  private inner class CountAssetsFullFilterQuery<out T : Any>(
    internal val statusUids: Collection<AssetStatusUid>,
    internal val categoryUids: Collection<AssetCategoryUid>,
    internal val locationIds: Collection<kotlin.String>,
    internal val cav1: kotlin.String?,
    internal val cav2: kotlin.String?,
    internal val cav3: kotlin.String?,
    internal val cav4: kotlin.String?,
    internal val cav5: kotlin.String?,
    internal val cav6: kotlin.String?,
    internal val cav7: kotlin.String?,
    internal val cav8: kotlin.String?,
    internal val cav9: kotlin.String?,
    internal val cav10: kotlin.String?,
    internal val cat1: kotlin.String?,
    internal val cat2: kotlin.String?,
    internal val cat3: kotlin.String?,
    internal val cat4: kotlin.String?,
    internal val cat5: kotlin.String?,
    internal val cat6: kotlin.String?,
    internal val cat7: kotlin.String?,
    internal val cat8: kotlin.String?,
    internal val cat9: kotlin.String?,
    internal val cat10: kotlin.String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The SQL text is rebuilt on every call because both the placeholder lists and the operators
     * spliced into the text depend on the arguments. That is also why identifier is null: no
     * single cached statement could serve every combination.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives one placeholder per element, so three status uids give a
      // parenthesised list of three "?". The same string is spliced into the asset count and the
      // system count, so each list is bound twice.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // The category list follows the status list in both counts, so its indexes are shifted by
      // statusUids.size.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // The location list only appears in the asset count, so it shifts asset indexes but not
      // system indexes.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // A null argument only matches NULL through IS, not through ==
      val cat1TextOp = if (cat1 == null) "IS" else "=="
      // The six type operators of one attribute are all derived from the same type, so they always
      // hold the same word. Each one is spliced into its own WHEN. A null type compared with IS
      // against '1' to '6' never matches, so the CASE falls through to the exact comparison.
      val cat1DateOp = if (cat1 == null) "IS" else "=="
      val cat1MultiOp = if (cat1 == null) "IS" else "=="
      val cat1LteOp = if (cat1 == null) "IS" else "=="
      val cat1GteOp = if (cat1 == null) "IS" else "=="
      val cat1BetweenOp = if (cat1 == null) "IS" else "=="
      // The exact operator follows the value, not the type. With a null value it becomes IS, so
      // "(json_extract(...) || '') IS NULL" matches assets where the attribute is absent, since
      // NULL || '' stays NULL. With "==" a null value would match nothing.
      val cav1ExactOp = if (cav1 == null) "IS" else "=="
      // Attributes 2 to 10 repeat the pattern of attribute 1. Only "IS" or "==" is ever spliced
      // into the SQL text; every value and type is still bound as a parameter.
      val cat2TextOp = if (cat2 == null) "IS" else "=="
      val cat2DateOp = if (cat2 == null) "IS" else "=="
      val cat2MultiOp = if (cat2 == null) "IS" else "=="
      val cat2LteOp = if (cat2 == null) "IS" else "=="
      val cat2GteOp = if (cat2 == null) "IS" else "=="
      val cat2BetweenOp = if (cat2 == null) "IS" else "=="
      val cav2ExactOp = if (cav2 == null) "IS" else "=="
      val cat3TextOp = if (cat3 == null) "IS" else "=="
      val cat3DateOp = if (cat3 == null) "IS" else "=="
      val cat3MultiOp = if (cat3 == null) "IS" else "=="
      val cat3LteOp = if (cat3 == null) "IS" else "=="
      val cat3GteOp = if (cat3 == null) "IS" else "=="
      val cat3BetweenOp = if (cat3 == null) "IS" else "=="
      val cav3ExactOp = if (cav3 == null) "IS" else "=="
      val cat4TextOp = if (cat4 == null) "IS" else "=="
      val cat4DateOp = if (cat4 == null) "IS" else "=="
      val cat4MultiOp = if (cat4 == null) "IS" else "=="
      val cat4LteOp = if (cat4 == null) "IS" else "=="
      val cat4GteOp = if (cat4 == null) "IS" else "=="
      val cat4BetweenOp = if (cat4 == null) "IS" else "=="
      val cav4ExactOp = if (cav4 == null) "IS" else "=="
      val cat5TextOp = if (cat5 == null) "IS" else "=="
      val cat5DateOp = if (cat5 == null) "IS" else "=="
      val cat5MultiOp = if (cat5 == null) "IS" else "=="
      val cat5LteOp = if (cat5 == null) "IS" else "=="
      val cat5GteOp = if (cat5 == null) "IS" else "=="
      val cat5BetweenOp = if (cat5 == null) "IS" else "=="
      val cav5ExactOp = if (cav5 == null) "IS" else "=="
      val cat6TextOp = if (cat6 == null) "IS" else "=="
      val cat6DateOp = if (cat6 == null) "IS" else "=="
      val cat6MultiOp = if (cat6 == null) "IS" else "=="
      val cat6LteOp = if (cat6 == null) "IS" else "=="
      val cat6GteOp = if (cat6 == null) "IS" else "=="
      val cat6BetweenOp = if (cat6 == null) "IS" else "=="
      val cav6ExactOp = if (cav6 == null) "IS" else "=="
      val cat7TextOp = if (cat7 == null) "IS" else "=="
      val cat7DateOp = if (cat7 == null) "IS" else "=="
      val cat7MultiOp = if (cat7 == null) "IS" else "=="
      val cat7LteOp = if (cat7 == null) "IS" else "=="
      val cat7GteOp = if (cat7 == null) "IS" else "=="
      val cat7BetweenOp = if (cat7 == null) "IS" else "=="
      val cav7ExactOp = if (cav7 == null) "IS" else "=="
      val cat8TextOp = if (cat8 == null) "IS" else "=="
      val cat8DateOp = if (cat8 == null) "IS" else "=="
      val cat8MultiOp = if (cat8 == null) "IS" else "=="
      val cat8LteOp = if (cat8 == null) "IS" else "=="
      val cat8GteOp = if (cat8 == null) "IS" else "=="
      val cat8BetweenOp = if (cat8 == null) "IS" else "=="
      val cav8ExactOp = if (cav8 == null) "IS" else "=="
      val cat9TextOp = if (cat9 == null) "IS" else "=="
      val cat9DateOp = if (cat9 == null) "IS" else "=="
      val cat9MultiOp = if (cat9 == null) "IS" else "=="
      val cat9LteOp = if (cat9 == null) "IS" else "=="
      val cat9GteOp = if (cat9 == null) "IS" else "=="
      val cat9BetweenOp = if (cat9 == null) "IS" else "=="
      val cav9ExactOp = if (cav9 == null) "IS" else "=="
      val cat10TextOp = if (cat10 == null) "IS" else "=="
      val cat10DateOp = if (cat10 == null) "IS" else "=="
      val cat10MultiOp = if (cat10 == null) "IS" else "=="
      val cat10LteOp = if (cat10 == null) "IS" else "=="
      val cat10GteOp = if (cat10 == null) "IS" else "=="
      val cat10BetweenOp = if (cat10 == null) "IS" else "=="
      val cav10ExactOp = if (cav10 == null) "IS" else "=="
      // The result is one row whose value is the asset count plus the system count. COUNT(DISTINCT
      // ...) counts an entity once even when the joins give it several rows. A '?' inside quotes
      // is a literal split character, not a parameter. Date and numeric ranges arrive as one
      // string split at the first '?'. For "10?20", the lower bound is substr(v, 1, 3-1) = "10"
      // and the upper bound is substr(v, 4, 5) = "20". The multiselect branch matches only when
      // every element of the given JSON array is found in the asset's stored array. It counts the
      // stored elements that appear in the argument and compares that count with json_array_length
      // of the argument. The search text is wrapped in '%' and uses '\' as the escape, so a
      // literal '%' or '_' in it must be preceded by '\'. The parameter count counts the status
      // and category lists twice and the location list once. For two statuses, one category and no
      // locations it is 2 + 354 + 1 + 0 + 2 + 1 = 360.
      return driver.executeQuery(identifier = null,
          sql = """
          |SELECT
          |((SELECT COUNT(DISTINCT a.uid)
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
          |        AND (1 != ? OR (SELECT EXISTS (SELECT i.uid FROM GGIssue i
          |                                                LEFT JOIN RelationshipEntity r ON r.uid = a.uid
          |                                                LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
          |                                                WHERE rr.uid = i.uid AND i.status NOT IN ('closed', 'completed'))
          |                                              )
          |                )
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? $cat1TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? $cat1DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? $cat1MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat1LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? $cat1GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? $cat1BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav1ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat2TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat2DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat2MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat2LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat2GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat2BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav2ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat3TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat3DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat3MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat3LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat3GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat3BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav3ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat4TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat4DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat4MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat4LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat4GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat4BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav4ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat5TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat5DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat5MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat5LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat5GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat5BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav5ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat6TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat6DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat6MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat6LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat6GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat6BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav6ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat7TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat7DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat7MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat7LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat7GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat7BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav7ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat8TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat8DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat8MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat8LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat8GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat8BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav8ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat9TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat9DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat9MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat9LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat9GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat9BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav9ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat10TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat10DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat10MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat10LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat10GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat10BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav10ExactOp ?
          |            END ))
          |        )
          |    ) +
          | (SELECT COUNT(DISTINCT sys.uid)
          |  FROM AssetSystem sys
          |  LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |  LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |  WHERE sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
          |        AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |        AND (1 != ? OR (sys.statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (sys.categoryId IN $categoryUidsIndexes))
          |    )
          |   )
          """.trimMargin(),
          mapper = mapper,
          parameters = statusUids.size + 354 + categoryUids.size + locationIds.size +
              statusUids.size + categoryUids.size, binders = {
        // Status, category and location lists of the asset count
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 11, statusUid.uid)
        }
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + statusUids.size + 12, categoryUid.uid)
        }
        locationIds.forEachIndexed { index, locationId ->
          bindString(index + statusUids.size + categoryUids.size + 13, locationId)
        }
        val listsSize = statusUids.size + categoryUids.size + locationIds.size
        val values = listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10)
        val types = listOf(cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10)
        // Lists that only carry the custom attribute values and types
        values.forEachIndexed { index, value ->
          bindString(index + listsSize + 15, value)
        }
        types.forEachIndexed { index, type ->
          bindString(index + listsSize + 26, type)
        }
        // Each custom attribute condition takes 31 arguments
        for (attribute in 0 until 10) {
          // Each attribute owns a run of 31 indexes after listsSize + 36. With listsSize 3,
          // attribute 0 starts at 39 and attribute 9 at 3 + 36 + 279 = 318.
          val blockStart = listsSize + 36 + attribute * 31
          // values and types are indexed alike, so cav(n) and cat(n) always land in the same
          // block.
          val value = values[attribute]
          val type = types[attribute]
          // The value is bound at offset 1 and again at offset 30, so both positions get the same
          // string, including null.
          bindString(blockStart + 1, value)
          // The same type string goes to six offsets of the block. This keeps every WHEN of one
          // attribute testing the same type, matching the six operators derived from it.
          for (typeOffset in listOf(2, 5, 12, 16, 19, 22)) {
            bindString(blockStart + typeOffset, type)
          }
          // This is the second binding of the same value in the block, this time at the block's
          // final offset.
          bindString(blockStart + 30, value)
        }
        // Status and category lists of the system count
        val systemListsStart = listsSize + 353
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + systemListsStart, statusUid.uid)
        }
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + systemListsStart + statusUids.size + 1, categoryUid.uid)
        }
      })
    }
  }
}
