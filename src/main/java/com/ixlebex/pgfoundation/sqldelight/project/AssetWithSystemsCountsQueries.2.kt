package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Holds the asset count queries, runs them through the driver and gets transaction support from
 * TransacterImpl.
 */
class AssetWithSystemsCountsQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {

  /**
   * Counts assets by combining full-text search with status, category and location filters, an
   * open-issue filter and up to ten custom-attribute slots. Each slot pairs catN with cavN. A null
   * value changes the SQL text itself, because the operators switch to IS.
   */
  private inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
    public val matchQuery: String,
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
    public val integerStatusFilterEnabled: Boolean,
    public val statusUids: Collection<AssetStatusUid>,
    public val integerCategoryFilterEnabled: Boolean,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val integerLocationFilterEnabled: Boolean,
    public val locationIds: Collection<String?>,
    public val integerOpenIssuesFilterEnabled: Boolean,
    public val integerLocationIdsFromNonEmptySystemsEnabled: Boolean,
    public val integerLocationIdsFromEmptySystemsEnabled: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observers are told when any of these tables changes, since each one feeds the count. A table
     * that is read but not listed would leave an observed count stale.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    /**
     * Must name the same tables as addListener, otherwise the listener stays registered on a table
     * after removal.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    /**
     * The SQL text is rebuilt on every run because list sizes and the null-dependent operators
     * change it. identifier is null, so no statement cached under a fixed key is reused for text
     * that differs.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> {
      // Produces one placeholder per element. These counts must equal the number of values the
      // loops below bind.
      val statusArgs = createArguments(count = statusUids.size)
      val categoryArgs = createArguments(count = categoryUids.size)
      val locationArgs = createArguments(count = locationIds.size)
      // A null parameter only matches with IS, so the operator follows the value's nullability
      val cat1Op1 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      // All six operators of one slot always hold the same value. Each is spliced into a separate
      // WHEN of that slot's CASE.
      val cat1Op2 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op3 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op4 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op5 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op6 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      // This operator goes into the ELSE comparison. With a null cav1 it becomes "IS NULL", which
      // matches assets lacking the attribute.
      val cav1Op = if (cav1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op1 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op2 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op3 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op4 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op5 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op6 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cav2Op = if (cav2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op1 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op2 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op3 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op4 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op5 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op6 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cav3Op = if (cav3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op1 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op2 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op3 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op4 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op5 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op6 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cav4Op = if (cav4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op1 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op2 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op3 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op4 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op5 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op6 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cav5Op = if (cav5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op1 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op2 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op3 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op4 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op5 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op6 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cav6Op = if (cav6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op1 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op2 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op3 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op4 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op5 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op6 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cav7Op = if (cav7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op1 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op2 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op3 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op4 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op5 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op6 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cav8Op = if (cav8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op1 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op2 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op3 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op4 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op5 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op6 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cav9Op = if (cav9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op1 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op2 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op3 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op4 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op5 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op6 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cav10Op = if (cav10 == null) {
        "IS"
      } else {
        "=="
      }
      // INTERSECT keeps only uids that both match the full-text query and pass every filter. It
      // also drops duplicate rows, so COUNT(*) counts each asset once even when the joins repeat
      // it.
      return driver.executeQuery(identifier = null, sql = ("""
      |SELECT COUNT(*) FROM(
      |    SELECT fts.uid,
      |    (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |    JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |    JOIN GGIssue i ON r.uid = i.uid
      |    WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = fts.uid) AS "openIssuesCount"
      |    FROM AssetFTS fts
      |    WHERE AssetFTS MATCH ?
      |
      |    INTERSECT
      |
      |    SELECT a.uid,
      |            (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |            JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |            JOIN GGIssue i ON r.uid = i.uid
      |            WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
      |    FROM Asset a
      |    JOIN AssetCategory c ON c.uid = a.categoryId
      |    JOIN AssetStatus s ON s.uid = a.statusId
      |    WHERE  (1 != ? OR (statusId IN """ + statusArgs + """))
      |                   AND (1 != ? OR (categoryId IN """ + categoryArgs + """))
      |                   AND (1 != ? OR (locationId IN """ + locationArgs + """))
      |                   AND (1 != ? OR openIssuesCount > 0)
      |                   -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
      |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           -- TEXT comparison, we use a LIKE statement for broadening the results
      |                           WHEN ?""" + " " + cat1Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           -- DATE comparison, performing a date range comparison
      |                           WHEN ?""" + " " + cat1Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
      |                           WHEN ?""" + " " + cat1Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat1Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                           WHEN ?""" + " " + cat1Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                           WHEN ?""" + " " + cat1Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           -- EXACT comparison, converting to string so we can compare two varchars
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav1Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat2Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat2Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat2Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat2Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat2Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat2Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav2Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat3Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat3Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat3Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat3Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat3Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat3Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav3Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat4Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat4Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat4Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat4Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat4Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat4Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav4Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat5Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat5Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat5Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat5Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat5Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat5Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav5Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat6Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat6Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat6Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat6Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat6Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat6Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav6Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat7Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat7Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat7Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat7Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat7Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat7Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav7Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat8Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat8Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat8Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat8Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat8Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat8Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav8Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat9Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat9Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat9Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat9Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat9Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat9Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav9Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat10Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat10Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                               AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat10Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat10Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat10Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat10Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                               AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav10Op + """ ?
      |                       END ))
      |                   )
      |    )
      """).trimMargin(), mapper = mapper, parameters = 337 + statusUids.size +
          categoryUids.size + locationIds.size) {
        // Variable-length lists are bound after all fixed slots, starting at 337, so the fixed
        // indexes never move with list sizes. With 2 statuses and 3 categories, statuses take
        // 337–338, categories take 339–341 and locations start at 342. The total equals the
        // parameters count passed above.
        var indexStatusUids = 337
        for(statusUid in statusUids) {
          bindString(indexStatusUids, statusUid.raw)
          indexStatusUids += 1
        }
        // Continues where the status loop stopped. The order statuses, categories, locations must
        // match the sum used for the parameter count.
        var indexCategoryUids = indexStatusUids
        for(categoryUid in categoryUids) {
          bindString(indexCategoryUids, categoryUid.raw)
          indexCategoryUids += 1
        }
        var indexLocationIds = indexCategoryUids
        for(locationId in locationIds) {
          // A null location id is bound as SQL NULL, which IN never matches.
          bindString(indexLocationIds, locationId)
          indexLocationIds += 1
        }
        // Binder indexes start at 0, so the MATCH placeholder is index 0.
        bindString(0, matchQuery)
        // Each boolean becomes 1 or 0 for its "1 != ?" guard.
        bindLong(1, if(integerStatusFilterEnabled) 1L else 0L)
        bindLong(2, if(integerCategoryFilterEnabled) 1L else 0L)
        bindLong(3, if(integerLocationFilterEnabled) 1L else 0L)
        bindLong(4, if(integerOpenIssuesFilterEnabled) 1L else 0L)
        // Bound as 2, not 1, because its guard is "2 != ?"; 0 leaves the list switched off.
        bindLong(5, if(integerLocationIdsFromNonEmptySystemsEnabled) 2L else 0L)
        // Only the first ten location ids fill this fixed list, and any later ids are ignored by
        // it. A shorter collection leaves NULLs that match nothing.
        bindString(6, locationIds.elementAtOrNull(0))
        bindString(7, locationIds.elementAtOrNull(1))
        bindString(8, locationIds.elementAtOrNull(2))
        bindString(9, locationIds.elementAtOrNull(3))
        bindString(10, locationIds.elementAtOrNull(4))
        bindString(11, locationIds.elementAtOrNull(5))
        bindString(12, locationIds.elementAtOrNull(6))
        bindString(13, locationIds.elementAtOrNull(7))
        bindString(14, locationIds.elementAtOrNull(8))
        bindString(15, locationIds.elementAtOrNull(9))
        bindLong(16, if(integerLocationIdsFromEmptySystemsEnabled) 2L else 0L)
        // The same first ten ids fill the second fixed list, which has its own placeholders.
        bindString(17, locationIds.elementAtOrNull(0))
        bindString(18, locationIds.elementAtOrNull(1))
        bindString(19, locationIds.elementAtOrNull(2))
        bindString(20, locationIds.elementAtOrNull(3))
        bindString(21, locationIds.elementAtOrNull(4))
        bindString(22, locationIds.elementAtOrNull(5))
        bindString(23, locationIds.elementAtOrNull(6))
        bindString(24, locationIds.elementAtOrNull(7))
        bindString(25, locationIds.elementAtOrNull(8))
        bindString(26, locationIds.elementAtOrNull(9))
        // Slot 1 takes indexes 27 to 51: 25 bindings that mix cav1 and cat1. Each later slot
        // starts 25 higher (52, 77, up to 252), so the order inside every block must follow the
        // placeholder order of its SQL block.
        bindLong(27, if(cat1 == null) 1L else 0L)
        bindString(28, cav1)
        bindString(29, cat1)
        bindString(30, cav1)
        bindString(31, cav1)
        bindString(32, cat1)
        bindString(33, cat1)
        bindString(34, cav1)
        bindString(35, cav1)
        bindString(36, cav1)
        bindString(37, cat1)
        bindString(38, cat1)
        bindString(39, cav1)
        bindString(40, cat1)
        bindString(41, cav1)
        bindString(42, cav1)
        bindString(43, cat1)
        bindString(44, cat1)
        bindString(45, cav1)
        bindString(46, cav1)
        bindString(47, cav1)
        bindString(48, cat1)
        bindString(49, cat1)
        bindString(50, cav1)
        bindString(51, cav1)
        bindLong(52, if(cat2 == null) 1L else 0L)
        bindString(53, cav2)
        bindString(54, cat2)
        bindString(55, cav2)
        bindString(56, cav2)
        bindString(57, cat2)
        bindString(58, cat2)
        bindString(59, cav2)
        bindString(60, cav2)
        bindString(61, cav2)
        bindString(62, cat2)
        bindString(63, cat2)
        bindString(64, cav2)
        bindString(65, cat2)
        bindString(66, cav2)
        bindString(67, cav2)
        bindString(68, cat2)
        bindString(69, cat2)
        bindString(70, cav2)
        bindString(71, cav2)
        bindString(72, cav2)
        bindString(73, cat2)
        bindString(74, cat2)
        bindString(75, cav2)
        bindString(76, cav2)
        bindLong(77, if(cat3 == null) 1L else 0L)
        bindString(78, cav3)
        bindString(79, cat3)
        bindString(80, cav3)
        bindString(81, cav3)
        bindString(82, cat3)
        bindString(83, cat3)
        bindString(84, cav3)
        bindString(85, cav3)
        bindString(86, cav3)
        bindString(87, cat3)
        bindString(88, cat3)
        bindString(89, cav3)
        bindString(90, cat3)
        bindString(91, cav3)
        bindString(92, cav3)
        bindString(93, cat3)
        bindString(94, cat3)
        bindString(95, cav3)
        bindString(96, cav3)
        bindString(97, cav3)
        bindString(98, cat3)
        bindString(99, cat3)
        bindString(100, cav3)
        bindString(101, cav3)
        bindLong(102, if(cat4 == null) 1L else 0L)
        bindString(103, cav4)
        bindString(104, cat4)
        bindString(105, cav4)
        bindString(106, cav4)
        bindString(107, cat4)
        bindString(108, cat4)
        bindString(109, cav4)
        bindString(110, cav4)
        bindString(111, cav4)
        bindString(112, cat4)
        bindString(113, cat4)
        bindString(114, cav4)
        bindString(115, cat4)
        bindString(116, cav4)
        bindString(117, cav4)
        bindString(118, cat4)
        bindString(119, cat4)
        bindString(120, cav4)
        bindString(121, cav4)
        bindString(122, cav4)
        bindString(123, cat4)
        bindString(124, cat4)
        bindString(125, cav4)
        bindString(126, cav4)
        bindLong(127, if(cat5 == null) 1L else 0L)
        bindString(128, cav5)
        bindString(129, cat5)
        bindString(130, cav5)
        bindString(131, cav5)
        bindString(132, cat5)
        bindString(133, cat5)
        bindString(134, cav5)
        bindString(135, cav5)
        bindString(136, cav5)
        bindString(137, cat5)
        bindString(138, cat5)
        bindString(139, cav5)
        bindString(140, cat5)
        bindString(141, cav5)
        bindString(142, cav5)
        bindString(143, cat5)
        bindString(144, cat5)
        bindString(145, cav5)
        bindString(146, cav5)
        bindString(147, cav5)
        bindString(148, cat5)
        bindString(149, cat5)
        bindString(150, cav5)
        bindString(151, cav5)
        bindLong(152, if(cat6 == null) 1L else 0L)
        bindString(153, cav6)
        bindString(154, cat6)
        bindString(155, cav6)
        bindString(156, cav6)
        bindString(157, cat6)
        bindString(158, cat6)
        bindString(159, cav6)
        bindString(160, cav6)
        bindString(161, cav6)
        bindString(162, cat6)
        bindString(163, cat6)
        bindString(164, cav6)
        bindString(165, cat6)
        bindString(166, cav6)
        bindString(167, cav6)
        bindString(168, cat6)
        bindString(169, cat6)
        bindString(170, cav6)
        bindString(171, cav6)
        bindString(172, cav6)
        bindString(173, cat6)
        bindString(174, cat6)
        bindString(175, cav6)
        bindString(176, cav6)
        bindLong(177, if(cat7 == null) 1L else 0L)
        bindString(178, cav7)
        bindString(179, cat7)
        bindString(180, cav7)
        bindString(181, cav7)
        bindString(182, cat7)
        bindString(183, cat7)
        bindString(184, cav7)
        bindString(185, cav7)
        bindString(186, cav7)
        bindString(187, cat7)
        bindString(188, cat7)
        bindString(189, cav7)
        bindString(190, cat7)
        bindString(191, cav7)
        bindString(192, cav7)
        bindString(193, cat7)
        bindString(194, cat7)
        bindString(195, cav7)
        bindString(196, cav7)
        bindString(197, cav7)
        bindString(198, cat7)
        bindString(199, cat7)
        bindString(200, cav7)
        bindString(201, cav7)
        bindLong(202, if(cat8 == null) 1L else 0L)
        bindString(203, cav8)
        bindString(204, cat8)
        bindString(205, cav8)
        bindString(206, cav8)
        bindString(207, cat8)
        bindString(208, cat8)
        bindString(209, cav8)
        bindString(210, cav8)
        bindString(211, cav8)
        bindString(212, cat8)
        bindString(213, cat8)
        bindString(214, cav8)
        bindString(215, cat8)
        bindString(216, cav8)
        bindString(217, cav8)
        bindString(218, cat8)
        bindString(219, cat8)
        bindString(220, cav8)
        bindString(221, cav8)
        bindString(222, cav8)
        bindString(223, cat8)
        bindString(224, cat8)
        bindString(225, cav8)
        bindString(226, cav8)
        bindLong(227, if(cat9 == null) 1L else 0L)
        bindString(228, cav9)
        bindString(229, cat9)
        bindString(230, cav9)
        bindString(231, cav9)
        bindString(232, cat9)
        bindString(233, cat9)
        bindString(234, cav9)
        bindString(235, cav9)
        bindString(236, cav9)
        bindString(237, cat9)
        bindString(238, cat9)
        bindString(239, cav9)
        bindString(240, cat9)
        bindString(241, cav9)
        bindString(242, cav9)
        bindString(243, cat9)
        bindString(244, cat9)
        bindString(245, cav9)
        bindString(246, cav9)
        bindString(247, cav9)
        bindString(248, cat9)
        bindString(249, cat9)
        bindString(250, cav9)
        bindString(251, cav9)
        bindLong(252, if(cat10 == null) 1L else 0L)
        bindString(253, cav10)
        bindString(254, cat10)
        bindString(255, cav10)
        bindString(256, cav10)
        bindString(257, cat10)
        bindString(258, cat10)
        bindString(259, cav10)
        bindString(260, cav10)
        bindString(261, cav10)
        bindString(262, cat10)
        bindString(263, cat10)
        bindString(264, cav10)
        bindString(265, cat10)
        bindString(266, cav10)
        bindString(267, cav10)
        bindString(268, cat10)
        bindString(269, cat10)
        bindString(270, cav10)
        bindString(271, cav10)
        bindString(272, cav10)
        bindString(273, cat10)
        bindString(274, cat10)
        bindString(275, cav10)
        bindString(276, cav10)
      }
    }
  }
}
