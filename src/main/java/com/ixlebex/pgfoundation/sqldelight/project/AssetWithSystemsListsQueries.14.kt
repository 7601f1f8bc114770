package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Queries assets and asset systems as one list. AssetAdapter is used only to encode status and
 * category ids, for both halves of the query.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  private val AssetAdapter: Asset.Adapter,
) : TransacterImpl(driver) {
  // Lists assets and systems matching the full set of filters, ordered by name descending.
  private inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
    private val assets_filter: Long,
    private val direct_subcomponents_filter: Long,
    private val direct_subcomponents_systemId: String?,
    private val text_filter: Long,
    private val text_query: String,
    private val status_filter: Long,
    private val statusUids: Collection<AssetStatusUid>,
    private val category_filter: Long,
    private val categoryUids: Collection<AssetCategoryUid>,
    private val location_filter: Long,
    private val locationIds: Collection<String?>,
    private val issues_only_filter: Long,
    private val ca_filter1: Long,
    private val ca_filter2: Long,
    private val ca_filter3: Long,
    private val ca_filter4: Long,
    private val ca_filter5: Long,
    private val ca_filter6: Long,
    private val ca_filter7: Long,
    private val ca_filter8: Long,
    private val ca_filter9: Long,
    private val ca_filter10: Long,
    private val ca_key1: String?,
    private val ca_key2: String?,
    private val ca_key3: String?,
    private val ca_key4: String?,
    private val ca_key5: String?,
    private val ca_key6: String?,
    private val ca_key7: String?,
    private val ca_key8: String?,
    private val ca_key9: String?,
    private val ca_key10: String?,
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
    private val LIMIT: Long,
    private val OFFSET: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // A write that notifies any of these four keys re-runs the query.
      driver.addListener("Asset", "Asset_delete_trig", "Asset_update_trig", "system_direct_subcomponents_view", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // These must be the same keys as in addListener, or the listener is not detached from all of
      // them.
      driver.removeListener("Asset", "Asset_delete_trig", "Asset_update_trig", "system_direct_subcomponents_view", listener = listener)
    }

    // Binds the 31 parameters of one custom attribute condition starting at [start]
    // and returns the index after the last one.
    private fun SqlPreparedStatement.bindCustomAttribute(
      start: Int,
      filter: Long,
      key: String?,
      type: String?,
      value: String?,
    ): Int {
      var index = start
      // Any filter other than 1 makes this attribute condition pass for every asset.
      bindLong(index++, filter)
      // This fills the `? IS NULL` guard. A null type makes the whole condition pass without
      // reading customAttributes.
      bindString(index++, type)
      // TEXT
      bindString(index++, type)
      bindString(index++, key)
      bindString(index++, value)
      // DATE range
      bindString(index++, type)
      bindString(index++, key)
      // The value fills five slots: the lower substr, its instr, the upper substr, its instr and
      // LENGTH. For "10?20" the lower bound is "10" and the upper "20". Without a '?', instr is 0,
      // so the lower bound is the empty string and the upper bound the whole value.
      repeat(5) { bindString(index++, value) }
      // MULTISELECT
      bindString(index++, type)
      bindString(index++, key)
      // The value feeds both json_each and json_array_length, so it must be JSON array text. An
      // asset matches when the count of its array elements found in that array equals the array's
      // length.
      repeat(2) { bindString(index++, value) }
      // NUMERIC less or equal, then greater or equal
      repeat(2) {
        // The stored attribute and the value both get + 0, so numeric strings compare as numbers
        // rather than text.
        bindString(index++, type)
        bindString(index++, key)
        bindString(index++, value)
      }
      // NUMERIC range
      bindString(index++, type)
      bindString(index++, key)
      // Same five-slot split as the date range, but each half gets + 0, so "10?20" compares
      // numerically between 10 and 20. A value without '?' becomes the range 0 up to that value.
      repeat(5) { bindString(index++, value) }
      // EXACT
      bindString(index++, key)
      bindString(index++, value)
      // The return value is always start + 31.
      return index
    }

    // The statement text changes with the three collection sizes and with which of cat1..cat10 and
    // cav1..cav10 are null, so no fixed statement identifier is passed. The count 358 is 36 fixed
    // asset placeholders, 310 for ten custom attribute blocks of 31 each, and 12 fixed system
    // placeholders. Status and category ids are added twice because both halves of the UNION list
    // them. For example, 2 statuses, 1 category and 3 locations give 358 + 2 + 1 + 3 + 2 + 1 =
    // 367.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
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
    |        AND (1 != ? OR (statusId IN ${createArguments(statusUids.size)}))
    |        AND (1 != ? OR (categoryId IN ${createArguments(categoryUids.size)}))
    |        AND (1 != ? OR (locationId IN ${createArguments(locationIds.size)}))
    |        AND (1 != ? OR openIssuesCount > 0)
    |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                -- TEXT comparison, we use a LIKE statement for broadening the results
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                -- DATE comparison, performing a date range comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                -- EXACT comparison, converting to string so we can compare two varchars
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav1) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav2) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav3) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav4) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav5) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav6) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav7) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav8) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav9) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav10) {
      null -> "IS"
      else -> "=="
    }} ?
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
    |AND (1 != ? OR (sys.statusId IN ${createArguments(statusUids.size)}))
    |AND (1 != ? OR (sys.categoryId IN ${createArguments(categoryUids.size)}))
    |ORDER BY name DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 358 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size) {
      // Binding runs from index 0 in the exact order the placeholders appear in the text. Any
      // reordering here must be mirrored in the SQL, and the count passed above must be kept in
      // step.
      var index = 0
      // Any value other than 1 drops every asset row, leaving only system rows. The system half
      // never applies location, issues-only or custom attribute filters, so those narrow assets
      // only.
      bindLong(index++, assets_filter)
      bindLong(index++, direct_subcomponents_filter)
      // With the filter at 1, a null system id makes systemId = NULL never true, so no entity
      // passes.
      bindString(index++, direct_subcomponents_systemId)
      bindLong(index++, text_filter)
      // Six copies fill one IS NOT NULL check and five LIKE columns. A null text_query with
      // text_filter 1 rejects every asset. Because of ESCAPE '\', a literal %, _ or \ in
      // text_query must be preceded by a backslash, or it acts as a wildcard or escape.
      repeat(6) { bindString(index++, text_query) }
      bindLong(index++, status_filter)
      // If status_filter is 1 and statusUids is empty, the IN list is empty and no row passes. The
      // same encoded ids are bound again for the system half.
      statusUids.forEach { bindString(index++, AssetAdapter.statusIdAdapter.encode(it)) }
      bindLong(index++, category_filter)
      // Category ids are encoded with the asset adapter here and again for the system half, where
      // they are compared against AssetSystemCategory uids.
      categoryUids.forEach { bindString(index++, AssetAdapter.categoryIdAdapter.encode(it)) }
      bindLong(index++, location_filter)
      // A null entry binds NULL, and locationId IN (NULL) never holds, so a null id does not
      // select assets without a location.
      locationIds.forEach { bindString(index++, it) }
      // This tests the openIssuesCount alias, which counts distinct linked issues whose status is
      // not closed or completed.
      bindLong(index++, issues_only_filter)
      // Never 2, so these conditions always hold; they only let the types and values be nullable
      bindLong(index++, 0L)
      // These ten types fill the first dummy IN list, and the values at the next bindings fill the
      // second.
      listOf(cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10).forEach { bindString(index++, it) }
      bindLong(index++, 0L)
      listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10).forEach { bindString(index++, it) }
      // Each block consumes 31 indices, so ten blocks advance index by 310. They must follow the
      // dummy IN lists and come before the system half.
      index = bindCustomAttribute(index, ca_filter1, ca_key1, cat1, cav1)
      index = bindCustomAttribute(index, ca_filter2, ca_key2, cat2, cav2)
      index = bindCustomAttribute(index, ca_filter3, ca_key3, cat3, cav3)
      index = bindCustomAttribute(index, ca_filter4, ca_key4, cat4, cav4)
      index = bindCustomAttribute(index, ca_filter5, ca_key5, cat5, cav5)
      index = bindCustomAttribute(index, ca_filter6, ca_key6, cat6, cav6)
      index = bindCustomAttribute(index, ca_filter7, ca_key7, cat7, cav7)
      index = bindCustomAttribute(index, ca_filter8, ca_key8, cat8, cav8)
      index = bindCustomAttribute(index, ca_filter9, ca_key9, cat9, cav9)
      index = bindCustomAttribute(index, ca_filter10, ca_key10, cat10, cav10)
      // The system half tests text before direct subcomponents, the reverse of the asset half, and
      // binding follows that order. Only five copies are needed here: one for IS NOT NULL and four
      // LIKE columns.
      bindLong(index++, text_filter)
      repeat(5) { bindString(index++, text_query) }
      bindLong(index++, direct_subcomponents_filter)
      bindString(index++, direct_subcomponents_systemId)
      bindLong(index++, status_filter)
      statusUids.forEach { bindString(index++, AssetAdapter.statusIdAdapter.encode(it)) }
      bindLong(index++, category_filter)
      categoryUids.forEach { bindString(index++, AssetAdapter.categoryIdAdapter.encode(it)) }
      // LIMIT and OFFSET apply to the merged, de-duplicated UNION after ORDER BY name DESC. Here
      // name is clientAssetId for assets and sys.name for systems, so pages mix both kinds.
      bindLong(index++, LIMIT)
      bindLong(index++, OFFSET)
    }
  }
}
