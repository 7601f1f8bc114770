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
 * Holds the asset-list queries, which run on the given driver; transaction support comes from
 * TransacterImpl.
 */
public class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  // Filters assets by document, status, category, location and up to ten custom attributes,
  // ordered and paged by the bound sort and limit values.
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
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
     * Change notifications are registered on every table in allCTables, and removal uses the same
     * set. A listener is therefore dropped from every table it was added to.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(*allCTables, listener = listener)
    }

    /**
     * This must name the same tables as addListener, or the listener stays registered on any table
     * left out.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*allCTables, listener = listener)
    }

    /**
     * The SQL is assembled on every execution rather than held as a constant, because its text
     * depends on the query's parameter values.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder lists are built here, once per execution, from the current collection
      // sizes. The IN clauses and the parameter count below must agree with them.
      val statusUidsPlaceholders = createArguments(count = statusUids.size)
      val categoryUidsPlaceholders = createArguments(count = categoryUids.size)
      val locationIdsPlaceholders = createArguments(count = locationIds.size)
      // The statement is passed with a null identifier, so the driver does not cache it. The SQL
      // text changes from call to call: it depends on the three list sizes and on whether
      // documentId, each cat and each cav is null.
      return driver.executeQuery(
          identifier = null, sql = """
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
          |        AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
          |        AND (1 != ? OR (statusId IN $statusUidsPlaceholders))
          |        AND (1 != ? OR (categoryId IN $categoryUidsPlaceholders))
          |        AND (1 != ? OR (locationId IN $locationIdsPlaceholders))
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
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper = mapper, parameters = 351 + statusUids.size + categoryUids.size
          + locationIds.size, binders = 
          AssetsFullFilterDynamicOrderQueryExecuteLambda(this@AssetsFullFilterDynamicOrderQuery, this@AssetListsQueries))
    }

    /**
     * Gives the .sq file and query name as a readable label for this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsFullFilterDynamicOrder"
  }
}
