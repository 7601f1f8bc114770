/*
 * Reads and writes rows of the PGPhotoTag table, each a (photoUid, tagName, tagType) triple,
 * through a SqlDriver. Each fetch comes as a generic overload that takes a row mapper and a plain
 * overload that builds a default row object. Most fetches wrap their SQL in a private Query
 * subclass whose execute binds the stored parameters, and the adapter decodes the tagType text
 * column. Every query listens on the "PGPhotoTag" key. delete and upsert notify that key after
 * writing, so observed queries re-run. Tag types are encoded through the same adapter on write and
 * decoded through it on read, so both directions must stay in step.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * TransacterImpl supplies notifyQueries and transactions on the given driver. The adapter's
 * tagTypeAdapter turns a DbEnum into the stored string and back.
 */
class PGPhotoTagQueries(
  driver: SqlDriver,
  private val PGPhotoTagAdapter: PGPhotoTag.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns distinct (tagName, tagType) pairs. The name filter applies only when
   * tagNameFilterEnabled is exactly 1; see FetchPGTagsQuery for how the WHERE clause decides this.
   */
  public fun <T : Any> fetchPGTags(
    tagNameFilterEnabled: Long,
    searchQuery: String?,
    mapper: (tagName: String, tagType: DbEnum<PhotoTagType>) -> T,
  ): Query<T> = FetchPGTagsQuery(tagNameFilterEnabled, searchQuery) { cursor ->
    mapper(
      cursor.getString(0)!!,
      PGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun fetchPGTags(tagNameFilterEnabled: Long, searchQuery: String?): Query<FetchPGTags> =
      fetchPGTags(tagNameFilterEnabled, searchQuery) { tagName, tagType ->
    FetchPGTags(
      tagName,
      tagType
    )
  }

  /**
   * Matches rows whose three columns all equal the arguments. Cursor indexes 0 to 2 assume SELECT
   * * returns photoUid, tagName, tagType in that order.
   */
  public fun <T : Any> fetchPGPhotoTag(
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
    mapper: (
      photoUid: String,
      tagName: String,
      tagType: DbEnum<PhotoTagType>,
    ) -> T,
  ): Query<T> = FetchPGPhotoTagQuery(photoUid, tagName, tagType) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      PGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchPGPhotoTag(
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ): Query<PGPhotoTag> = fetchPGPhotoTag(photoUid, tagName, tagType) { photoUid_, tagName_,
      tagType_ ->
    PGPhotoTag(
      photoUid_,
      tagName_,
      tagType_
    )
  }

  /**
   * Builds a Query directly from the driver, with no custom subclass, because no parameters need
   * binding. COLLATE NOCASE applies only to tagName, so photoUid ordering stays case-sensitive.
   */
  public fun <T : Any> fetchAllPGPhotoTags(mapper: (
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ) -> T): Query<T> = Query(-1702632356, arrayOf("PGPhotoTag"), driver, "PGPhotoTag.sq",
      "fetchAllPGPhotoTags", """
  |SELECT *
  |FROM PGPhotoTag
  |ORDER BY photoUid, tagName COLLATE NOCASE
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      PGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchAllPGPhotoTags(): Query<PGPhotoTag> = fetchAllPGPhotoTags { photoUid, tagName,
      tagType ->
    PGPhotoTag(
      photoUid,
      tagName,
      tagType
    )
  }

  /**
   * Takes a set of photo ids and expands them into one IN list. Rows are sorted by photo first,
   * then by tag name ignoring case.
   */
  public fun <T : Any> fetchPGPhotoTagsByPhotoUids(photoUid: Collection<String>, mapper: (
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ) -> T): Query<T> = FetchPGPhotoTagsByPhotoUidsQuery(photoUid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      PGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchPGPhotoTagsByPhotoUids(photoUid: Collection<String>): Query<PGPhotoTag> =
      fetchPGPhotoTagsByPhotoUids(photoUid) { photoUid_, tagName, tagType ->
    PGPhotoTag(
      photoUid_,
      tagName,
      tagType
    )
  }

  public fun <T : Any> fetchPGPhotoTagsByPhotoUid(photoUid: String, mapper: (
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ) -> T): Query<T> = FetchPGPhotoTagsByPhotoUidQuery(photoUid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      PGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchPGPhotoTagsByPhotoUid(photoUid: String): Query<PGPhotoTag> =
      fetchPGPhotoTagsByPhotoUid(photoUid) { photoUid_, tagName, tagType ->
    PGPhotoTag(
      photoUid_,
      tagName,
      tagType
    )
  }

  /**
   * Returns names of tags that exist in the table, have one of the given types, and are not
   * attached to this photo under that same type.
   */
  public fun fetchUnselectedTagNamesByPhotoUid(photoUid: String, tagType: Collection<DbEnum<PhotoTagType>>): Query<String> {
    return FetchUnselectedTagNamesByPhotoUidQuery(photoUid, tagType) { cursor ->
      cursor.getString(0)!!
    }
  }

  public fun fetchTagNames(tagType: Collection<DbEnum<PhotoTagType>>): Query<String> {
    return FetchTagNamesQuery(tagType) { cursor ->
      cursor.getString(0)!!
    }
  }

  /**
   * Removes only the row that matches all three values; tagType is encoded first so it compares
   * against the stored text.
   */
  public fun delete(
    photoUid: String,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ) {
    driver.execute(63650620,
        """DELETE FROM PGPhotoTag WHERE photoUid = ? AND tagName = ? AND tagType = ?""", 3) {
          bindString(0, photoUid)
          bindString(1, tagName)
          bindString(2, PGPhotoTagAdapter.tagTypeAdapter.encode(tagType))
        }
    // Without this notification, queries observing PGPhotoTag would keep showing the deleted row.
    notifyQueries(63650620) { emit ->
      emit("PGPhotoTag")
    }
  }

  /**
   * If the insert hits a uniqueness constraint, the existing row is replaced instead of the
   * statement failing. The same call therefore both adds a tag and overwrites it.
   */
  public fun upsert(tag: PGPhotoTag) {
    driver.execute(560713408,
        """INSERT OR REPLACE INTO PGPhotoTag (photoUid, tagName, tagType) VALUES (?, ?, ?)""", 3) {
          bindString(0, tag.photoUid)
          bindString(1, tag.tagName)
          bindString(2, PGPhotoTagAdapter.tagTypeAdapter.encode(tag.tagType))
        }
    // Tells every query listening on PGPhotoTag to re-run after the write.
    notifyQueries(560713408) { emit ->
      emit("PGPhotoTag")
    }
  }

  /**
   * An inner class so it can reach the outer driver and adapter. It keeps its parameters so each
   * re-execution after a notification binds the same values.
   */
  private inner class FetchPGPhotoTagQuery<out T : Any>(
    public val photoUid: String,
    public val tagName: String,
    public val tagType: DbEnum<PhotoTagType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table key is what lets notifyQueries from delete and upsert reach this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse a prepared statement, since this SQL text never
     * changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(694939368, """
    |SELECT *
    |FROM PGPhotoTag
    |WHERE photoUid = ? AND tagName = ? AND tagType = ?
    """.trimMargin(), mapper, 3) {
      bindString(0, photoUid)
      bindString(1, tagName)
      bindString(2, PGPhotoTagAdapter.tagTypeAdapter.encode(tagType))
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchPGPhotoTag"
  }

  private inner class FetchPGPhotoTagsByPhotoUidQuery<out T : Any>(
    public val photoUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    /**
     * Returns every tag on one photo, sorted by tag name ignoring case.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(542870304, """
    |SELECT *
    |FROM PGPhotoTag
    |WHERE photoUid = ?
    |ORDER BY tagName COLLATE NOCASE
    """.trimMargin(), mapper, 1) {
      bindString(0, photoUid)
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchPGPhotoTagsByPhotoUid"
  }

  private inner class FetchPGPhotoTagsByPhotoUidsQuery<out T : Any>(
    public val photoUid: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per id, so the SQL text changes with the collection size.
      val photoUidIndexes = createArguments(count = photoUid.size)
      // A null identifier keeps the driver from caching under one key a statement whose text
      // varies. The parameter count equals the number of ids.
      return driver.executeQuery(null, """
      |SELECT *
      |FROM PGPhotoTag
      |WHERE photoUid IN $photoUidIndexes
      |ORDER BY photoUid, tagName COLLATE NOCASE
      """.trimMargin(), mapper, photoUid.size) {
        photoUid.forEachIndexed { index, photoUid_ ->
          bindString(index, photoUid_)
        }
      }
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchPGPhotoTagsByPhotoUids"
  }

  private inner class FetchPGTagsQuery<out T : Any>(
    public val tagNameFilterEnabled: Long,
    public val searchQuery: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    /**
     * When tagNameFilterEnabled is not 1, "1 != ?" is true and every pair is returned. When it is
     * 1, searchQuery must be non-null and a substring of tagName. For example, enabled 1 and "sun"
     * matches "Sunset", because SQLite LIKE ignores case for ASCII. Enabled 1 with a null query
     * returns nothing. Backslash is the escape character, so a literal % or _ must be preceded by
     * one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(419335929, """
    |SELECT DISTINCT tagName, tagType
    |FROM PGPhotoTag
    |WHERE
    |(
    |    1 != ?
    |        OR ((? IS NOT NULL) AND tagName LIKE ('%' || ? || '%') ESCAPE '\')
    |)
    |ORDER BY tagName COLLATE NOCASE, tagType
    """.trimMargin(), mapper, 3) {
      bindLong(0, tagNameFilterEnabled)
      // searchQuery fills two placeholders, the null check and the LIKE pattern, so it is bound
      // twice.
      bindString(1, searchQuery)
      bindString(2, searchQuery)
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchPGTags"
  }

  private inner class FetchTagNamesQuery<out T : Any>(
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    /**
     * DISTINCT on tagName alone means a name stored under two of the requested types appears once.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val tagTypeIndexes = createArguments(count = tagType.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT tagName
      |FROM PGPhotoTag
      |WHERE tagType IN $tagTypeIndexes
      |ORDER BY tagName COLLATE NOCASE
      """.trimMargin(), mapper, tagType.size) {
        tagType.forEachIndexed { index, tagType_ ->
          bindString(index, PGPhotoTagAdapter.tagTypeAdapter.encode(tagType_))
        }
      }
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchTagNames"
  }

  private inner class FetchUnselectedTagNamesByPhotoUidQuery<out T : Any>(
    public val photoUid: String,
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val tagTypeIndexes = createArguments(count = tagType.size)
      // EXCEPT removes the (name, type) pairs this photo already has from the table's full pair
      // set, then filters by type. For example, photo A has ("beach", X) and photo B has ("beach",
      // X) and ("beach", Y). With types {X, Y}, the query still returns "beach" for A, through
      // ("beach", Y).
      return driver.executeQuery(null, """
      |WITH unselected_tags AS
      |    (
      |        SELECT DISTINCT tagName, tagType FROM PGPhotoTag
      |        EXCEPT
      |        SELECT DISTINCT tagName, tagType FROM PGPhotoTag WHERE photoUid = ?
      |    )
      |SELECT DISTINCT tagName FROM unselected_tags WHERE tagType IN $tagTypeIndexes
      |ORDER BY tagName COLLATE NOCASE
      """.trimMargin(), mapper, tagType.size + 1) {
        // The photoUid placeholder comes first in the SQL text, so the tag type arguments start at
        // index 1. That is why the count is tagType.size + 1.
        bindString(0, photoUid)
        // Tag type arguments follow the photoUid parameter
        tagType.forEachIndexed { index, tagType_ ->
          bindString(index + 1, PGPhotoTagAdapter.tagTypeAdapter.encode(tagType_))
        }
      }
    }

    override fun toString(): String = "PGPhotoTag.sq:fetchUnselectedTagNamesByPhotoUid"
  }
}
