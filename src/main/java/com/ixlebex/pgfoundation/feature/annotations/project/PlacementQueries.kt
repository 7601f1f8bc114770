/*
 * Reads and writes placement rows in a SQLite database through a SqlDriver. Reads are returned as
 * SQLDelight Query objects, and writes run statements directly. Each read comes as a generic
 * function and a wrapper. The generic function decodes cursor columns by position through
 * PlacementAdapter and passes them to a caller's mapper. The wrapper builds a fixed row class from
 * those values. The Query objects are inner classes that hold the parameters, build the SQL text
 * (choosing IS or = for nullable keys and expanding collections into placeholder lists) and
 * register listeners on the tables they read. Writes call notifyQueries with the affected table
 * names so that listening queries re-execute, which is why the SELECT column order, the mapper's
 * decode indices and the bind indices must stay in step.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Extending TransacterImpl supplies notifyQueries and createArguments, which are used below, and
 * lets callers group these calls in a transaction. PlacementAdapter holds one column adapter per
 * custom-typed column. Every encode before a bind and every decode after a read goes through it,
 * so the stored text or blob format of uids, dates, transforms and the placement type is set there
 * and must match in both directions.
 */
public class PlacementQueries(
  driver: SqlDriver,
  internal val PlacementAdapter: Placement.Adapter
) : TransacterImpl(driver) {
  /**
   * Decodes the 16 columns of ByUidQuery's SELECT by position: index 0 is p.uid, 6 is surfaceUid,
   * 7 is metadata coalesced from the annotation root, 10 is the annotation root's type and 15 is
   * annotationUid. A column read with !! throws NullPointerException when it is NULL. Nullable
   * columns such as layerUid and transform skip their adapter on NULL. Example: a placement with
   * NULL metadata whose root has metadata gets the root's value at index 7; if both are NULL, the
   * !! at index 7 throws.
   */
  public fun <T : Any> byUid(uid: PlacementUid, mapper: (
    uid: PlacementUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deleted: Boolean?,
    deletedBy: String?,
    layerUid: LayerUid?,
    surfaceUid: SurfaceUid,
    metadata: String,
    z: Double?,
    published: Boolean?,
    type: String,
    transform: Matrix?,
    lock: String?,
    boundEntityType: String?,
    boundEntityId: String?,
    annotationUid: AnnotationUid
  ) -> T): Query<T> = ByUidQuery(uid) { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getBoolean(3),
      cursor.getString(4),
      cursor.getString(5)?.let { PlacementAdapter.layerUidAdapter.decode(it) },
      PlacementAdapter.surfaceUidAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      cursor.getDouble(8),
      cursor.getBoolean(9),
      cursor.getString(10)!!,
      cursor.getBytes(11)?.let { PlacementAdapter.transformAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      PlacementAdapter.annotationUidAdapter.decode(cursor.getString(15)!!)
    )
  }

  /**
   * This builds ByUid with the mapper's argument order, which follows ByUidQuery's SELECT
   * list.
   */
  public fun byUid(uid: PlacementUid): Query<ByUid> = byUid(uid) { uid_, createdAt,
      createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, type, transform,
      lock, boundEntityType, boundEntityId, annotationUid ->
    ByUid(
      uid_,
      createdAt,
      createdBy,
      deleted,
      deletedBy,
      layerUid,
      surfaceUid,
      metadata,
      z,
      published,
      type,
      transform,
      lock,
      boundEntityType,
      boundEntityId,
      annotationUid
    )
  }

  /**
   * Reads the 17-column render layout that most joined queries here share. Index 4 is
   * COALESCE(p.metadata, ar.metadata). Index 7 is the annotation root's type as a plain String.
   * Indices 8 and 14 are the 2D and 3D transform blobs. Index 16 is the placement's own type,
   * decoded to DbEnum<PlacementType> and passed as pType. Rows come back in no defined order
   * because ByUidsQuery has no ORDER BY.
   */
  public fun <T : Any> byUids(uids: Collection<PlacementUid>, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = ByUidsQuery(uids) { cursor ->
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
   * Building ByUids with an argument order that differs from the row class of
   * byPlacementUid would pass values to the wrong fields.
   */
  public fun byUids(uids: Collection<PlacementUid>): Query<ByUids> =
      byUids(uids) { uid_, surfaceUid, createdAt, createdBy, metadata, z, published, type, transform,
      boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState,
      pType ->
    ByUids(
      uid_,
      surfaceUid,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Decodes SELECT * by table position, so the Placement table's column order must equal indices 0
   * to 17 here. The same order is relied on by selectAll and byAnnotationUid and by the bind order
   * in upsert. Unlike the joined queries, surfaceUid and metadata are nullable here, metadata is
   * the placement's own value with no fallback, and type is the placement's type decoded to
   * DbEnum.
   */
  public fun <T : Any> byPlacementUid(placementUid: PlacementUid, mapper: (
    uid: PlacementUid,
    annotationUid: AnnotationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deleted: Boolean?,
    deletedBy: String?,
    layerUid: LayerUid?,
    surfaceUid: SurfaceUid?,
    metadata: String?,
    z: Double?,
    published: Boolean?,
    transform: Matrix?,
    lock: String?,
    type: DbEnum<PlacementType>?,
    objectId: String?,
    externalId: String?,
    transform3d: Matrix4?,
    viewerState: String?
  ) -> T): Query<T> = ByPlacementUidQuery(placementUid) { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PlacementAdapter.annotationUidAdapter.decode(cursor.getString(1)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getString(6)?.let { PlacementAdapter.layerUidAdapter.decode(it) },
      cursor.getString(7)?.let { PlacementAdapter.surfaceUidAdapter.decode(it) },
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getBoolean(10),
      cursor.getBytes(11)?.let { PlacementAdapter.transformAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { PlacementAdapter.typeAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15),
      cursor.getBytes(16)?.let { PlacementAdapter.transform3dAdapter.decode(it) },
      cursor.getString(17)
    )
  }

  /**
   * The Placement constructor takes its fields in table column order, so the mapper's arguments
   * pass straight through. Only rows whose uid equals the argument are read; a uid with no row
   * gives an empty result.
   */
  public fun byPlacementUid(placementUid: PlacementUid): Query<Placement> =
      byPlacementUid(placementUid) { uid, annotationUid, createdAt, createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, transform, lock, type, objectId, externalId, transform3d, viewerState ->
    Placement(
      uid,
      annotationUid,
      createdAt,
      createdBy,
      deleted,
      deletedBy,
      layerUid,
      surfaceUid,
      metadata,
      z,
      published,
      transform,
      lock,
      type,
      objectId,
      externalId,
      transform3d,
      viewerState
    )
  }

  /**
   * Uses the Query factory rather than an inner class because there are no parameters. The fixed
   * identifier lets the driver reuse the statement, and listing only Placement makes it re-run
   * after any notification that emits Placement. There is no WHERE clause, so deleted rows and
   * every bound entity type are included, in no defined order.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: PlacementUid,
    annotationUid: AnnotationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deleted: Boolean?,
    deletedBy: String?,
    layerUid: LayerUid?,
    surfaceUid: SurfaceUid?,
    metadata: String?,
    z: Double?,
    published: Boolean?,
    transform: Matrix?,
    lock: String?,
    type: DbEnum<PlacementType>?,
    objectId: String?,
    externalId: String?,
    transform3d: Matrix4?,
    viewerState: String?
  ) -> T): Query<T> = Query(1311695175, arrayOf("Placement"), driver, "Placement.sq", "selectAll",
      "SELECT * FROM Placement", { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PlacementAdapter.annotationUidAdapter.decode(cursor.getString(1)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getString(6)?.let { PlacementAdapter.layerUidAdapter.decode(it) },
      cursor.getString(7)?.let { PlacementAdapter.surfaceUidAdapter.decode(it) },
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getBoolean(10),
      cursor.getBytes(11)?.let { PlacementAdapter.transformAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { PlacementAdapter.typeAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15),
      cursor.getBytes(16)?.let { PlacementAdapter.transform3dAdapter.decode(it) },
      cursor.getString(17)
    )
  }
  )

  /**
   * Wraps each row of selectAll in Placement, with the arguments in table column order.
   */
  public fun selectAll(): Query<Placement> = selectAll { uid, annotationUid, createdAt, createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, transform, lock, type, objectId, externalId, transform3d, viewerState ->
    Placement(
      uid,
      annotationUid,
      createdAt,
      createdBy,
      deleted,
      deletedBy,
      layerUid,
      surfaceUid,
      metadata,
      z,
      published,
      transform,
      lock,
      type,
      objectId,
      externalId,
      transform3d,
      viewerState
    )
  }

  /**
   * The inner JOIN returns one row per placement that has a matching AnnotationRoot, so a
   * placement whose annotationUid has no root is left out. The query listens on both tables
   * because a change in either one can change metadata or type in the result.
   */
  public fun <T : Any> allRenderModels(mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = Query(1751761059, arrayOf("Placement", "AnnotationRoot"), driver,
      "Placement.sq", "allRenderModels", """
  |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
  |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
  |FROM Placement p
  |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
  """.trimMargin(), { cursor ->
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
  })

  /**
   * Builds AllRenderModels with the same 17 arguments in SELECT order; pType is the placement's
   * type and type is the annotation root's type.
   */
  public fun allRenderModels(): Query<AllRenderModels> = allRenderModels { uid,
      surfaceUid, createdAt, createdBy, metadata, z, published, type, transform, boundEntityType,
      boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState, pType ->
    AllRenderModels(
      uid,
      surfaceUid,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Same SELECT and 17 decode indices as allRenderModels, narrowed by p.uid = ?. A placement with
   * no AnnotationRoot is absent here even when byPlacementUid finds it.
   */
  public fun <T : Any> renderModelByPlacementUid(placementUid: PlacementUid, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = RenderModelByPlacementUidQuery(placementUid) { cursor ->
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
   * Builds RenderModelByPlacementUid with the arguments in SELECT order.
   */
  public fun renderModelByPlacementUid(placementUid: PlacementUid): Query<RenderModelByPlacementUid>
      = renderModelByPlacementUid(placementUid) { uid, surfaceUid, createdAt, createdBy, metadata, z,
      published, type, transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId,
      transform3d, viewerState, pType ->
    RenderModelByPlacementUid(
      uid,
      surfaceUid,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * A null layerUid is matched with IS rather than =, so it selects placements that have no layer.
   * ByLayerUidQuery also drops four bound entity types and sorts by z.
   */
  public fun <T : Any> byLayerUid(layerUid: LayerUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = ByLayerUidQuery(layerUid) { cursor ->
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
   * Builds ByLayerUid with the 17 decoded values in SELECT order.
   */
  public fun byLayerUid(layerUid: LayerUid?): Query<ByLayerUid> = byLayerUid(layerUid) {
      uid, surfaceUid, createdAt, createdBy, metadata, z, published, type, transform, boundEntityType,
      boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState, pType ->
    ByLayerUid(
      uid,
      surfaceUid,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Same columns and uid IN list as byUids, plus ORDER BY z. Rows come lowest z first, and NULL z
   * sorts before any number because SQLite orders NULL lowest.
   */
  public fun <T : Any> byPlacementUids(uids: Collection<PlacementUid>, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = ByPlacementUidsQuery(uids) { cursor ->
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
   * Builds ByPlacementUids with the arguments in SELECT order.
   */
  public fun byPlacementUids(uids: Collection<PlacementUid>): Query<ByPlacementUids> =
      byPlacementUids(uids) { uid, surfaceUid, createdAt, createdBy, metadata, z, published, type,
      transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d,
      viewerState, pType ->
    ByPlacementUids(
      uid,
      surfaceUid,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Returns every Placement row of one annotation, which can be several rows. It reads Placement
   * alone without joining AnnotationRoot, so metadata is the placement's own value and may be
   * null, and deleted rows are included.
   */
  public fun <T : Any> byAnnotationUid(annotationUid: AnnotationUid, mapper: (
    uid: PlacementUid,
    annotationUid: AnnotationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deleted: Boolean?,
    deletedBy: String?,
    layerUid: LayerUid?,
    surfaceUid: SurfaceUid?,
    metadata: String?,
    z: Double?,
    published: Boolean?,
    transform: Matrix?,
    lock: String?,
    type: DbEnum<PlacementType>?,
    objectId: String?,
    externalId: String?,
    transform3d: Matrix4?,
    viewerState: String?
  ) -> T): Query<T> = ByAnnotationUidQuery(annotationUid) { cursor ->
    mapper(
      PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PlacementAdapter.annotationUidAdapter.decode(cursor.getString(1)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getString(6)?.let { PlacementAdapter.layerUidAdapter.decode(it) },
      cursor.getString(7)?.let { PlacementAdapter.surfaceUidAdapter.decode(it) },
      cursor.getString(8),
      cursor.getDouble(9),
      cursor.getBoolean(10),
      cursor.getBytes(11)?.let { PlacementAdapter.transformAdapter.decode(it) },
      cursor.getString(12),
      cursor.getString(13)?.let { PlacementAdapter.typeAdapter.decode(it) },
      cursor.getString(14),
      cursor.getString(15),
      cursor.getBytes(16)?.let { PlacementAdapter.transform3dAdapter.decode(it) },
      cursor.getString(17)
    )
  }

  /**
   * The lambda names its second argument annotationUid_ so it does not shadow the function's
   * annotationUid parameter.
   */
  public fun byAnnotationUid(annotationUid: AnnotationUid): Query<Placement> =
      byAnnotationUid(annotationUid) { uid, annotationUid_, createdAt, createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, transform, lock, type, objectId, externalId, transform3d, viewerState ->
    Placement(
      uid,
      annotationUid_,
      createdAt,
      createdBy,
      deleted,
      deletedBy,
      layerUid,
      surfaceUid,
      metadata,
      z,
      published,
      transform,
      lock,
      type,
      objectId,
      externalId,
      transform3d,
      viewerState
    )
  }

  /**
   * Unlike byLayerUid, this filter keeps location-bound placements; only progress-tracking, asset
   * and calibration are dropped. A null surfaceUid selects rows whose surfaceUid IS NULL.
   */
  public fun <T : Any> bySurfaceUid(surfaceUid: SurfaceUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = BySurfaceUidQuery(surfaceUid) { cursor ->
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
   * Builds BySurfaceUid; surfaceUid_ avoids shadowing the function parameter.
   */
  public fun bySurfaceUid(surfaceUid: SurfaceUid?): Query<BySurfaceUid> =
      bySurfaceUid(surfaceUid) { uid, surfaceUid_, createdAt, createdBy, metadata, z, published,
      type, transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId,
      transform3d, viewerState, pType ->
    BySurfaceUid(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Joins Link on the annotation root and matches destinationId, so a placement is returned once
   * for each Link row of its annotation with that destinationId. Two such links give two identical
   * rows. The same four bound entity types as byLayerUid are excluded.
   */
  public fun <T : Any> linkedAnnotationsBySurfaceUidAndDestinationId(surfaceUid: SurfaceUid?,
      destinationId: String, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = LinkedAnnotationsBySurfaceUidAndDestinationIdQuery(surfaceUid, destinationId)
      { cursor ->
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
   * Builds LinkedAnnotationsBySurfaceUidAndDestinationId with the 17 decoded values in SELECT
   * order.
   */
  public
      fun linkedAnnotationsBySurfaceUidAndDestinationId(surfaceUid: SurfaceUid?,
      destinationId: String): Query<LinkedAnnotationsBySurfaceUidAndDestinationId> =
      linkedAnnotationsBySurfaceUidAndDestinationId(surfaceUid,
      destinationId) { uid, surfaceUid_, createdAt, createdBy, metadata, z, published, type,
      transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d,
      viewerState, pType ->
    LinkedAnnotationsBySurfaceUidAndDestinationId(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Applies only the surface constraint, so every bound entity type and every deleted state is
   * returned, ordered by z.
   */
  public fun <T : Any> bySurfaceUidNoFiltering(surfaceUid: SurfaceUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = BySurfaceUidNoFilteringQuery(surfaceUid) { cursor ->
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
   * Builds BySurfaceUidNoFiltering in SELECT order.
   */
  public fun bySurfaceUidNoFiltering(surfaceUid: SurfaceUid?):
      Query<BySurfaceUidNoFiltering> = bySurfaceUidNoFiltering(surfaceUid) { uid,
      surfaceUid_, createdAt, createdBy, metadata, z, published, type, transform, boundEntityType,
      boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState, pType ->
    BySurfaceUidNoFiltering(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Selects placements on one surface that are either listed in exemptedAnnotationUids (matched
   * against p.uid) or pass every filter group. The visibility group keeps rows whose published
   * value is in visibilityStates. The type group passes everything when markupTypeCount is 0, and
   * otherwise keeps root types in markupTypeFilters plus location-bound rows when showLocations is
   * nonzero. The final group drops progress-tracking and asset, and also drops calibration and
   * location unless the matching flag is nonzero.
   */
  public fun <T : Any> bySurfaceUidWithFilter(
    surfaceUid: SurfaceUid?,
    exemptedAnnotationUids: Collection<PlacementUid>,
    visibilityStates: Collection<Boolean?>,
    markupTypeCount: Long,
    markupTypeFilters: Collection<String>,
    showLocations: Long,
    showCalibrations: Long,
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
      pType: DbEnum<PlacementType>?,
    ) ->
    T
  ): Query<T> = BySurfaceUidWithFilterQuery(surfaceUid, exemptedAnnotationUids, visibilityStates,
      markupTypeCount, markupTypeFilters, showLocations, showCalibrations) { cursor ->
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
   * Builds BySurfaceUidWithFilter with the 17 decoded values in SELECT order.
   */
  public fun bySurfaceUidWithFilter(
    surfaceUid: SurfaceUid?,
    exemptedAnnotationUids: Collection<PlacementUid>,
    visibilityStates: Collection<Boolean?>,
    markupTypeCount: Long,
    markupTypeFilters: Collection<String>,
    showLocations: Long,
    showCalibrations: Long,
  ): Query<BySurfaceUidWithFilter> = bySurfaceUidWithFilter(surfaceUid,
      exemptedAnnotationUids, visibilityStates, markupTypeCount, markupTypeFilters, showLocations,
      showCalibrations) { uid, surfaceUid_, createdAt, createdBy, metadata, z, published, type,
      transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d,
      viewerState, pType ->
    BySurfaceUidWithFilter(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * boundEntityType = 'calibration' is not true for NULL, so placements with a NULL bound type are
   * never returned here, unlike the IS NOT filters of bySurfaceUid. No other type is kept.
   */
  public fun <T : Any> bySurfaceUidInCalibrationMode(surfaceUid: SurfaceUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = BySurfaceUidInCalibrationModeQuery(surfaceUid) { cursor ->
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
   * Builds BySurfaceUidInCalibrationMode in SELECT order.
   */
  public fun bySurfaceUidInCalibrationMode(surfaceUid: SurfaceUid?):
      Query<BySurfaceUidInCalibrationMode> = bySurfaceUidInCalibrationMode(surfaceUid) {
      uid, surfaceUid_, createdAt, createdBy, metadata, z, published, type, transform,
      boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState,
      pType ->
    BySurfaceUidInCalibrationMode(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Keeps only placements whose bound type equals 'progress-tracking' on the surface, ordered by
   * z; NULL bound types are excluded.
   */
  public fun <T : Any> bySurfaceUidInProgressTrackingMode(surfaceUid: SurfaceUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = BySurfaceUidInProgressTrackingModeQuery(surfaceUid) { cursor ->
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
   * Builds BySurfaceUidInProgressTrackingMode in SELECT order.
   */
  public fun bySurfaceUidInProgressTrackingMode(surfaceUid: SurfaceUid?):
      Query<BySurfaceUidInProgressTrackingMode> =
      bySurfaceUidInProgressTrackingMode(surfaceUid) { uid, surfaceUid_, createdAt, createdBy,
      metadata, z, published, type, transform, boundEntityType, boundEntityId, annotationUid,
      objectId, externalId, transform3d, viewerState, pType ->
    BySurfaceUidInProgressTrackingMode(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * showLocations switches between two row sets. Example: 1 keeps issue and location placements; 0
   * keeps issue placements only. Any nonzero value acts like 1 because the SQL compares it with 0.
   */
  public fun <T : Any> bySurfaceUidInIssuesMode(
    surfaceUid: SurfaceUid?,
    showLocations: Long,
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
      pType: DbEnum<PlacementType>?,
    ) ->
    T
  ): Query<T> = BySurfaceUidInIssuesModeQuery(surfaceUid, showLocations) { cursor ->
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
   * Builds BySurfaceUidInIssuesMode in SELECT order.
   */
  public fun bySurfaceUidInIssuesMode(surfaceUid: SurfaceUid?, showLocations: Long):
      Query<BySurfaceUidInIssuesMode> = bySurfaceUidInIssuesMode(surfaceUid,
      showLocations) { uid, surfaceUid_, createdAt, createdBy, metadata, z, published, type,
      transform, boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d,
      viewerState, pType ->
    BySurfaceUidInIssuesMode(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Each of surfaceUid and layerUid chooses IS or = on its own, so either one may be null to match
   * unassigned rows. The four default bound types are dropped as in byLayerUid.
   */
  public fun <T : Any> byLayerAndSurfaceUid(
    surfaceUid: SurfaceUid?,
    layerUid: LayerUid?,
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
      pType: DbEnum<PlacementType>?,
    ) ->
    T
  ): Query<T> = ByLayerAndSurfaceUidQuery(surfaceUid, layerUid) { cursor ->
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
   * Builds ByLayerAndSurfaceUid in SELECT order.
   */
  public fun byLayerAndSurfaceUid(surfaceUid: SurfaceUid?, layerUid: LayerUid?):
      Query<ByLayerAndSurfaceUid> = byLayerAndSurfaceUid(surfaceUid, layerUid) { uid,
      surfaceUid_, createdAt, createdBy, metadata, z, published, type, transform, boundEntityType,
      boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState, pType ->
    ByLayerAndSurfaceUid(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * Selects the same rows as bySurfaceUidInCalibrationMode, because IS 'calibration' and =
   * 'calibration' agree for every value and neither one matches NULL.
   */
  public fun <T : Any> calibrationAnnotationsBySurfaceUid(surfaceUid: SurfaceUid?, mapper: (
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
    pType: DbEnum<PlacementType>?
  ) -> T): Query<T> = CalibrationAnnotationsBySurfaceUidQuery(surfaceUid) { cursor ->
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
   * Builds CalibrationAnnotationsBySurfaceUid in SELECT order.
   */
  public fun calibrationAnnotationsBySurfaceUid(surfaceUid: SurfaceUid?):
      Query<CalibrationAnnotationsBySurfaceUid> = calibrationAnnotationsBySurfaceUid(surfaceUid)
      { uid, surfaceUid_, createdAt, createdBy, metadata, z, published, type, transform,
      boundEntityType, boundEntityId, annotationUid, objectId, externalId, transform3d, viewerState,
      pType ->
    CalibrationAnnotationsBySurfaceUid(
      uid,
      surfaceUid_,
      createdAt,
      createdBy,
      metadata,
      z,
      published,
      type,
      transform,
      boundEntityType,
      boundEntityId,
      annotationUid,
      objectId,
      externalId,
      transform3d,
      viewerState,
      pType
    )
  }

  /**
   * The SELECT has no FROM clause outside its two scalar subqueries, so it returns exactly one row
   * even for a surface with no placements. In that case both counts are 0, and both getLong calls
   * have a value to read.
   */
  public
      fun <T : Any> annotationCountsBySurfaceUid(surfaceUid: SurfaceUid?,
      mapper: (personalCount: Long, publishedCount: Long) -> T): Query<T> =
      AnnotationCountsBySurfaceUidQuery(surfaceUid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!
    )
  }

  /**
   * Pairs the two counts into AnnotationCountsBySurfaceUid in the order personal, then published.
   */
  public fun annotationCountsBySurfaceUid(surfaceUid: SurfaceUid?):
      Query<AnnotationCountsBySurfaceUid> = annotationCountsBySurfaceUid(surfaceUid) {
      personalCount, publishedCount ->
    AnnotationCountsBySurfaceUid(
      personalCount,
      publishedCount
    )
  }

  /**
   * EXISTS yields 0 or 1, read as a Boolean. It reads Placement alone with no other condition, so
   * a deleted placement or one of any bound type counts as present.
   */
  public fun hasAnnotationsOnSurface(surfaceUid: SurfaceUid?): Query<Boolean> =
      HasAnnotationsOnSurfaceQuery(surfaceUid) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * LIMIT 1 applies to the single aggregate row, so the returned Long is the full number of
   * progress-tracking placements on the surface; any nonzero value means at least one exists.
   */
  public fun hasPTAnnotationsBySurfaceUid(surfaceUid: SurfaceUid?): Query<Long> =
      HasPTAnnotationsBySurfaceUidQuery(surfaceUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Works like hasPTAnnotationsBySurfaceUid for the 'asset' bound type: it returns the full count
   * of matching placements, not a 0/1 flag.
   */
  public fun hasAssetAnnotationsBySurfaceUid(surfaceUid: SurfaceUid?): Query<Long> =
      HasAssetAnnotationsBySurfaceUidQuery(surfaceUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the uid column of every Placement whose surfaceUid is in the collection, decoded as
   * PlacementUid. Rows with a NULL surfaceUid are never returned, because IN compares with =.
   */
  public fun annotationUidsBySurfaceUids(surfaceUid: Collection<SurfaceUid>): Query<PlacementUid> =
      AnnotationUidsBySurfaceUidsQuery(surfaceUid) { cursor ->
    PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Reads only the annotationUid column of one placement; a uid with no row gives an empty result.
   */
  public fun annotationUidByPlacementUid(uid: PlacementUid): Query<AnnotationUid> =
      AnnotationUidByPlacementUidQuery(uid) { cursor ->
    PlacementAdapter.annotationUidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * There is no DISTINCT, so several placements of the same annotation return that AnnotationUid
   * once each, in no defined order.
   */
  public fun annotationUidsByPlacementUids(uids: Collection<PlacementUid>):
      Query<AnnotationUid> = AnnotationUidsByPlacementUidsQuery(uids) { cursor ->
    PlacementAdapter.annotationUidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * A null issueUid switches the SQL to IS, which returns placements joined to annotation roots
   * whose boundEntityId is NULL. A non-null value matches equal ids only.
   */
  public fun placementUidsByBoundEntityId(issueUid: String?): Query<PlacementUid> =
      PlacementUidsByBoundEntityIdQuery(issueUid) { cursor ->
    PlacementAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * INSERT OR REPLACE removes any row that conflicts with the new one on a unique or primary key
   * and then inserts, so every column is overwritten. A null field in the argument stores NULL,
   * even if the old row had a value there.
   */
  public fun upsert(Placement: Placement) {
    // The 18 placeholders follow the table column order, the same order that SELECT * is decoded
    // in by byPlacementUid and selectAll. Adding a column means updating the column list, the
    // placeholder count and the bind indices together.
    driver.execute(1932364333, """INSERT OR REPLACE INTO Placement (uid, annotationUid, createdAt, createdBy, deleted, deletedBy, layerUid, surfaceUid, metadata, z, published, transform, lock, type, objectId, externalId, transform3d, viewerState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 18) {
          bindString(0, PlacementAdapter.uidAdapter.encode(Placement.uid))
          bindString(1, PlacementAdapter.annotationUidAdapter.encode(Placement.annotationUid))
          bindString(2, PlacementAdapter.createdAtAdapter.encode(Placement.createdAt))
          bindString(3, Placement.createdBy)
          // A null Boolean binds SQL NULL. That row then matches neither deleted = 0 in the counts
          // query nor any published value in visibility filters.
          bindBoolean(4, Placement.deleted)
          bindString(5, Placement.deletedBy)
          // A null layerUid is stored as NULL without calling the adapter; only a null argument
          // finds such rows through byLayerUid.
          bindString(6, Placement.layerUid?.let { PlacementAdapter.layerUidAdapter.encode(it) })
          bindString(7, Placement.surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
          bindString(8, Placement.metadata)
          bindDouble(9, Placement.z)
          bindBoolean(10, Placement.published)
          // The transform is stored as a blob from transformAdapter.encode and read back with
          // getBytes and decode, so both directions must use the same byte format.
          bindBytes(11, Placement.transform?.let { PlacementAdapter.transformAdapter.encode(it) })
          bindString(12, Placement.lock)
          // This is the placement's own type, stored as text through typeAdapter. The joined
          // queries return it as pType, separate from the annotation root's type.
          bindString(13, Placement.type?.let { PlacementAdapter.typeAdapter.encode(it) })
          bindString(14, Placement.objectId)
          bindString(15, Placement.externalId)
          bindBytes(16, Placement.transform3d?.let { PlacementAdapter.transform3dAdapter.encode(it) })
          bindString(17, Placement.viewerState)
        }
    // Emits both table names, so queries listening only on Placement and those joined with
    // AnnotationRoot all re-execute after the write.
    notifyQueries(1932364333) { emit ->
      emit("Placement")
      emit("AnnotationRoot")
    }
  }

  /**
   * Every query in this class registers on Placement, so emitting Placement alone re-runs all of
   * them after the table is emptied.
   */
  public fun deleteAll() {
    driver.execute(-1626005960, """DELETE FROM Placement""", 0)
    notifyQueries(-1626005960) { emit -> emit("Placement") }
  }

  /**
   * Deletes by placement uid. A collection of n uids expands to n placeholders, and an empty
   * collection yields an IN list with no placeholders, which SQLite accepts and which matches no
   * rows.
   */
  public fun delete(uid: Collection<PlacementUid>) {
    // createArguments returns a parenthesised placeholder list of the given length, for example
    // (?, ?, ?) for three uids.
    val uidIndexes = createArguments(count = uid.size)
    // No statement identifier is passed because the SQL text changes with the collection size, so
    // there is no single statement to key on. Bind indices run 0 to size minus 1 in iteration
    // order.
    driver.execute(null, """DELETE FROM Placement WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, PlacementAdapter.uidAdapter.encode(uid_))
          }
        }
    // Notification uses a fixed key even though execution passed none; listeners are found by the
    // emitted table name.
    notifyQueries(1435301545) { emit -> emit("Placement") }
  }

  /**
   * A null transform writes NULL, which readers then see as a null Matrix. A uid with no row
   * updates nothing and raises no error.
   */
  public fun updateTransform(transform: Matrix?, uid: PlacementUid) {
    driver.execute(-829492891, """UPDATE Placement SET transform = ? WHERE uid = ?""", 2) {
          bindBytes(0, transform?.let { PlacementAdapter.transformAdapter.encode(it) })
          bindString(1, PlacementAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-829492891) { emit -> emit("Placement") }
  }

  /**
   * Setting metadata to null makes the joined render queries fall back to the annotation root's
   * metadata through COALESCE. For example, after updateMeta(null, u), allRenderModels returns
   * ar.metadata for u, while byPlacementUid returns null.
   */
  public fun updateMeta(metadata: String?, uid: PlacementUid) {
    driver.execute(-926746516, """UPDATE Placement SET metadata = ? WHERE uid = ?""", 2) {
          bindString(0, metadata)
          bindString(1, PlacementAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-926746516) { emit -> emit("Placement") }
  }

  /**
   * A null published value stores NULL. That placement is then counted in neither personalCount
   * nor publishedCount, and published IN (...) in bySurfaceUidWithFilter never matches it.
   */
  public fun updatePublished(published: Boolean?, uid: PlacementUid) {
    driver.execute(-434755609, """UPDATE Placement SET published = ? WHERE uid = ?""", 2) {
          bindBoolean(0, published)
          bindString(1, PlacementAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-434755609) { emit -> emit("Placement") }
  }

  /**
   * Removes placements whose surfaceUid is in the list. Placements with a NULL surfaceUid are
   * never removed, because IN compares with =.
   */
  public fun deleteBySurfaceUids(surfaceUid: Collection<SurfaceUid>) {
    // Placeholder count equals the number of surface uids; bind indices match the iteration order
    // of the collection.
    val surfaceUidIndexes = createArguments(count = surfaceUid.size)
    driver.execute(null, """DELETE FROM Placement WHERE surfaceUid IN $surfaceUidIndexes""",
        surfaceUid.size) {
          surfaceUid.forEachIndexed { index, surfaceUid_ ->
            bindString(index, PlacementAdapter.surfaceUidAdapter.encode(surfaceUid_))
          }
        }
    // Only Placement is emitted, which reaches every query here since each one registers on
    // Placement.
    notifyQueries(2041015152) { emit -> emit("Placement") }
  }

  /**
   * Keeps the uid so that each re-execution after a notification binds the same value. It listens
   * on both tables because the SELECT joins AnnotationRoot for metadata and type.
   */
  internal inner class ByUidQuery<out T : Any>(
    public val uid: PlacementUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier lets the driver cache the prepared
     * statement. The column order here defines the indices decoded in the byUid mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1569047483,
        """
    |SELECT p.uid, p.createdAt, p.createdBy, p.deleted, p.deletedBy, layerUid, surfaceUid, COALESCE(p.metadata, ar.metadata), z, published, ar.type,
    |transform, lock, boundEntityType, boundEntityId, annotationUid
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE p.uid = ?
    """.trimMargin(), mapper, 1) {
      // The uid is encoded with the same adapter that decodes column 0, so stored and bound forms
      // match.
      bindString(0, PlacementAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "Placement.sq:byUid"
  }

  /**
   * Holds the uid collection. Its size determines the SQL text, so the text is rebuilt each time
   * execute runs.
   */
  internal inner class ByUidsQuery<out T : Any>(
    public val uids: Collection<PlacementUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The placeholder list is built on every execution from uids.size, and the identifier is null
     * because the text varies with that size. An empty collection produces an IN list that matches
     * no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null,
        """
          |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
          |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
          |FROM Placement p
          |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
          |WHERE p.uid IN $uidsIndexes
          """.trimMargin(), mapper, uids.size) {
            // Binding starts at index 0 because the IN list holds the only placeholders.
            uids.forEachIndexed { index, uid_ ->
              bindString(index, PlacementAdapter.uidAdapter.encode(uid_))
            }
          }
    }

    override fun toString(): String = "Placement.sq:byUids"
  }

  /**
   * Reads Placement alone, so it listens only on that table; changes emitted only for
   * AnnotationRoot do not re-run it.
   */
  internal inner class ByPlacementUidQuery<out T : Any>(
    public val placementUid: PlacementUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1321780192,
        """SELECT * FROM Placement WHERE uid = ?""", mapper, 1) {
      bindString(0, PlacementAdapter.uidAdapter.encode(placementUid))
    }

    override fun toString(): String = "Placement.sq:byPlacementUid"
  }

  /**
   * Same joined SELECT as allRenderModels with one uid placeholder. It listens on both tables
   * because a root's metadata or type feeds its columns.
   */
  internal inner class RenderModelByPlacementUidQuery<out T : Any>(
    public val placementUid: PlacementUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1315371383,
        """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE p.uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, PlacementAdapter.uidAdapter.encode(placementUid))
    }

    override fun toString(): String = "Placement.sq:renderModelByPlacementUid"
  }

  /**
   * Holds a nullable layer uid; the SQL text differs for null and non-null values, so the
   * identifier passed to the driver is null.
   */
  internal inner class ByLayerUidQuery<out T : Any>(
    public val layerUid: LayerUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * SQL = never matches NULL, so a null layerUid switches the text to IS. Example: null gives
     * layerUid IS ? with NULL bound, selecting unlayered placements; a value gives layerUid = ?.
     * The IS NOT filters keep rows whose boundEntityType is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE layerUid ${if (layerUid == null) "IS" else "="} ?
    |    -- Filter out specific annotation types by default.
    |    AND boundEntityType IS NOT 'progress-tracking'
    |    AND boundEntityType IS NOT 'asset'
    |    AND boundEntityType IS NOT 'calibration'
    |    AND boundEntityType IS NOT 'location'
    |ORDER BY z
    """.trimMargin(), mapper, 1) {
      // Binds SQL NULL when layerUid is null, which pairs with the IS form chosen above.
      bindString(0, layerUid?.let { PlacementAdapter.layerUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:byLayerUid"
  }

  /**
   * Differs from ByUidsQuery only by ORDER BY z; the bind order is the same.
   */
  internal inner class ByPlacementUidsQuery<out T : Any>(
    public val uids: Collection<PlacementUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null,
        """
          |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
          |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
          |FROM Placement p
          |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
          |WHERE p.uid IN $uidsIndexes
          |ORDER BY z
          """.trimMargin(), mapper, uids.size) {
            uids.forEachIndexed { index, uid_ ->
              bindString(index, PlacementAdapter.uidAdapter.encode(uid_))
            }
          }
    }

    override fun toString(): String = "Placement.sq:byPlacementUids"
  }

  /**
   * Reads every column of Placement for one annotation; it listens only on Placement because there
   * is no join.
   */
  internal inner class ByAnnotationUidQuery<out T : Any>(
    public val annotationUid: AnnotationUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1889719372, """SELECT * FROM Placement WHERE annotationUid = ?""",
        mapper, 1) {
      bindString(0, PlacementAdapter.annotationUidAdapter.encode(annotationUid))
    }

    override fun toString(): String = "Placement.sq:byAnnotationUid"
  }

  /**
   * Holds a nullable surface uid; the SQL text depends on whether it is null.
   */
  internal inner class BySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * IS NOT treats NULL as an ordinary value, so placements whose boundEntityType is NULL pass
     * these filters, while progress-tracking, asset and calibration rows are dropped. Location
     * rows are kept here.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |    -- Filter out specific annotation types by default.
    |    AND boundEntityType IS NOT 'progress-tracking'
    |    AND boundEntityType IS NOT 'asset'
    |    AND boundEntityType IS NOT 'calibration'
    |ORDER BY z
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:bySurfaceUid"
  }

  /**
   * Listens on Link as well as Placement and AnnotationRoot, because rows appear or vanish when
   * Link rows with the destinationId change.
   */
  internal inner class LinkedAnnotationsBySurfaceUidAndDestinationIdQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    public val destinationId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", "Link", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", "Link", listener = listener)
    }

    /**
     * p.annotationUid is qualified because Link also has an annotationUid column in the join.
     * Placeholders are the surface first, then Link.destinationId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |p.annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |JOIN Link ON ar.uid = Link.annotationUid
    |WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |    AND Link.destinationId = ?
    |    -- Filter out specific annotation types by default.
    |    AND boundEntityType IS NOT 'progress-tracking'
    |    AND boundEntityType IS NOT 'asset'
    |    AND boundEntityType IS NOT 'calibration'
    |    AND boundEntityType IS NOT 'location'
    |ORDER BY z
    """.trimMargin(), mapper, 2) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // destinationId is non-null and always compared with =.
      bindString(1, destinationId)
    }

    override fun toString(): String =
        "Placement.sq:linkedAnnotationsBySurfaceUidAndDestinationId"
  }

  /**
   * Used where every bound type is wanted; it listens on both tables because the joined columns
   * come from AnnotationRoot.
   */
  internal inner class BySurfaceUidNoFilteringQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |ORDER BY z
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:bySurfaceUidNoFiltering"
  }

  /**
   * Holds all filter inputs. The three collections each become their own placeholder list, and the
   * flags are Longs compared with 0 in SQL.
   */
  internal inner class BySurfaceUidWithFilterQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    public val exemptedAnnotationUids: Collection<PlacementUid>,
    public val visibilityStates: Collection<Boolean?>,
    public val markupTypeCount: Long,
    public val markupTypeFilters: Collection<String>,
    public val showLocations: Long,
    public val showCalibrations: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * Builds the three placeholder lists from the collection sizes on each execution; the
     * identifier is null because the text varies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val exemptedAnnotationUidsIndexes = createArguments(count = exemptedAnnotationUids.size)
      val visibilityStatesIndexes = createArguments(count = visibilityStates.size)
      val markupTypeFiltersIndexes = createArguments(count = markupTypeFilters.size)
      // Placeholder count is 5 fixed plus the three list sizes. Example: 2 exempted uids, 2
      // visibility states and 1 markup type give 10. Index 0 is the surface, 1-2 the uids, 3-4 the
      // states, 5 markupTypeCount, 6 the markup type, 7 showLocations, 8 showCalibrations and 9
      // showLocations again. An empty visibilityStates list makes published IN () false, so only
      // exempted uids are returned.
      return driver.executeQuery(null,
        """
          |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
          |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
          |FROM Placement p
          |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
          |WHERE
          |   -- Constrain to the chosen surface:
          |   surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
          |   AND (
          |     -- Allow all exempted annotations
          |     p.uid IN $exemptedAnnotationUidsIndexes
          |     OR
          |     -- Find annotations that match selected filters.
          |     -- The general strategy is to AND across top-level filter types,
          |     -- and OR within the filter selections within a given type:
          |     (
          |       -- Filter by visibility:
          |       (
          |         published IN $visibilityStatesIndexes
          |       )
          |       -- Filter by annotation type:
          |       AND (
          |         -- only match markup type if markup type is set
          |         ? = 0
          |         OR ar.type IN $markupTypeFiltersIndexes
          |         OR (
          |            0 != ? AND boundEntityType IS 'location'
          |         )
          |       )
          |       -- Filter out specific annotation types by default.
          |       AND (
          |         boundEntityType IS NOT 'progress-tracking' AND
          |         (boundEntityType IS NOT 'asset') AND
          |         (0 != ? OR (boundEntityType IS NOT 'calibration')) AND
          |         (0 != ? OR (boundEntityType IS NOT 'location'))
          |       )
          |     )
          |   )
          | ORDER BY z
          """.trimMargin(), mapper, 5 + exemptedAnnotationUids.size + visibilityStates.size + markupTypeFilters.size) {
            // Parameters are bound in the order their placeholders appear in the statement.
            bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
            exemptedAnnotationUids.forEachIndexed { index, placementUid ->
              bindString(1 + index, PlacementAdapter.uidAdapter.encode(placementUid))
            }
            visibilityStates.forEachIndexed { index, bool ->
              bindBoolean(exemptedAnnotationUids.size + 1 + index, bool)
            }
            // markupTypeCount is bound ahead of the markup list because its ? = 0 test comes
            // before the IN list in the SQL. A count of 0 makes the whole type group true.
            bindLong(exemptedAnnotationUids.size + visibilityStates.size + 1, markupTypeCount)
            markupTypeFilters.forEachIndexed { index, markupType ->
              bindString(exemptedAnnotationUids.size + visibilityStates.size + 2 + index, markupType)
            }
            // This showLocations value feeds the location branch inside the type group, which
            // keeps location-bound rows even when their root type is not in markupTypeFilters.
            bindLong(exemptedAnnotationUids.size + visibilityStates.size +
                markupTypeFilters.size + 2, showLocations)
            // A nonzero showCalibrations lifts the default exclusion of calibration-bound rows;
            // such rows must still pass the visibility and type groups.
            bindLong(exemptedAnnotationUids.size + visibilityStates.size +
                markupTypeFilters.size + 3, showCalibrations)
            // The same showLocations is bound a second time for the default exclusion. With 0,
            // location rows are dropped even when markupTypeCount is 0.
            bindLong(exemptedAnnotationUids.size + visibilityStates.size +
                markupTypeFilters.size + 4, showLocations)
          }
    }

    override fun toString(): String = "Placement.sq:bySurfaceUidWithFilter"
  }

  /**
   * Holds only the surface uid; the keep-only-calibration condition is fixed in the SQL.
   */
  internal inner class BySurfaceUidInCalibrationModeQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    | WHERE
    |   -- Constrain to the chosen surface:
    |   surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |   -- Filter out all non-Calibration annotations:
    |   AND (
    |     boundEntityType = 'calibration'
    |   )
    | ORDER BY z
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:bySurfaceUidInCalibrationMode"
  }

  /**
   * Holds only the surface uid; the keep-only-progress-tracking condition is fixed in the SQL.
   */
  internal inner class BySurfaceUidInProgressTrackingModeQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    | WHERE
    |   -- Constrain to the chosen surface:
    |   surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |   -- Filter out all non-Progress Tracking annotations:
    |   AND (
    |     boundEntityType = 'progress-tracking'
    |   )
    | ORDER BY z
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:bySurfaceUidInProgressTrackingMode"
  }

  /**
   * Holds the surface uid and showLocations, which is bound into two placeholders.
   */
  internal inner class BySurfaceUidInIssuesModeQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    public val showLocations: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The two branches test showLocations in opposite ways, so exactly one applies: nonzero keeps
     * issue and location rows, and zero keeps issue rows only. Either way the rows are ordered by
     * z.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    | annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    | FROM Placement p
    | JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |  WHERE
    |    -- Constrain to the chosen surface:
    |    surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |    -- Filter out all non-Issue and Location annotations:
    |    AND (
    |        (boundEntityType IN ('issue', 'location') AND (0 != ?))
    |        OR (
    |            boundEntityType = 'issue' AND (0 == ?)
    |        )
    |    )
    |  ORDER BY z
    """.trimMargin(), mapper, 3) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // The same showLocations value fills both placeholders, so the branches cannot disagree
      // about the flag.
      bindLong(1, showLocations)
      bindLong(2, showLocations)
    }

    override fun toString(): String = "Placement.sq:bySurfaceUidInIssuesMode"
  }

  /**
   * Holds two nullable keys; each one decides its own IS or = form.
   */
  internal inner class ByLayerAndSurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    public val layerUid: LayerUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The four combinations of null and non-null keys give four SQL texts. Example: a surface with
     * a null layer gives surfaceUid = ? AND layerUid IS ?, selecting unlayered placements on that
     * surface.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |    AND layerUid ${if (layerUid == null) "IS" else "="} ?
    |    -- Filter out specific annotation types by default.
    |    AND boundEntityType IS NOT 'progress-tracking'
    |    AND boundEntityType IS NOT 'asset'
    |    AND boundEntityType IS NOT 'calibration'
    |    AND boundEntityType IS NOT 'location'
    |ORDER BY z
    """.trimMargin(), mapper, 2) {
      // Bind order follows placeholder order: surface at 0, layer at 1, with NULL bound for a null
      // key.
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      bindString(1, layerUid?.let { PlacementAdapter.layerUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:byLayerAndSurfaceUid"
  }

  /**
   * Holds only the surface uid; rows are restricted to the calibration bound type.
   */
  internal inner class CalibrationAnnotationsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT p.uid, surfaceUid, p.createdAt, p.createdBy, COALESCE(p.metadata, ar.metadata), z, published, ar.type, transform, boundEntityType, boundEntityId,
    |annotationUid, objectId, externalId, transform3d, viewerState, p.type AS placementType
    |FROM Placement p
    |JOIN AnnotationRoot ar ON ar.uid = p.annotationUid
    |WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |    AND boundEntityType IS 'calibration'
    |ORDER BY z
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:calibrationAnnotationsBySurfaceUid"
  }

  /**
   * The single result row holds two counts, so the mapper reads indices 0 and 1.
   */
  internal inner class AnnotationCountsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * The CTE keeps non-deleted markup placements on the surface, using the same four exclusions
     * as byLayerUid. Placement.deleted = 0 also drops rows whose deleted is NULL. Rows with
     * published NULL fall in neither count. Example: published values 0, 0, 1 and NULL give
     * personalCount 2 and publishedCount 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH surfaceMarkups AS (
    |	SELECT published
    |	FROM Placement
    |	JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
    |	WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |        AND boundEntityType IS NOT 'progress-tracking'
    |        AND boundEntityType IS NOT 'asset'
    |	    AND boundEntityType IS NOT 'calibration'
    |	    AND boundEntityType IS NOT 'location'
    |	    AND Placement.deleted = 0
    |)
    |SELECT
    |	(SELECT COUNT(*) FROM surfaceMarkups WHERE published = 0) AS personalCount,
    |	(SELECT COUNT(*) FROM surfaceMarkups WHERE published = 1) AS publishedCount
    """.trimMargin(), mapper, 1) {
      // Binds NULL for a null surface, matching the IS form used inside the CTE.
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:annotationCountsBySurfaceUid"
  }

  /**
   * Reads Placement only, with no join and no type filter, so it listens only on that table.
   */
  internal inner class HasAnnotationsOnSurfaceQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """SELECT EXISTS (SELECT 1 FROM Placement WHERE surfaceUid ${if (surfaceUid == null) "IS" else "="} ?)""",
        mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:hasAnnotationsOnSurface"
  }

  /**
   * Joins AnnotationRoot to reach boundEntityType, so it listens on both tables.
   */
  internal inner class HasPTAnnotationsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row, and COUNT(*) always produces exactly one row, so the
     * value is the full count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*) FROM Placement
    |	JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
    | WHERE
    |   surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |   AND (boundEntityType = 'progress-tracking')
    |   LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:hasPTAnnotationsBySurfaceUid"
  }

  /**
   * Same shape as HasPTAnnotationsBySurfaceUidQuery, with 'asset' as the bound type.
   */
  internal inner class HasAssetAnnotationsBySurfaceUidQuery<out T : Any>(
    public val surfaceUid: SurfaceUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*) FROM Placement
    |	JOIN AnnotationRoot ON AnnotationRoot.uid = Placement.annotationUid
    | WHERE
    |   surfaceUid ${if (surfaceUid == null) "IS" else "="} ?
    |   AND (boundEntityType = 'asset')
    |   LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, surfaceUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
    }

    override fun toString(): String = "Placement.sq:hasAssetAnnotationsBySurfaceUid"
  }

  /**
   * Fixed SQL with one uid placeholder, cached under a constant identifier.
   */
  internal inner class AnnotationUidByPlacementUidQuery<out T : Any>(
    public val uid: PlacementUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1605132261,
        """SELECT annotationUid FROM Placement WHERE uid = ?""", mapper, 1) {
      bindString(0, PlacementAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "Placement.sq:annotationUidByPlacementUid"
  }

  /**
   * Rebuilds the IN list for each execution from uids.size; an empty collection returns no rows.
   */
  internal inner class AnnotationUidsByPlacementUidsQuery<out T : Any>(
    public val uids: Collection<PlacementUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null,
        """SELECT annotationUid FROM Placement WHERE uid IN $uidsIndexes""", mapper, uids.size) {
          uids.forEachIndexed { index, uid_ ->
            bindString(index, PlacementAdapter.uidAdapter.encode(uid_))
          }
        }
    }

    override fun toString(): String = "Placement.sq:annotationUidsByPlacementUids"
  }

  /**
   * Selects Placement.uid for each surface in the list; binding runs over the collection in
   * iteration order from index 0.
   */
  internal inner class AnnotationUidsBySurfaceUidsQuery<out T : Any>(
    public val surfaceUid: Collection<SurfaceUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val surfaceUidIndexes = createArguments(count = surfaceUid.size)
      return driver.executeQuery(null,
        """SELECT uid FROM Placement WHERE surfaceUid IN $surfaceUidIndexes""", mapper,
        surfaceUid.size) {
          surfaceUid.forEachIndexed { index, surfaceUid_ ->
            bindString(index, PlacementAdapter.surfaceUidAdapter.encode(surfaceUid_))
          }
        }
    }

    override fun toString(): String = "Placement.sq:annotationUidsBySurfaceUids"
  }

  /**
   * Joins AnnotationRoot to Placement and listens on both tables, so a change in either one
   * re-runs the lookup.
   */
  internal inner class PlacementUidsByBoundEntityIdQuery<out T : Any>(
    public val issueUid: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Placement", "AnnotationRoot", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Placement", "AnnotationRoot", listener = listener)
    }

    /**
     * boundEntityId is unqualified, so SQLite resolves it in whichever joined table has that
     * column. A null issueUid chooses the IS form so that NULL can match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Placement.uid FROM AnnotationRoot
    |JOIN Placement ON Placement.annotationUid = AnnotationRoot.uid
    |WHERE boundEntityId ${if (issueUid == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      bindString(0, issueUid)
    }

    override fun toString(): String = "Placement.sq:placementUidsByBoundEntityId"
  }
}
