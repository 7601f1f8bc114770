/*
 * Builds one observable query that lists the placements on a surface that are bound to assets,
 * joined to their annotation root and asset and filtered by optional asset criteria. The public
 * function packs its ten custom attribute triples into three lists and hands them, with the other
 * filters, to BySurfaceUidInAssetsModeQuery. Its cursor lambda decodes the seventeen result
 * columns in SELECT order through PlacementAdapter. The inner query builds its SQL on each run,
 * binds every argument in placeholder order and watches the five tables it reads.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.assets.project.Asset

/**
 * Placement reads joined with the entities the annotations are bound to.
 */
public class AnnotationCompositeQueries(
  driver: SqlDriver,
  internal val PlacementAdapter: Placement.Adapter,
  internal val AssetAdapter: Asset.Adapter,
) : TransacterImpl(driver) {
  /**
   * Asset annotations of the surface whose asset passes the filter. Each has* / showOnlyOpenIssues
   * flag is 1 to apply its part; a custom attribute whose key is null is not applied. caTypeN is
   * the AssetCustomAttributeType sqlValue and chooses the comparison, as in the asset list queries.
   */
  public fun <T : Any> bySurfaceUidInAssetsMode(
    sheetUid: SurfaceUid?,
    hasStatus: Long,
    statusUids: Collection<AssetStatusUid>,
    hasType: Long,
    typeUids: Collection<AssetCategoryUid>,
    hasLocation: Long,
    locationIds: Collection<String>,
    showOnlyOpenIssues: Long,
    hasCustomAttributes: Long,
    caKey0: String?,
    caKey1: String?,
    caKey2: String?,
    caKey3: String?,
    caKey4: String?,
    caKey5: String?,
    caKey6: String?,
    caKey7: String?,
    caKey8: String?,
    caKey9: String?,
    caStringVal0: String?,
    caStringVal1: String?,
    caStringVal2: String?,
    caStringVal3: String?,
    caStringVal4: String?,
    caStringVal5: String?,
    caStringVal6: String?,
    caStringVal7: String?,
    caStringVal8: String?,
    caStringVal9: String?,
    caType0: String?,
    caType1: String?,
    caType2: String?,
    caType3: String?,
    caType4: String?,
    caType5: String?,
    caType6: String?,
    caType7: String?,
    caType8: String?,
    caType9: String?,
    mapper: (
      uid: PlacementUid,
      surfaceUid: SurfaceUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      metadata: String,
      z: Double?,
      published: Boolean?,
      type: String,
      transform: Matrix?,
      boundEntityType: String?,
      boundEntityId: String?,
      annotationUid: AnnotationUid,
      objectId: String?,
      externalId: String?,
      transform3d: Matrix4?,
      viewerState: String?,
      placementType: DbEnum<PlacementType>?,
    ) -> T,
  ): Query<T> = BySurfaceUidInAssetsModeQuery(sheetUid, hasStatus, statusUids, hasType, typeUids,
      hasLocation, locationIds, showOnlyOpenIssues, hasCustomAttributes,
      listOf(caKey0, caKey1, caKey2, caKey3, caKey4, caKey5, caKey6, caKey7, caKey8, caKey9),
      listOf(caStringVal0, caStringVal1, caStringVal2, caStringVal3, caStringVal4, caStringVal5,
          caStringVal6, caStringVal7, caStringVal8, caStringVal9),
      listOf(caType0, caType1, caType2, caType3, caType4, caType5, caType6, caType7, caType8,
          caType9)) { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PlacementAdapter.surfaceUidAdapter.decode(cursor.getString(1)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getDouble(5),
      cursor.getBoolean(6),
      cursor.getString(7)!!,
      cursor.getBytes(8)?.let { PlacementAdapter.transformAdapter.decode(it) },
      cursor.getString(9),
      cursor.getString(10),
      PlacementAdapter.annotationUidAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getBytes(14)?.let { PlacementAdapter.transform3dAdapter.decode(it) },
      cursor.getString(15),
      cursor.getString(16)?.let { PlacementAdapter.typeAdapter.decode(it) }
    )
  }

  /**
   * Keeps every filter value so that each re-run after a table change binds the same arguments;
   * caKeys, caStringVals and caTypes are read at positions 0 to 9, so each needs at least ten
   * entries, which the public function always supplies.
   */
  internal inner class BySurfaceUidInAssetsModeQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val hasStatus: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val hasType: Long,
    public val typeUids: Collection<AssetCategoryUid>,
    public val hasLocation: Long,
    public val locationIds: Collection<String>,
    public val showOnlyOpenIssues: Long,
    public val hasCustomAttributes: Long,
    public val caKeys: List<String?>,
    public val caStringVals: List<String?>,
    public val caTypes: List<String?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all five tables the SQL reads, including RelationshipEntity and GGIssue, which
     * only the open-issues test uses, so a change to an issue's status also re-runs the query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", "Asset", "RelationshipEntity", "GGIssue",
          listener = listener)
    }

    /**
     * Must name the same tables as addListener, or a listener would stay attached to a table after
     * removal.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", "Asset", "RelationshipEntity", "GGIssue",
          listener = listener)
    }

    // The three lists are expanded to one placeholder per element, so the statement is not cached.
    // The ten custom attribute filters are bound as one VALUES row each (key, value, type).
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each call gives the parenthesised list of count placeholders for one IN clause; the three
      // are computed first because they are spliced into the SQL text.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      val typeUidsIndexes = createArguments(count = typeUids.size)
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // The placement's own metadata is returned unless it is NULL, in which case the annotation
      // root's is used; ar.type and p.type come out as type and placementType in the order the
      // cursor lambda decodes. Custom attribute type '1' is a LIKE '%value%' match; '4' and '5'
      // compare numbers as at most and at least; '2' splits a value such as "10?20" at '?' into
      // bounds "10" and "20" compared as text, and '6' compares those bounds as numbers. Rows sort
      // by z ascending, NULL z first.
      return driver.executeQuery(null, """
      |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
      |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
      |FROM Placement p
      |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
      |JOIN Asset a ON a.uid = p.boundEntityId
      |WHERE surfaceUid ${if (sheetUid == null) "IS" else "="} ?
      |  AND boundEntityType = 'asset'
      |  AND (1 != ? OR a.statusId IN $statusUidsIndexes)
      |  AND (1 != ? OR a.categoryId IN $typeUidsIndexes)
      |  AND (1 != ? OR a.locationId IN $locationIdsIndexes)
      |  AND (1 != ? OR EXISTS (SELECT 1 FROM RelationshipEntity r
      |      JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = 'asset'
      |      JOIN GGIssue i ON r.uid = i.uid
      |      WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid))
      |  AND (1 != ? OR NOT EXISTS (SELECT 1 FROM (VALUES (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?),
      |      (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)) ca
      |      WHERE ca.column1 IS NOT NULL AND NOT COALESCE(CASE ca.column3
      |        WHEN '1' THEN json_extract(a.customAttributes, '$.'||ca.column1) LIKE '%'||ca.column2||'%'
      |        WHEN '2' THEN json_extract(a.customAttributes, '$.'||ca.column1)
      |            BETWEEN substr(ca.column2, 1, instr(ca.column2, '?')-1)
      |            AND substr(ca.column2, instr(ca.column2, '?')+1, LENGTH(ca.column2))
      |        WHEN '3' THEN (SELECT COUNT(j.value) FROM json_each(a.customAttributes, '$.'||ca.column1) j
      |            WHERE j.value IN (SELECT value FROM json_each(ca.column2))) == json_array_length(ca.column2)
      |        WHEN '4' THEN (json_extract(a.customAttributes, '$.'||ca.column1) + 0) <= (ca.column2 + 0)
      |        WHEN '5' THEN (json_extract(a.customAttributes, '$.'||ca.column1) + 0) >= (ca.column2 + 0)
      |        WHEN '6' THEN (json_extract(a.customAttributes, '$.'||ca.column1) + 0)
      |            BETWEEN (substr(ca.column2, 1, instr(ca.column2, '?')-1) + 0)
      |            AND (substr(ca.column2, instr(ca.column2, '?')+1, LENGTH(ca.column2)) + 0)
      |        ELSE (json_extract(a.customAttributes, '$.'||ca.column1) || '') IS ca.column2
      |      END, 0)))
      |ORDER BY z
      """.trimMargin(), mapper, 36 + statusUids.size + typeUids.size + locationIds.size) {
        // One running index binds the arguments in the order the placeholders appear, so the list
        // lengths shift every later position; the total is 36 plus the list sizes (six sheet or
        // flag values plus 30 custom attribute values), e.g. 2 status uids, no type uids and 3
        // location ids make 41.
        var index = 0
        // A null sheetUid binds NULL, which pairs with the IS chosen in the SQL text because "=
        // NULL" matches no row, so null selects placements without a surface.
        bindString(index++, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
        // Each flag fills the "1 != ?" of its filter: only the value 1 applies the test, and any
        // other value lets every asset through that check whatever the list holds.
        bindLong(index++, hasStatus)
        statusUids.forEach { bindString(index++, AssetAdapter.statusIdAdapter.encode(it)) }
        bindLong(index++, hasType)
        typeUids.forEach { bindString(index++, AssetAdapter.categoryIdAdapter.encode(it)) }
        bindLong(index++, hasLocation)
        locationIds.forEach { bindString(index++, it) }
        bindLong(index++, showOnlyOpenIssues)
        bindLong(index++, hasCustomAttributes)
        // Ten rounds fill the ten VALUES rows as key, value, type. A row with a null key is
        // skipped by the SQL. An asset passes only if every other row's comparison is true, since
        // COALESCE turns a NULL result, as for an attribute the asset lacks, into a failure. Type
        // '3' counts the attribute array's elements found in the value's array and passes when
        // that count equals the value array's length, e.g. ["a","b","c"] against ["a","b"] gives 2
        // == 2.
        for (i in 0 until 10) {
          bindString(index++, caKeys[i])
          bindString(index++, caStringVals[i])
          bindString(index++, caTypes[i])
        }
      }
    }

    override fun toString(): String = "AnnotationComposite.sq:bySurfaceUidInAssetsMode"
  }
}
