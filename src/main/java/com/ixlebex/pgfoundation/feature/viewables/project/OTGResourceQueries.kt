/*
 * Provides typed access to the OTGResource table, where each row is keyed by a type and a hash and
 * carries an optional data blob. Each read method wraps a private Query subclass that binds the
 * encoded arguments, runs SQL through the shared driver and decodes each row through the caller's
 * mapper. Writes go through driver.execute and then notifyQueries with the affected table name,
 * which re-runs any live query listening on that table. The cleanup deletes depend on call order:
 * scenes before scene binaries, and manifest associations before unused resources, because each
 * later delete judges orphans against rows the earlier one leaves.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

/**
 * The adapter turns OTGResourceType into a string column and OTGResourceHash into a byte column.
 * Every bind and decode goes through it, so lookups only match rows written with the same
 * encoding.
 */
public class OTGResourceQueries(
  driver: SqlDriver,
  private val OTGResourceAdapter: OTGResource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, which relies on SELECT * returning type, hash, data in that
   * order. Type and hash are asserted non-null; data stays nullable because rows may have no data
   * yet.
   */
  public fun <T : Any> selectByType(type: OTGResourceType, mapper: (
    type: OTGResourceType,
    hash: OTGResourceHash,
    data_: ByteArray?,
  ) -> T): Query<T> = SelectByTypeQuery(type) { cursor ->
    mapper(
      OTGResourceAdapter.typeAdapter.decode(cursor.getString(0)!!),
      OTGResourceAdapter.hashAdapter.decode(cursor.getBytes(1)!!),
      cursor.getBytes(2)
    )
  }

  public fun selectByType(type: OTGResourceType): Query<OTGResource> = selectByType(type) {
      type_, hash, data_ ->
    OTGResource(
      type_,
      hash,
      data_
    )
  }

  /**
   * ON CONFLICT (type, hash) in upsert needs a uniqueness constraint on that pair, so this query
   * yields at most one row.
   */
  public fun <T : Any> selectByTypeAndHash(
    type: OTGResourceType,
    hash: OTGResourceHash,
    mapper: (
      type: OTGResourceType,
      hash: OTGResourceHash,
      data_: ByteArray?,
    ) -> T,
  ): Query<T> = SelectByTypeAndHashQuery(type, hash) { cursor ->
    mapper(
      OTGResourceAdapter.typeAdapter.decode(cursor.getString(0)!!),
      OTGResourceAdapter.hashAdapter.decode(cursor.getBytes(1)!!),
      cursor.getBytes(2)
    )
  }

  public fun selectByTypeAndHash(type: OTGResourceType, hash: OTGResourceHash):
      Query<OTGResource> = selectByTypeAndHash(type, hash) { type_, hash_, data_ ->
    OTGResource(
      type_,
      hash_,
      data_
    )
  }

  /**
   * Returns matching rows whatever their data state; hashes absent from the table produce no row,
   * so a caller can compare the result with its input to find unknown hashes.
   */
  public fun <T : Any> findKnownHashes(
    type: OTGResourceType,
    hash: Collection<OTGResourceHash>,
    mapper: (
      type: OTGResourceType,
      hash: OTGResourceHash,
      data_: ByteArray?,
    ) -> T,
  ): Query<T> = FindKnownHashesQuery(type, hash) { cursor ->
    mapper(
      OTGResourceAdapter.typeAdapter.decode(cursor.getString(0)!!),
      OTGResourceAdapter.hashAdapter.decode(cursor.getBytes(1)!!),
      cursor.getBytes(2)
    )
  }

  public fun findKnownHashes(type: OTGResourceType, hash: Collection<OTGResourceHash>):
      Query<OTGResource> = findKnownHashes(type, hash) { type_, hash_, data_ ->
    OTGResource(
      type_,
      hash_,
      data_
    )
  }

  /**
   * The mapper receives a non-null ByteArray. The !! on column 2 depends on the query's data IS
   * NOT NULL filter.
   */
  public fun <T : Any> findValidHashes(
    type: OTGResourceType,
    hash: Collection<OTGResourceHash>,
    mapper: (
      type: OTGResourceType,
      hash: OTGResourceHash,
      data_: ByteArray,
    ) -> T,
  ): Query<T> = FindValidHashesQuery(type, hash) { cursor ->
    mapper(
      OTGResourceAdapter.typeAdapter.decode(cursor.getString(0)!!),
      OTGResourceAdapter.hashAdapter.decode(cursor.getBytes(1)!!),
      cursor.getBytes(2)!!
    )
  }

  /**
   * Builds FindValidHashes rather than OTGResource because its data field is non-null here.
   */
  public fun findValidHashes(type: OTGResourceType, hash: Collection<OTGResourceHash>):
      Query<FindValidHashes> = findValidHashes(type, hash) { type_, hash_, data_ ->
    FindValidHashes(
      type_,
      hash_,
      data_
    )
  }

  /**
   * The SQL keeps only rows with data IS NULL, so data_ is always null in the results.
   */
  public fun <T : Any> findPendingHashes(
    type: OTGResourceType,
    hash: Collection<OTGResourceHash>,
    mapper: (
      type: OTGResourceType,
      hash: OTGResourceHash,
      data_: ByteArray?,
    ) -> T,
  ): Query<T> = FindPendingHashesQuery(type, hash) { cursor ->
    mapper(
      OTGResourceAdapter.typeAdapter.decode(cursor.getString(0)!!),
      OTGResourceAdapter.hashAdapter.decode(cursor.getBytes(1)!!),
      cursor.getBytes(2)
    )
  }

  public fun findPendingHashes(type: OTGResourceType, hash: Collection<OTGResourceHash>):
      Query<OTGResource> = findPendingHashes(type, hash) { type_, hash_, data_ ->
    OTGResource(
      type_,
      hash_,
      data_
    )
  }

  /**
   * The WHERE on the update keeps stored data from being erased. For example, an existing NULL
   * with new X becomes X, an existing X with new Y becomes Y, and an existing X with new NULL
   * stays X. This lets a hash be registered as pending without wiping data already stored.
   */
  public fun upsert(OTGResource: OTGResource): Unit {
    driver.execute(539963720,
        """
    |INSERT INTO OTGResource (type, hash, data) VALUES (?, ?, ?)
    |    ON CONFLICT (type, hash) DO UPDATE SET
    |        data=excluded.data
    |    WHERE OTGResource.data IS NULL OR excluded.data IS NOT NULL
    """.trimMargin(), 3) {
          bindString(0, OTGResourceAdapter.typeAdapter.encode(OTGResource.type))
          bindBytes(1, OTGResourceAdapter.hashAdapter.encode(OTGResource.hash))
          bindBytes(2, OTGResource.data_)
        }
    // Uses the same identifier as the execute call and emits the table name that every query class
    // below listens on.
    notifyQueries(539963720) { emit ->
      emit("OTGResource")
    }
  }

  /**
   * Removes scenes whose manifest uid no longer exists in ViewableManifest.
   */
  public fun deleteStaleViewableScenes(): Unit {
    driver.execute(-1213826213, """
        |DELETE FROM ViewableScene
        |WHERE viewableManifestUid NOT IN (SELECT uid FROM ViewableManifest)
        """.trimMargin(), 0)
    notifyQueries(-1213826213) { emit ->
      emit("ViewableScene")
    }
  }

  /**
   * Orphans are judged against the ViewableScene rows that remain, so calling this after
   * deleteStaleViewableScenes also removes the binaries of scenes deleted there.
   */
  public fun deleteStaleViewableSceneBinaries(): Unit {
    driver.execute(818558103, """
        |DELETE FROM ViewableSceneBinary
        |WHERE viewableSceneUid NOT IN (SELECT uid FROM ViewableScene)
        """.trimMargin(), 0)
    notifyQueries(818558103) { emit ->
      emit("ViewableSceneBinary")
    }
  }

  /**
   * Call this before deleteUnusedViewableHashes so that resources tied only to removed manifests
   * become unreferenced and get deleted there.
   */
  public fun deleteStaleOTGResourceAssociations(): Unit {
    driver.execute(1837260173, """
        |DELETE FROM OTGResourceAssociation
        |WHERE viewableManifestUid NOT IN (SELECT uid FROM ViewableManifest)
        """.trimMargin(), 0)
    notifyQueries(1837260173) { emit ->
      emit("OTGResourceAssociation")
    }
  }

  /**
   * The LEFT JOIN must match both type and hash, and assoc.hash IS NULL marks a resource with no
   * match. For example, resource (A, h1) with association (A, h1) is kept, while (A, h2) with only
   * (B, h2) is deleted.
   */
  public fun deleteUnusedViewableHashes(): Unit {
    driver.execute(-1907198987, """
        |DELETE FROM OTGResource WHERE rowid IN
        |(
        |    -- Work around SQLDelight rowid bug
        |    SELECT rId FROM (SELECT rowid AS rId, type, hash FROM OTGResource) res
        |    LEFT JOIN OTGResourceAssociation assoc ON res.type = assoc.type AND res.hash = assoc.hash
        |    WHERE assoc.hash IS NULL
        |)
        """.trimMargin(), 0)
    notifyQueries(-1907198987) { emit ->
      emit("OTGResource")
    }
  }

  /**
   * An inner class, so it shares the outer driver and adapter. The listener key "OTGResource" must
   * match the name emitted by notifyQueries, or observers never refresh.
   */
  private inner class SelectByTypeQuery<out T : Any>(
    public val type: OTGResourceType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OTGResource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OTGResource", listener = listener)
    }

    /**
     * Binds the encoded type at parameter index 0, the only placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(822960550, """SELECT * FROM OTGResource WHERE type = ?""", mapper, 1) {
      bindString(0, OTGResourceAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "OTGResource.sq:selectByType"
  }

  private inner class SelectByTypeAndHashQuery<out T : Any>(
    public val type: OTGResourceType,
    public val hash: OTGResourceHash,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OTGResource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OTGResource", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-735831297, """SELECT * FROM OTGResource WHERE type = ? AND hash = ?""",
        mapper, 2) {
      bindString(0, OTGResourceAdapter.typeAdapter.encode(type))
      bindBytes(1, OTGResourceAdapter.hashAdapter.encode(hash))
    }

    override fun toString(): String = "OTGResource.sq:selectByTypeAndHash"
  }

  private inner class FindKnownHashesQuery<out T : Any>(
    public val type: OTGResourceType,
    public val hash: Collection<OTGResourceHash>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OTGResource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OTGResource", listener = listener)
    }

    /**
     * The SQL text changes with the collection size, so the identifier is null and the statement
     * is not cached under a fixed id. Type goes in slot 0 and hashes follow in slots 1 to n. For
     * example, three hashes give four parameters, with the hashes at 1, 2 and 3.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val hashIndexes = createArguments(count = hash.size)
      return driver.executeQuery(null,
          """SELECT * FROM OTGResource WHERE type = ? AND hash IN $hashIndexes""", mapper, 1 +
          hash.size) {
        bindString(0, OTGResourceAdapter.typeAdapter.encode(type))
        hash.forEachIndexed { index, hash_ ->
          bindBytes(1 + index, OTGResourceAdapter.hashAdapter.encode(hash_))
        }
      }
    }

    override fun toString(): String = "OTGResource.sq:findKnownHashes"
  }

  private inner class FindValidHashesQuery<out T : Any>(
    public val type: OTGResourceType,
    public val hash: Collection<OTGResourceHash>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OTGResource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OTGResource", listener = listener)
    }

    /**
     * The data IS NOT NULL filter is what makes the non-null assertion in findValidHashes hold.
     * Binding follows the same layout as findKnownHashes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val hashIndexes = createArguments(count = hash.size)
      return driver.executeQuery(null,
          """SELECT * FROM OTGResource WHERE type = ? AND hash IN $hashIndexes AND data IS NOT NULL AND data != ''""",
          mapper, 1 + hash.size) {
        bindString(0, OTGResourceAdapter.typeAdapter.encode(type))
        hash.forEachIndexed { index, hash_ ->
          bindBytes(1 + index, OTGResourceAdapter.hashAdapter.encode(hash_))
        }
      }
    }

    override fun toString(): String = "OTGResource.sq:findValidHashes"
  }

  private inner class FindPendingHashesQuery<out T : Any>(
    public val type: OTGResourceType,
    public val hash: Collection<OTGResourceHash>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OTGResource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OTGResource", listener = listener)
    }

    /**
     * Same placeholder and binding layout as findKnownHashes, but it selects only rows still
     * waiting for data.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val hashIndexes = createArguments(count = hash.size)
      return driver.executeQuery(null,
          """SELECT * FROM OTGResource WHERE type = ? AND hash IN $hashIndexes AND data IS NULL""",
          mapper, 1 + hash.size) {
        bindString(0, OTGResourceAdapter.typeAdapter.encode(type))
        hash.forEachIndexed { index, hash_ ->
          bindBytes(1 + index, OTGResourceAdapter.hashAdapter.encode(hash_))
        }
      }
    }

    override fun toString(): String = "OTGResource.sq:findPendingHashes"
  }
}
