/*
 * Runs composite SQL over binary data, scene, manifest, viewport and document tables through a
 * SqlDriver. Read methods return Query objects built from inner classes. On execute, these classes
 * bind their arguments and run the SQL. They also register listeners on every table they read, so
 * observers rerun when those tables change. Delete methods run one statement each and then call
 * notifyQueries with the table they changed, which is what reaches those listeners. The supplied
 * adapters convert domain values to and from the stored strings and longs.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.ViewableSceneUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary

/**
 * Extends TransacterImpl, which supplies the driver and notifyQueries used throughout.
 */
public class ViewableCompositeQueries(
  driver: SqlDriver,
  internal val BinaryDataStateAdapter: BinaryDataState.Adapter,
  internal val BinaryDataAdapter: BinaryData.Adapter,
  internal val ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
  internal val ViewableSceneAdapter: ViewableScene.Adapter,
) : TransacterImpl(driver) {
  /**
   * Yields true when every BinaryData row of the given types has a state status in statuses, and
   * also when no row of those types exists. getBoolean(0)!! relies on the IFNULL in the SQL, which
   * keeps the single column non-null.
   */
  public fun areAllBinariesForTypesInStatuses(statuses: Collection<BinaryDownloadStatus>, types:
      Collection<BinaryType>): Query<Boolean> = AreAllBinariesForTypesInStatusesQuery(statuses, types,
      { cursor ->
    cursor.getBoolean(0)!!
  })

  /**
   * Reads the bd.* columns by position, 0 to 13, so the order must match the BinaryData table.
   * Nullable columns such as headers, parentUid and userCreatedAt are decoded only when present.
   * Priority is decoded from a long, and column 12 is passed on as a raw nullable long.
   */
  public fun <T : Any> selectAssociatedBinaryBySceneAndType(
    type: BinaryType,
    uid: ViewableSceneUid,
    mapper: (
      uid: BinaryUid,
      name: String?,
      headers: RequestHeaders.Headers?,
      relativeFilePath: String,
      ownerUid: String,
      size: Long,
      type: BinaryType,
      remoteHost: BinaryResourceRemote,
      initialPriority: BinaryDownloadPriority,
      parentUid: BinaryUid?,
      reverseXEnable: Boolean,
      servedViaAzureCDN: Boolean,
      requestTimeoutoverrideSeconds: Long?,
      userCreatedAt: AbsoluteDateTime?,
    ) -> T,
  ): Query<T> = SelectAssociatedBinaryBySceneAndTypeQuery(type, uid) { cursor ->
    mapper(
      BinaryDataAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)?.let { BinaryDataAdapter.headersAdapter.decode(it) },
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getLong(5)!!,
      BinaryDataAdapter.typeAdapter.decode(cursor.getString(6)!!),
      BinaryDataAdapter.remoteHostAdapter.decode(cursor.getString(7)!!),
      BinaryDataAdapter.initialPriorityAdapter.decode(cursor.getLong(8)!!),
      cursor.getString(9)?.let { BinaryDataAdapter.parentUidAdapter.decode(it) },
      cursor.getBoolean(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12),
      cursor.getString(13)?.let { BinaryDataAdapter.userCreatedAtAdapter.decode(it) }
    )
  }

  /**
   * Overload that feeds each row's columns, unchanged and in order, to the BinaryData constructor.
   */
  public fun selectAssociatedBinaryBySceneAndType(type: BinaryType, uid: ViewableSceneUid):
      Query<BinaryData> = selectAssociatedBinaryBySceneAndType(type, uid) { uid_, name, headers,
      relativeFilePath, ownerUid, size, type_, remoteHost, initialPriority, parentUid, reverseXEnable,
      servedViaAzureCDN, requestTimeoutOverrideSeconds, userCreatedAt ->
    BinaryData(
      uid_,
      name,
      headers,
      relativeFilePath,
      ownerUid,
      size,
      type_,
      remoteHost,
      initialPriority,
      parentUid,
      reverseXEnable,
      servedViaAzureCDN,
      requestTimeoutOverrideSeconds,
      userCreatedAt
    )
  }

  public fun deleteOffloadViewableManifests() {
    // Deletes manifests whose bubble manifest binary has a DISABLED state. The same identifier is
    // passed to notifyQueries below.
    driver.execute(306602843, """
        |DELETE FROM ViewableManifest
        | WHERE uid IN (
        |    SELECT v.uid
        |      FROM ViewableManifest v
        |      JOIN BinaryDataState s ON v.bubbleManifestBinaryUid = s.uid
        |     WHERE status = 'DISABLED')
        """.trimMargin(), 0)
    // Rerun any query listening on ViewableManifest.
    notifyQueries(306602843) { emit ->
      emit("ViewableManifest")
    }
  }

  /**
   * Removes viewports whose fileVersionUrn matches no Document's latestBubbleUrn. Rows with a NULL
   * fileVersionUrn survive while any URN exists, because NOT IN then yields NULL.
   */
  public fun deleteStaleViewports() {
    // NULL latestBubbleUrn values are left out of the subquery, as any NULL there would make
    // NOT IN never true.
    driver.execute(-38033665, """
        |DELETE FROM ViewableViewport
        |WHERE fileVersionUrn NOT IN (SELECT latestBubbleUrn FROM Document WHERE latestBubbleUrn IS NOT NULL)
        """.trimMargin(), 0)
    notifyQueries(-38033665) { emit ->
      emit("ViewableViewport")
    }
  }

  /**
   * Removes manifests whose sourceOwnerUid is not the uid of any Document row.
   */
  public fun deleteStaleViewableManifests() {
    driver.execute(-980125225, """
        |DELETE FROM ViewableManifest
        |WHERE sourceOwnerUid NOT IN (SELECT uid FROM Document)
        """.trimMargin(), 0)
    notifyQueries(-980125225) { emit ->
      emit("ViewableManifest")
    }
  }

  /**
   * The SQL text depends on how many statuses and types are given, so execute builds it on every
   * call and passes a null identifier instead of a fixed statement id.
   */
  internal inner class AreAllBinariesForTypesInStatusesQuery<out T : Any>(
    public val statuses: Collection<BinaryDownloadStatus>,
    public val types: Collection<BinaryType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both joined tables, so a change to a status or a type reruns the check.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryDataState", "BinaryData", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryDataState", "BinaryData", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one placeholder per element. For example, 2 statuses and 3 types
      // give (?, ?) and (?, ?, ?), five parameters in all.
      val statusesIndexes = createArguments(count = statuses.size)
      val typesIndexes = createArguments(count = types.size)
      // Each joined row contributes 1 or 0 for whether its status is in the set, and min is 1 only
      // if every row contributes 1. For example, statuses {A} against rows with A and B gives min
      // 0, so the result is false. With no rows, min is NULL, which IFNULL turns into 1, so the
      // result is true.
      return driver.executeQuery(null, """
          |SELECT IFNULL(min(state.status IN $statusesIndexes), 1) == 1
          |  FROM BinaryData data
          |  JOIN BinaryDataState state ON data.uid = state.uid
          | WHERE type IN $typesIndexes
          """.trimMargin(), mapper, statuses.size + types.size) {
          // Statuses fill parameter indexes 0 through statuses.size - 1.
          statuses.forEachIndexed { index, statuse ->
            bindString(index, BinaryDataStateAdapter.statusAdapter.encode(statuse))
          }
          // Type parameters follow the status parameters.
          types.forEachIndexed { index, type ->
            bindString(index + statuses.size, BinaryDataAdapter.typeAdapter.encode(type))
          }
        }
    }

    public override fun toString(): String = "ViewableComposite.sq:areAllBinariesForTypesInStatuses"
  }

  /**
   * Fetches the BinaryData rows linked to one scene through ViewableSceneBinary entries of one
   * type.
   */
  internal inner class SelectAssociatedBinaryBySceneAndTypeQuery<out T : Any>(
    public val type: BinaryType,
    public val uid: ViewableSceneUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all three tables in the join, so a change to any link or row reruns the query.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("BinaryData", "ViewableScene", "ViewableSceneBinary", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("BinaryData", "ViewableScene", "ViewableSceneBinary", listener =
          listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier lets the driver reuse the statement.
     * Parameters bind in placeholder order: the link type first, then the scene uid.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1081306527, """
    |SELECT bd.*
    |  FROM ViewableScene AS scene
    |  JOIN ViewableSceneBinary AS sceneBinary
    |    ON scene.uid = sceneBinary.viewableSceneUid
    |  JOIN BinaryData AS bd
    |    ON sceneBinary.binaryUid = bd.uid
    | WHERE sceneBinary.type = ?
    |   AND scene.uid = ?
    """.trimMargin(), mapper, 2) {
      bindString(0, ViewableSceneBinaryAdapter.typeAdapter.encode(type))
      bindString(1, ViewableSceneAdapter.uidAdapter.encode(uid))
    }

    public override fun toString(): String =
        "ViewableComposite.sq:selectAssociatedBinaryBySceneAndType"
  }
}
