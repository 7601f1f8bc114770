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
 * Holds the asset list queries. Extending TransacterImpl gives callers transaction and
 * transactionWithResult on this same driver, so these reads can run inside one transaction
 * together with writes made through that driver.
 */
class AssetListsQueries(driver: SqlDriver) : TransacterImpl(driver) {

    /**
     * Inner class so that execute can reach the enclosing class's driver. Each instance stands for
     * one filter combination: an optional documentId, three id collections, and ten custom
     * attribute slots, each slot pairing a value (cavN) with a type code (catN). Null carries
     * meaning here and is not just "unset". A null documentId, catN or cavN changes the SQL text
     * itself from "=" or "==" to "IS". In SQL, equality with NULL is never true, while IS against
     * NULL is true. The collection sizes also shape the text, because each IN list gets one
     * placeholder per element. Two instances with the same non-null values but different list
     * sizes therefore run different statements.
     */
    private inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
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
         * The statement text is rebuilt on every call from the null-ness of documentId, catN and
         * cavN and from the three collection sizes. No statement identifier is passed, so no
         * prepared statement is looked up under one fixed key that could not match every shape of
         * the text.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = null,
                sql = """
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
          |        AND (? IS NULL OR d.uid ${if (this@AssetsFullFilterOrderByNameAscQuery.documentId == null) "IS" else "="} ?)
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
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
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
          |ORDER BY a.clientAssetId ASC
          |LIMIT ? OFFSET ?
          """.trimMargin(),
                mapper = mapper,
                // 347 fixed placeholders plus one per status, category and location id
                parameters = statusUids.size + 347 + categoryUids.size + locationIds.size,
                binders = {
                    bindLong(index = 0, long = filterByIssueCount)
                    bindLong(index = 1, long = filterByIssueCount)
                    bindString(index = 2, string = this@AssetsFullFilterOrderByNameAscQuery.cav1)
                    bindString(index = 3, string = this@AssetsFullFilterOrderByNameAscQuery.cav1)
                    bindString(index = 4, string = this@AssetsFullFilterOrderByNameAscQuery.cav1)
                    bindString(index = 5, string = this@AssetsFullFilterOrderByNameAscQuery.cav1)
                    bindString(index = 6, string = this@AssetsFullFilterOrderByNameAscQuery.cav1)
                    bindString(index = 7, string = documentId?.value)
                    bindString(index = 8, string = documentId?.value)
                    bindLong(index = 9, long = filterByCACount)
                    bindLong(index = 10, long = filterByCACount)
                    statusUids.forEachIndexed { index, item ->
                        bindString(index = index + 10, string = item.value)
                    }
                    bindLong(index = statusUids.size + 11, long = filterByCACount)
                    categoryUids.forEachIndexed { index, item ->
                        bindString(index = index + (statusUids.size + 12), string = item.value)
                    }
                    bindLong(index = statusUids.size + categoryUids.size + 12, long = filterByCACount)
                    locationIds.forEachIndexed { index, item ->
                        bindString(index = index + (statusUids.size + categoryUids.size + 13), string = item)
                    }
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 13,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 14,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            15, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            16, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            17, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            18, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            19, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            20, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            21, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            22, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            23, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            24, string = cav10)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 25,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 26,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            27, string = cat1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            28, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            29, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            30, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            31, string = cat1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            32, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            33, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            34, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            35, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            36, string = cat1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            37, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            38, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            39, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            40, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            41, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            42, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            43, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            44, string = cav1)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            45, string = cav1)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 46,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 47,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            48, string = cat2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            49, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            50, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            51, string = cat2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            52, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            53, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            54, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            55, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            56, string = cat2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            57, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            58, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            59, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            60, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            61, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            62, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            63, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            64, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            65, string = cav2)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            66, string = cav2)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 67,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 68,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            69, string = cat3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            70, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            71, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            72, string = cat3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            73, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            74, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            75, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            76, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            77, string = cat3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            78, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            79, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            80, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            81, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            82, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            83, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            84, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            85, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            86, string = cav3)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            87, string = cav3)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 88,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 89,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            90, string = cat4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            91, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            92, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            93, string = cat4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            94, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            95, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            96, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            97, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            98, string = cat4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            99, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            100, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            101, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            102, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            103, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            104, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            105, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            106, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            107, string = cav4)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            108, string = cav4)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 109,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 110,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            111, string = cat5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            112, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            113, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            114, string = cat5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            115, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            116, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            117, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            118, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            119, string = cat5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            120, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            121, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            122, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            123, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            124, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            125, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            126, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            127, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            128, string = cav5)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            129, string = cav5)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 130,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 131,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            132, string = cat6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            133, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            134, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            135, string = cat6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            136, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            137, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            138, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            139, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            140, string = cat6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            141, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            142, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            143, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            144, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            145, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            146, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            147, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            148, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            149, string = cav6)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            150, string = cav6)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 151,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 152,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            153, string = cat7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            154, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            155, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            156, string = cat7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            157, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            158, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            159, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            160, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            161, string = cat7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            162, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            163, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            164, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            165, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            166, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            167, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            168, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            169, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            170, string = cav7)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            171, string = cav7)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 172,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 173,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            174, string = cat8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            175, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            176, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            177, string = cat8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            178, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            179, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            180, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            181, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            182, string = cat8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            183, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            184, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            185, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            186, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            187, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            188, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            189, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            190, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            191, string = cav8)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            192, string = cav8)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 193,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 194,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            195, string = cat9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            196, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            197, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            198, string = cat9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            199, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            200, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            201, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            202, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            203, string = cat9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            204, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            205, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            206, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            207, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            208, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            209, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            210, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            211, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            212, string = cav9)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            213, string = cav9)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 214,
                            long = filterByCACount)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 215,
                            long = customAttributesCount)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            216, string = cat10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            217, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            218, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            219, string = cat10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            220, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            221, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            222, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            223, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            224, string = cat10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            225, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            226, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            227, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            228, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            229, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            230, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            231, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            232, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            233, string = cav10)
                    bindString(index = statusUids.size + categoryUids.size + locationIds.size +
                            234, string = cav10)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 235,
                            long = limit)
                    bindLong(index = statusUids.size + categoryUids.size + locationIds.size + 236,
                            long = offset)
                },
            )
    }
}
