/*
 * Reads and writes the OTGResourceAssociation table, which links a resource type and hash to a
 * viewable manifest, and joins it with OTGResource and ViewableManifest to report missing or empty
 * resource data. Each public query method wraps its bind arguments and a cursor mapper in a
 * private inner Query subclass; the SQL runs only when that query is executed, and the subclass
 * registers listeners on every table its SQL reads. upsert is the only writer: it inserts or
 * replaces a row on a key conflict, then notifies listeners of OTGResourceAssociation, so every
 * query here re-runs. The injected adapter encodes and decodes the type, hash and manifest uid
 * columns for every bind and read.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

/**
 * The adapter's encoders decide how each column is stored, so changing one breaks matching against
 * rows already written with the old encoding.
 */
class OTGResourceAssociationQueries(
  driver: SqlDriver,
  private val OTGResourceAssociationAdapter: OTGResourceAssociation.Adapter
) : TransacterImpl(driver) {
  /**
   * True when at least one OTGResource row joined to this manifest has NULL data. EXISTS always
   * yields exactly one row holding 0 or 1, so the non-null assertion cannot fail.
   */
  public fun areWeMissingAnyResourcesForManifest(viewableManifestUid: ViewableManifestUid): Query<Boolean> =
      AreWeMissingAnyResourcesForManifestQuery(viewableManifestUid) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Same NULL-data check, limited to the manifest picked by LatestViewableManifests for this
   * owner. If the owner has no manifests, nothing joins and the result is false.
   */
  public fun areWeMissingAnyResourcesForLatestVersionOfSourceOwner(sourceOwnerUid: String):
      Query<Boolean> = AreWeMissingAnyResourcesForLatestVersionOfSourceOwnerQuery(sourceOwnerUid) {
      cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Columns 0 to 2 are COUNT(*) and never NULL, so the assertions hold. totalBytes is a SUM and is
   * NULL when no rows match or every data value is NULL, hence Double?. Example: data lengths 0,
   * NULL, 5 and 3 give zeroLen 1, nullData 1, nonZeroLen 2 and totalBytes 8.0.
   */
  public fun <T : Any> healthCheckForManifest(viewableManifestUid: ViewableManifestUid, mapper:
      (
    zeroLen: Long,
    nullData: Long,
    nonZeroLen: Long,
    totalBytes: Double?
  ) -> T): Query<T> = HealthCheckForManifestQuery(viewableManifestUid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getDouble(3)
    )
  }

  /**
   * Default mapper that packs the four columns, in query order, into a HealthCheckForManifest
   * value.
   */
  public fun healthCheckForManifest(viewableManifestUid: ViewableManifestUid):
      Query<HealthCheckForManifest> = healthCheckForManifest(viewableManifestUid) {
      zeroLen, nullData, nonZeroLen, totalBytes ->
    HealthCheckForManifest(
      zeroLen,
      nullData,
      nonZeroLen,
      totalBytes
    )
  }

  /**
   * Same four counts as the per-manifest health check, computed over resources linked to the
   * owner's manifest chosen by LatestViewableManifests.
   */
  public fun <T : Any> healthCheckForLatestVersionOfSourceOwner(sourceOwnerUid: String,
      mapper: (
    zeroLen: Long,
    nullData: Long,
    nonZeroLen: Long,
    totalBytes: Double?
  ) -> T): Query<T> = HealthCheckForLatestVersionOfSourceOwnerQuery(sourceOwnerUid) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getDouble(3)
    )
  }

  /**
   * Default mapper into HealthCheckForLatestVersionOfSourceOwner, with the columns in query order.
   */
  public fun healthCheckForLatestVersionOfSourceOwner(sourceOwnerUid: String):
      Query<HealthCheckForLatestVersionOfSourceOwner> =
      healthCheckForLatestVersionOfSourceOwner(sourceOwnerUid) { zeroLen, nullData, nonZeroLen,
      totalBytes ->
    HealthCheckForLatestVersionOfSourceOwner(
      zeroLen,
      nullData,
      nonZeroLen,
      totalBytes
    )
  }

  /**
   * Yields one decoded hash per association row matching both type and manifest. No join is made,
   * so a hash is returned even when no OTGResource row exists for it.
   */
  public fun hashesForManifestAndType(type: OTGResourceType, manifest: ViewableManifestUid):
      Query<OTGResourceHash> = HashesForManifestAndTypeQuery(type, manifest) { cursor ->
    OTGResourceAssociationAdapter.hashAdapter.decode(cursor.getBytes(0)!!)
  }

  public fun upsert(association: OTGResourceAssociation) {
    // The integer keys this statement for the driver and is reused in notifyQueries below, so the
    // two must stay equal.
    driver.execute(1296762803,
        """INSERT OR REPLACE INTO OTGResourceAssociation (type, hash, viewableManifestUid) VALUES (?, ?, ?)""",
        3) {
          // Bind order must follow the column list in the SQL: type, then hash as bytes, then
          // manifest uid.
          var parameterIndex = 0
          bindString(parameterIndex++,
              OTGResourceAssociationAdapter.typeAdapter.encode(association.type))
          bindBytes(parameterIndex++,
              OTGResourceAssociationAdapter.hashAdapter.encode(association.hash))
          bindString(parameterIndex++,
              OTGResourceAssociationAdapter.viewableManifestUidAdapter.encode(association.viewableManifestUid))
        }
    // Only OTGResourceAssociation listeners are notified. All five queries listen on that table,
    // so each re-runs after an upsert.
    notifyQueries(1296762803) { emit ->
      emit("OTGResourceAssociation")
    }
  }

  /**
   * Listens on both tables in the join, so writes to OTGResource made elsewhere also trigger a
   * re-run.
   */
  private inner class AreWeMissingAnyResourcesForManifestQuery<out T : Any>(
    public val viewableManifestUid: ViewableManifestUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("OTGResource", "OTGResourceAssociation", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OTGResource", "OTGResourceAssociation", listener = listener)
    }

    /**
     * The manifest filter sits in the ON clause of an inner join, so it narrows rows just as a
     * WHERE condition would.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-32000169,
        """
        |SELECT EXISTS(
        |    SELECT NULL
        |      FROM OTGResource resource
        |      JOIN OTGResourceAssociation association
        |        ON resource.type = association.type
        |       AND resource.hash = association.hash
        |       AND association.viewableManifestUid = ?
        |     WHERE resource.data IS NULL)
        """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++,
              OTGResourceAssociationAdapter.viewableManifestUidAdapter.encode(viewableManifestUid))
        }

    public override fun toString(): String =
        "OTGResourceAssociation.sq:areWeMissingAnyResourcesForManifest"
  }

  /**
   * Also listens on ViewableManifest because the CTE reads it, and a new manifest version can
   * change which manifest is checked.
   */
  private inner class AreWeMissingAnyResourcesForLatestVersionOfSourceOwnerQuery<out T : Any>(
    public val sourceOwnerUid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", "OTGResource", "OTGResourceAssociation",
          listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", "OTGResource", "OTGResourceAssociation",
          listener = listener)
    }

    /**
     * The CTE filters to one sourceOwnerUid and groups by that same column, so it produces at most
     * one manifest row. The single bind fills the CTE's placeholder.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1379322968,
        """
        |WITH LatestViewableManifests AS (
        |    SELECT uid, sourceOwnerUid
        |      FROM ViewableManifest
        |     WHERE sourceOwnerUid = ?
        |     GROUP BY sourceOwnerUid
        |    HAVING MAX(version)
        |)
        |SELECT EXISTS(
        |    SELECT NULL
        |      FROM OTGResource resource
        |      JOIN OTGResourceAssociation association
        |        ON resource.type = association.type
        |       AND resource.hash = association.hash
        |      JOIN LatestViewableManifests manifests
        |        ON manifests.uid = association.viewableManifestUid
        |     WHERE resource.data IS NULL)
        """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++, sourceOwnerUid)
        }

    public override fun toString(): String =
        "OTGResourceAssociation.sq:areWeMissingAnyResourcesForLatestVersionOfSourceOwner"
  }

  /**
   * Listener set matches the two tables read by the viewableResources CTE.
   */
  private inner class HealthCheckForManifestQuery<out T : Any>(
    public val viewableManifestUid: ViewableManifestUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("OTGResource", "OTGResourceAssociation", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OTGResource", "OTGResourceAssociation", listener = listener)
    }

    /**
     * Each of the four scalar subqueries scans the same CTE, so the SELECT always returns exactly
     * one row even when no resources match. NULL data falls only into nullData, because
     * length(NULL) is NULL and fails both length tests.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-361395984,
        """
        |WITH viewableResources AS (
        |    SELECT *
        |      FROM OTGResource resource
        |      JOIN OTGResourceAssociation association
        |        ON resource.type = association.type
        |       AND resource.hash = association.hash
        |     WHERE association.viewableManifestUid = ?
        |)
        |SELECT
        |    (SELECT COUNT(*) FROM viewableResources WHERE length(data) = 0) zeroLen,
        |    (SELECT COUNT(*) FROM viewableResources WHERE data IS NULL) nullData,
        |    (SELECT COUNT(*) FROM viewableResources WHERE length(data) > 0) nonZeroLen,
        |        (SELECT SUM(length(data)) FROM viewableResources) totalBytes
        """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++,
              OTGResourceAssociationAdapter.viewableManifestUidAdapter.encode(viewableManifestUid))
        }

    public override fun toString(): String = "OTGResourceAssociation.sq:healthCheckForManifest"
  }

  /**
   * Listens on all three tables because the CTEs read ViewableManifest as well as the resource
   * join.
   */
  private inner class HealthCheckForLatestVersionOfSourceOwnerQuery<out T : Any>(
    public val sourceOwnerUid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ViewableManifest", "OTGResource", "OTGResourceAssociation",
          listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ViewableManifest", "OTGResource", "OTGResourceAssociation",
          listener = listener)
    }

    /**
     * The first CTE picks the owner's manifest, and the second joins resources to it. The counts
     * below then follow the same rules as the per-manifest health check.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-973682255,
        """
        |WITH LatestViewableManifests AS (
        |    SELECT uid, sourceOwnerUid
        |      FROM ViewableManifest
        |     WHERE sourceOwnerUid = ?
        |     GROUP BY sourceOwnerUid
        |    HAVING MAX(version)
        |),
        |viewableResources AS (
        |    SELECT *
        |      FROM OTGResource resource
        |      JOIN OTGResourceAssociation association
        |        ON resource.type = association.type
        |       AND resource.hash = association.hash
        |      JOIN LatestViewableManifests manifests
        |        ON association.viewableManifestUid = manifests.uid
        |)
        |SELECT
        |    (SELECT COUNT(*) FROM viewableResources WHERE length(data) = 0) zeroLen,
        |    (SELECT COUNT(*) FROM viewableResources WHERE data IS NULL) nullData,
        |    (SELECT COUNT(*) FROM viewableResources WHERE length(data) > 0) nonZeroLen,
        |    (SELECT SUM(length(data)) FROM viewableResources) totalBytes
        """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++, sourceOwnerUid)
        }

    public override fun toString(): String =
        "OTGResourceAssociation.sq:healthCheckForLatestVersionOfSourceOwner"
  }

  /**
   * Only OTGResourceAssociation is read, so changes to OTGResource do not re-run this query.
   */
  private inner class HashesForManifestAndTypeQuery<out T : Any>(
    public val type: OTGResourceType,
    public val manifest: ViewableManifestUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("OTGResourceAssociation", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OTGResourceAssociation", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1800782503,
        """
        |SELECT hash
        |  FROM OTGResourceAssociation
        | WHERE type = ?
        |   AND viewableManifestUid = ?
        """.trimMargin(), mapper, 2) {
          // Binds type first and manifest second to match the placeholder order in the WHERE
          // clause.
          var parameterIndex = 0
          bindString(parameterIndex++, OTGResourceAssociationAdapter.typeAdapter.encode(type))
          bindString(parameterIndex++,
              OTGResourceAssociationAdapter.viewableManifestUidAdapter.encode(manifest))
        }

    public override fun toString(): String =
        "OTGResourceAssociation.sq:hashesForManifestAndType"
  }
}
