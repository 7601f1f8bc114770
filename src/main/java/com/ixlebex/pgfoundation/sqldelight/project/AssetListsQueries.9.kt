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
 * Extends TransacterImpl on the given driver, so transactions, change notifications and
 * createArguments all use the same connection as the queries in this class.
 */
class AssetListsQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * An inner class, so it can use the outer driver and createArguments. It filters assets by a
   * free-text term, a document, status, category and location lists, open issues and up to ten
   * custom attributes, then orders by creation time ascending and pages with LIMIT/OFFSET. Each
   * filter is switched on by a bound flag or a NULL test, not by leaving SQL out. The only
   * exceptions are the IS/== choices, which depend on which values are null.
   */
  private inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Comparisons against nullable parameters use IS, since = never matches NULL in SQL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one placeholder per element inside parentheses, so three uids give
      // three placeholders. An empty collection gives an empty list, which does no harm because
      // its bound count of 0 switches the IN test off.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // Built before the SQL text because the placeholder list is interpolated into it. Its length
      // must equal the number of categoryUids bound later.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // Same rule as the other lists: one placeholder per locationId, and zero leaves the location
      // filter off.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      return driver.executeQuery(identifier = null, """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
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
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${ if (customAttributeType1 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue1 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType2 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue2 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType3 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue3 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType4 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue4 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType5 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue5 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType6 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue6 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType7 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue7 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType8 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue8 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType9 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue9 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${ if (customAttributeType10 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (customAttributeValue10 == null) "IS" else "==" } ?
          |            END ))
          |        )
          |ORDER BY a.createdAt ASC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper, statusUids.size + 347 + categoryUids.size + locationIds.size) {
        // Bind indexes are 0-based and must follow the order of the ? marks in the text. The list
        // loops move every later index: with two status uids, indexes 0–6 hold the search, 7–8 the
        // document, 9 the status flag, 10–11 the uids, so the category flag lands at 12.
        var parameterIndex = 0
        // Binds 1 when customAttributeValue1 is non-null and 0 otherwise. A 0 makes 1 != ? true,
        // which skips the whole text search. An empty string still binds 1, and its '%%' pattern
        // then matches any non-null searched column.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1?.let { 1L } ?: 0L)
        // The same term fills the IS NOT NULL test and all five LIKE patterns. With ESCAPE '\', a
        // backslash in the term makes the % or _ after it match literally.
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        // A null documentId binds NULL, so ? IS NULL is true and no document filter applies. The
        // second copy feeds the d.uid comparison, whose operator was already switched to IS for
        // null.
        bindString(parameterIndex++, documentId?.value)
        bindString(parameterIndex++, documentId?.value)
        // The collection size is also the flag in 1 != ?. An empty statusUids binds 0 and leaves
        // statuses unfiltered.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.statusUids.size.toLong())
        // One bind per element, in iteration order, filling exactly the placeholders that
        // createArguments produced for statusUids.
        statusUids.forEach { bindString(parameterIndex++, it.value) }
        // Same rule as statuses: an empty categoryUids binds 0 and turns the category filter off.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.categoryUids.size.toLong())
        categoryUids.forEach { bindString(parameterIndex++, it.value) }
        // Same rule again: an empty locationIds binds 0 and turns the location filter off.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.locationIds.size.toLong())
        locationIds.forEach { bindString(parameterIndex++, it) }
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType1)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue1)
        // Attributes 2 to 10 each repeat the same 18-bind pattern: a presence flag, five values,
        // four types, one value, six types and a final value. Adding, removing or reordering any
        // bind shifts every index after it.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType2)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue2)
        // The presence flag is 1 only when customAttributeValue3 is non-null. An empty string
        // still counts as present.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType3)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue3)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType4)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue4)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType5)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue5)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType6)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue6)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType7)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue7)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType8)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue8)
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType9)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue9)
        // The last attribute block follows the same 18-bind pattern, so its flag sits 9 × 18 = 162
        // binds after the flag bound just before attribute 1's values, plus the list sizes already
        // added.
        bindLong(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10?.let { 1L } ?: 0L)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeType10)
        bindString(parameterIndex++, this@AssetsFullFilterOrderByCreatedAscQuery.customAttributeValue10)
      }
    }
  }
}
