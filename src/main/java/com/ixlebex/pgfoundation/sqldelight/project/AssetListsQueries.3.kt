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
 * Query holder for asset lists. The Asset adapter turns typed document, status and category uids
 * into the strings the Asset table stores before they are bound, and transactions come from
 * TransacterImpl over the same driver used for queries.
 */
public class AssetListsQueries(
  driver: SqlDriver,
  private val Asset: Asset.Adapter,
) : TransacterImpl(driver) {

  // Lists 3D-model assets filtered by document, status, category, location
  // and up to ten custom attribute conditions.
  private inner class AllAssetsBy3DModelQuery<out T : Any>(
    private val documentId: DocumentUid?,
    private val statusUids: Collection<AssetStatusUid>,
    private val categoryUids: Collection<AssetCategoryUid>,
    private val locationIds: Collection<String>,
    private val customAttributeValue1: String?,
    private val customAttributeValue2: String?,
    private val customAttributeValue3: String?,
    private val customAttributeValue4: String?,
    private val customAttributeValue5: String?,
    private val customAttributeValue6: String?,
    private val customAttributeValue7: String?,
    private val customAttributeValue8: String?,
    private val customAttributeValue9: String?,
    private val customAttributeValue10: String?,
    private val customAttributeType1: String?,
    private val customAttributeType2: String?,
    private val customAttributeType3: String?,
    private val customAttributeType4: String?,
    private val customAttributeType5: String?,
    private val customAttributeType6: String?,
    private val customAttributeType7: String?,
    private val customAttributeType8: String?,
    private val customAttributeType9: String?,
    private val customAttributeType10: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners hear about this query when any of these five tables reports a change. Changes
     * reported only for other tables do not reach them.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetModelSyncRecord", "Document", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * This must name the same tables as addListener. A table left out here would keep the listener
     * registered for that table after removal.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetModelSyncRecord", "Document", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * The SQL text depends on the collection sizes and on which nullable filters are null, so no
     * statement identifier is passed and the driver does not keep it under one fixed key. The
     * parameter count given to the driver is 346 plus the three collection sizes: two statuses,
     * one category and no locations give 349. GROUP BY a.uid yields one row per asset.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives a parenthesised placeholder list for an IN clause, "(?, ?, ?)" for
      // three items and "()" for none. An empty collection is paired with a 0 flag, so "1 != 0" is
      // true and the IN test never decides the row.
      val allAsset3DModeArguments = createArguments(count = statusUids.size)
      // categoryGraph starts a depth-1 row for every category, with itself as rootParentId, and
      // walks down to children, but it does not descend below a category whose isRoot is 1. With A
      // the parent of B and neither marked root, B gets (depth 1, rootParentId B) and (depth 2,
      // rootParentId A). HAVING MAX(categoryGraph.depth) with GROUP BY uses SQLite's rule that
      // bare columns come from the row holding the maximum, so the depth-2 row and A drive the
      // status step set lookup. An asset with no matching category row has a NULL maximum and
      // fails HAVING.
      val allAsset3DArguments_ = createArguments(count = categoryUids.size)
      // When the category root has no AssetCategoryStatusStepSet row, status lookup falls back to
      // the step set with isDefault = 1. The status colour is matched against the JSON bound to
      // json_each, whose keys become colorIndex, and IFNULL supplies a bound fallback when no key
      // matches. openIssuesCount counts distinct GGIssue uids that share a relationship with an
      // "asset" entry for this asset and whose status is neither 'closed' nor 'completed'.
      val locationIds_ = createArguments(count = locationIds.size)
      // Null values are compared with IS, since = never matches NULL in SQL
      return driver.executeQuery(identifier = null, sql = """
          |WITH RECURSIVE
          |  categoryGraph(uid, depth, isRoot, rootParentId)
          |	AS (SELECT uid, 1, isRoot, uid
          |        FROM AssetCategory
          |        UNION ALL
          |            SELECT c.uid, categoryGraph.depth + 1, c.isRoot, rootParentId
          |            FROM AssetCategory c
          |            JOIN categoryGraph ON categoryGraph.uid = c.parentId AND categoryGraph.isRoot != 1
          |    ),
          |colorsTable(colorIndex, color) AS (SELECT key, value FROM json_each(json(?)))
          |
          |SELECT a.uid, amsr.modelSvf2Id, IFNULL(co.colorIndex, ?) AS colorIndex,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM  AssetModelSyncRecord amsr
          |JOIN  Asset a ON a.uid = amsr.assetId
          |LEFT JOIN categoryGraph ON a.categoryId = categoryGraph.uid
          |LEFT JOIN AssetCategoryStatusStepSet acs ON categoryGraph.rootParentId = acs.categoryId
          |LEFT JOIN AssetStatusStepSet ass ON ass.uid = acs.statusStepSetId
          |LEFT JOIN AssetStatus s ON s.statusStepSetId = IFNULL(acs.statusStepSetId, (SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)) AND a.statusId = s.uid
          |LEFT JOIN colorsTable co ON co.color = s.color
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE d.uid ${if (documentId == null) "IS" else "="} ?
          |        AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN $allAsset3DModeArguments))
          |        AND (1 != ? OR (a.categoryId IN $allAsset3DArguments_))
          |        AND (1 != ? OR (locationId IN $locationIds_))
          |        AND (1 != ? OR openIssuesCount > 0)
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (customAttributeType1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (customAttributeType10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (customAttributeValue10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |    GROUP BY a.uid
          |    HAVING MAX(categoryGraph.depth)
          """.trimMargin(), mapper = mapper, parameters = 346 + statusUids.size + categoryUids.size + locationIds.size) {
        // The bound type code picks the comparison for each custom attribute: '1' substring LIKE,
        // '2' text range, '3' multiselect, '4' numeric <=, '5' numeric >=, '6' numeric range,
        // anything else exact text equality. Values are read with json_extract at '$.' followed by
        // the bound key as-is. Adding 0 forces a numeric comparison, so a stored "9" sorts below a
        // bound "10", where text order would put it above. A range value holds both ends split at
        // the first '?', so "10?20" gives "10" and "20". The quoted '?' inside instr is a literal
        // character, not a placeholder, and takes no binding. Multiselect matches when the count
        // of stored elements found in the bound JSON array equals that array's length: stored
        // ["a","b","c"] with ["a","b"] gives 2 == 2 and matches, while ["a","d"] gives 1 and does
        // not. The exact branch appends '' so a numeric JSON 5 compares as the text '5'.
        bindLong(2, 8.toLong())
        // A null document binds SQL NULL, and the text was built with IS for that case. With "=",
        // the unmatched LEFT JOIN rows on latestBubbleUrn = syncedModelVersionUrn are dropped by
        // this test.
        bindString(3, documentId?.let { Asset.documentIdAdapter.encode(it) })
        // The flag is 1 only when customAttributeValue1 is non-null. With 0 the whole text-search
        // condition holds for every row. The LIKE clauses use '\' as the escape, so a literal '%'
        // or '_' in the search text must be written '\%' or '\_'.
        bindLong(4, if ((customAttributeValue1 != null)) 1 else 0)
        // A positional placeholder cannot be reused, so the same search text is bound once for
        // each place it appears.
        bindString(5, customAttributeValue1)
        bindString(6, customAttributeValue1)
        bindString(7, customAttributeValue1)
        bindString(8, customAttributeValue1)
        bindString(9, customAttributeValue1)
        bindString(10, customAttributeValue1)
        // The status flag is 0 for an empty collection, so the "IN ()" test is skipped.
        bindLong(11, if (statusUids.isNotEmpty()) 1 else 0)
        // Status uids take positions 12 through 11 + statusUids.size, which is why every later
        // index adds statusUids.size. Two statuses fill 12 and 13 and push the category flag to
        // 14.
        statusUids.forEachIndexed { index, status_uid ->
          bindString(12 + index, status_uid?.let { Asset.statusIdAdapter.encode(it) })
        }
        // The category flag sits right after the last status position and follows the same 1/0
        // rule.
        bindLong(12 + statusUids.size, if (categoryUids.isNotEmpty()) 1 else 0)
        // Categories go through categoryIdAdapter, as statuses go through statusIdAdapter, so
        // bound strings use the same encoding as the stored column. Two statuses and three
        // categories put these at 15, 16 and 17.
        categoryUids.forEachIndexed { index, category_uid ->
          bindString(13 + statusUids.size + index, category_uid?.let {
              Asset.categoryIdAdapter.encode(it) })
        }
        // Location flag. Locations are bound as plain strings with no adapter.
        bindLong(13 + statusUids.size + categoryUids.size, if (locationIds.isNotEmpty()) 1 else 0)
        // From here on every index is offset by all three sizes. Reordering the three loops would
        // shift every binding that follows.
        locationIds.forEachIndexed { index, location_id ->
          bindString(14 + statusUids.size + categoryUids.size + index, location_id)
        }
        // The 2 and the run of NULLs after it fill the block the SQL comment calls a workaround
        // for nullable custom-attribute values.
        bindLong(15 + statusUids.size + categoryUids.size + locationIds.size, 2)
        bindString(16 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(17 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(18 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(19 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(20 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(21 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(22 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(23 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(24 + statusUids.size + categoryUids.size + locationIds.size, null)
        // This second block has the same shape: a 2 followed by nine NULLs.
        bindLong(25 + statusUids.size + categoryUids.size + locationIds.size, 2)
        bindString(26 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(27 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(28 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(29 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(30 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(31 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(32 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(33 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindString(34 + statusUids.size + categoryUids.size + locationIds.size, null)
        // Attribute 2's flag is 0 only when both value and type are null or blank, so a blank
        // value with a non-blank type still turns the condition on. The flag at index 4 instead
        // tests only customAttributeValue1 for null.
        bindLong(35 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue2.isNullOrBlank()
            && customAttributeType2.isNullOrBlank()) 0 else 1)
        // orEmpty turns a null value or type into "", so these positions never bind SQL NULL. IS
        // versus == in the text is still chosen from the Kotlin fields' nullness when the SQL
        // string is built.
        bindString(36 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue2.orEmpty())
        bindString(37 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(38 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(39 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(40 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        // Every attribute block repeats one layout: flag, value, four types, value, ten types,
        // value, then NULL, 19 positions in all.
        bindString(41 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue2.orEmpty())
        bindString(42 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(43 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(44 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(45 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(46 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(47 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(48 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(49 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(50 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(51 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType2.orEmpty())
        bindString(52 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue2.orEmpty())
        // This NULL closes attribute 2's block, and attribute 3 starts at the next position.
        bindString(53 + statusUids.size + categoryUids.size + locationIds.size, null)
        // Attribute 3 starts at 54, 19 after attribute 2 at 35. Blocks 4 through 10 start at 73,
        // 92, 111, 130, 149, 168 and 187, so adding or removing one position in any block moves
        // every later block.
        bindLong(54 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue3.isNullOrBlank()
            && customAttributeType3.isNullOrBlank()) 0 else 1)
        bindString(55 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue3.orEmpty())
        bindString(56 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(57 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(58 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(59 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(60 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue3.orEmpty())
        bindString(61 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(62 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(63 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(64 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(65 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(66 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(67 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(68 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(69 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(70 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType3.orEmpty())
        bindString(71 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue3.orEmpty())
        bindString(72 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(73 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue4.isNullOrBlank()
            && customAttributeType4.isNullOrBlank()) 0 else 1)
        bindString(74 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue4.orEmpty())
        bindString(75 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(76 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(77 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(78 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(79 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue4.orEmpty())
        bindString(80 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(81 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(82 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(83 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(84 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(85 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(86 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(87 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(88 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(89 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType4.orEmpty())
        bindString(90 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue4.orEmpty())
        bindString(91 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(92 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue5.isNullOrBlank()
            && customAttributeType5.isNullOrBlank()) 0 else 1)
        bindString(93 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue5.orEmpty())
        bindString(94 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(95 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(96 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(97 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(98 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue5.orEmpty())
        bindString(99 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(100 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(101 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(102 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(103 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(104 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(105 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(106 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(107 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(108 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType5.orEmpty())
        bindString(109 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue5.orEmpty())
        bindString(110 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(111 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue6.isNullOrBlank()
            && customAttributeType6.isNullOrBlank()) 0 else 1)
        bindString(112 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue6.orEmpty())
        bindString(113 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(114 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(115 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(116 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(117 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue6.orEmpty())
        bindString(118 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(119 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(120 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(121 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(122 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(123 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(124 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(125 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(126 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(127 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType6.orEmpty())
        bindString(128 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue6.orEmpty())
        bindString(129 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(130 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue7.isNullOrBlank()
            && customAttributeType7.isNullOrBlank()) 0 else 1)
        bindString(131 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue7.orEmpty())
        bindString(132 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(133 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(134 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(135 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(136 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue7.orEmpty())
        bindString(137 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(138 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(139 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(140 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(141 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(142 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(143 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(144 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(145 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(146 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType7.orEmpty())
        bindString(147 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue7.orEmpty())
        bindString(148 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(149 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue8.isNullOrBlank()
            && customAttributeType8.isNullOrBlank()) 0 else 1)
        bindString(150 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue8.orEmpty())
        bindString(151 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(152 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(153 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(154 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(155 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue8.orEmpty())
        bindString(156 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(157 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(158 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(159 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(160 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(161 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(162 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(163 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(164 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(165 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType8.orEmpty())
        bindString(166 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue8.orEmpty())
        bindString(167 + statusUids.size + categoryUids.size + locationIds.size, null)
        bindLong(168 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue9.isNullOrBlank()
            && customAttributeType9.isNullOrBlank()) 0 else 1)
        bindString(169 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue9.orEmpty())
        bindString(170 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(171 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(172 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(173 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(174 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue9.orEmpty())
        bindString(175 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(176 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(177 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(178 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(179 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(180 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(181 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(182 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(183 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(184 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType9.orEmpty())
        bindString(185 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue9.orEmpty())
        bindString(186 + statusUids.size + categoryUids.size + locationIds.size, null)
        // Attribute 10's block has no trailing NULL and ends at 204 plus the three sizes, the last
        // index bound here.
        bindLong(187 + statusUids.size + categoryUids.size + locationIds.size, if (customAttributeValue10.isNullOrBlank()
            && customAttributeType10.isNullOrBlank()) 0 else 1)
        bindString(188 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue10.orEmpty())
        bindString(189 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(190 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(191 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(192 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(193 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue10.orEmpty())
        bindString(194 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(195 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(196 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(197 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(198 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(199 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(200 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(201 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(202 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(203 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeType10.orEmpty())
        bindString(204 + statusUids.size + categoryUids.size + locationIds.size,
            customAttributeValue10.orEmpty())
      }
    }
  }
}
