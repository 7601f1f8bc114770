package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Holds the combined asset and system list query. Extending TransacterImpl gives the inner query
 * the driver and createArguments, which builds IN lists whose length follows each collection. Rows
 * come from Asset and AssetSystem, merged by UNION into one shape: uid, description, name,
 * categoryName, label, color, openIssuesCount, createdAt and entityType. entityType is the literal
 * "asset" or "system", so a mapper can tell the two apart. openIssuesCount counts distinct GGIssue
 * rows that share a relationshipUid in RelationshipEntity with the entity, leaving out issues
 * whose status is 'closed' or 'completed'. Wrapping the UNION in an outer SELECT lets ORDER BY,
 * LIMIT and OFFSET apply to both kinds of row at once, so a page can mix assets and systems.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  // Filtered asset and system list with a caller-chosen sort order. Nullable custom attribute
  // values are compared with IS instead of == so that a NULL argument can still match.
  private inner class AssetsFullFilterDynamicOrderQuery<out T : Any> public constructor(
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
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT uid, description,  name, categoryName, label, color, openIssuesCount, createdAt, entityType
      |FROM (
      |SELECT a.uid AS uid, assetDescription AS description, clientAssetId AS name, c.categoryName, s.label AS label, s.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS openIssuesCount,
      |a.createdAt AS createdAt,
      |"asset" AS entityType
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
      |                WHEN ? ${if (cat2 != null) "==" else "IS"} '3' THEN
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
      |SELECT sys.uid AS uid, sys.description, sys.name AS name, cc.name AS categoryName, ss.label AS label, ss.color AS color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid) AS openIssuesCount,
      | sys.createdAt AS createdAt, "system" AS entityType
      |FROM AssetSystem sys
      |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
      |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
      |WHERE (1 != ? OR ((? IS NOT NULL))
      |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'))
      |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
      |AND (1 != ? OR (sys.statusId IN ${createArguments(count = statusUids.size)}))
      |AND (1 != ? OR (sys.categoryId IN ${createArguments(count = categoryUids.size)}))
      |)
      |ORDER BY
      |    CASE
      |        WHEN ? = 'asc' THEN
      |            CASE
      |                WHEN ? = 'openIssues' THEN openIssuesCount
      |                ELSE label
      |            END
      |        ELSE NULL
      |    END ASC,
      |    CASE
      |        WHEN ? = 'desc' THEN
      |            CASE
      |                WHEN ? = 'openIssues' THEN openIssuesCount
      |                ELSE label
      |            END
      |        ELSE NULL
      |    END DESC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = statusUids.size + 362 + categoryUids.size + locationIds.size + statusUids.size +
          categoryUids.size,
      binders = AssetsFullFilterDynamicOrderQueryBinder(this@AssetsFullFilterDynamicOrderQuery),
    )
  }
}
