/*
 * Reads and writes rows of the GGPhotoTag table through a SqlDriver, turning stored strings into
 * GGPhotoUid and DbEnum<PhotoTagType> values and back with the adapters held in GGPhotoTagAdapter.
 * Each public fetch comes in a generic form that takes a mapper over the decoded columns, and a
 * default form that builds FetchGGTags or GGPhotoTag with it. Fetches whose SQL is fixed use Query
 * directly; the others return an inner Query subclass that binds arguments when executed. Every
 * Query subscribes to the "GGPhotoTag" key, and delete, deleteAll and upsert each emit that key
 * after writing, so observers of any fetch re-run after any write.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Reads decode column strings with GGPhotoTagAdapter and writes encode with the same adapters, so
 * rows written under one adapter format are read back through whatever adapter is passed here.
 */
public class GGPhotoTagQueries(
  driver: SqlDriver,
  internal val GGPhotoTagAdapter: GGPhotoTag.Adapter,
) : TransacterImpl(driver) {
  /**
   * Yields distinct tagName/tagType pairs; column 0 is used as stored and column 1 is decoded, and
   * the !! means a NULL in either column throws while mapping.
   */
  public fun <T : Any> fetchGGTags(
    tagNameFilterEnabled: Long,
    searchQuery: String?,
    tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (
      tagName: String,
      tagType: DbEnum<PhotoTagType>
    ) -> T
  ): Query<T> = FetchGGTagsQuery(tagNameFilterEnabled, searchQuery, tagType) { cursor ->
    mapper(
      cursor.getString(0)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Same query, with each pair wrapped in FetchGGTags.
   */
  public fun fetchGGTags(
    tagNameFilterEnabled: Long,
    searchQuery: String?,
    tagType: Collection<DbEnum<PhotoTagType>>,
  ): Query<FetchGGTags> = fetchGGTags(tagNameFilterEnabled, searchQuery, tagType) { tagName, tagType_ ->
    FetchGGTags(
      tagName,
      tagType_
    )
  }

  /**
   * Matches on photoUid, tagName and tagType together; each matching row arrives as columns 0 to 2
   * in table order.
   */
  public fun <T : Any> fetchGGPhotoTag(
    photoUid: GGPhotoUid,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
    mapper: (
      photoUid: GGPhotoUid,
      tagName: String,
      tagType: DbEnum<PhotoTagType>
    ) -> T
  ): Query<T> = FetchGGPhotoTagQuery(photoUid, tagName, tagType) { cursor ->
    mapper(
      GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchGGPhotoTag(
    photoUid: GGPhotoUid,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ): Query<GGPhotoTag> = fetchGGPhotoTag(photoUid, tagName, tagType) { photoUid_, tagName_,
      tagType_ ->
    GGPhotoTag(
      photoUid_,
      tagName_,
      tagType_
    )
  }

  /**
   * Fixed SQL lets this use a plain Query with a constant identifier; the cursor indices 0 to 2
   * rely on SELECT * returning photoUid, tagName, tagType in that order.
   */
  public fun <T : Any> fetchAllGGPhotoTags(mapper: (
    photoUid: GGPhotoUid,
    tagName: String,
    tagType: DbEnum<PhotoTagType>
  ) -> T): Query<T> = Query(-236716150, arrayOf("GGPhotoTag"), driver, "GGPhotoTag.sq",
      "fetchAllGGPhotoTags", """
  |SELECT *
  |FROM GGPhotoTag
  |ORDER BY photoUid, tagName COLLATE NOCASE
  """.trimMargin()) { cursor ->
    mapper(
      GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchAllGGPhotoTags(): Query<GGPhotoTag> = fetchAllGGPhotoTags { photoUid, tagName,
      tagType ->
    GGPhotoTag(
      photoUid,
      tagName,
      tagType
    )
  }

  /**
   * Returns rows of every photo whose tagType is in the given collection, ordered by photoUid,
   * then tagName ignoring case.
   */
  public fun <T : Any> fetchPhotoTags(tagType: Collection<DbEnum<PhotoTagType>>, mapper: (
    photoUid: GGPhotoUid,
    tagName: String,
    tagType: DbEnum<PhotoTagType>
  ) -> T): Query<T> = FetchPhotoTagsQuery(tagType) { cursor ->
    mapper(
      GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchPhotoTags(tagType: Collection<DbEnum<PhotoTagType>>): Query<GGPhotoTag> =
      fetchPhotoTags(tagType) { photoUid, tagName, tagType_ ->
    GGPhotoTag(
      photoUid,
      tagName,
      tagType_
    )
  }

  /**
   * Like fetchPhotoTags, but also limited to the photos listed in photoUid.
   */
  public fun <T : Any> fetchGGPhotoTagsByPhotoUids(
    photoUid: Collection<GGPhotoUid>,
    tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (
      photoUid: GGPhotoUid,
      tagName: String,
      tagType: DbEnum<PhotoTagType>
    ) -> T
  ): Query<T> = FetchGGPhotoTagsByPhotoUidsQuery(photoUid, tagType) { cursor ->
    mapper(
      GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchGGPhotoTagsByPhotoUids(photoUid: Collection<GGPhotoUid>, tagType:
      Collection<DbEnum<PhotoTagType>>): Query<GGPhotoTag> = fetchGGPhotoTagsByPhotoUids(photoUid,
      tagType) { photoUid_, tagName, tagType_ ->
    GGPhotoTag(
      photoUid_,
      tagName,
      tagType_
    )
  }

  /**
   * Single-photo variant; rows come back ordered by tagName only, since they share one photoUid.
   */
  public fun <T : Any> fetchGGPhotoTagsByPhotoUid(
    photoUid: GGPhotoUid,
    tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (
      photoUid: GGPhotoUid,
      tagName: String,
      tagType: DbEnum<PhotoTagType>
    ) -> T
  ): Query<T> = FetchGGPhotoTagsByPhotoUidQuery(photoUid, tagType) { cursor ->
    mapper(
      GGPhotoTagAdapter.photoUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGPhotoTagAdapter.tagTypeAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun fetchGGPhotoTagsByPhotoUid(photoUid: GGPhotoUid, tagType: Collection<DbEnum<PhotoTagType>>):
      Query<GGPhotoTag> = fetchGGPhotoTagsByPhotoUid(photoUid, tagType) { photoUid_, tagName,
      tagType_ ->
    GGPhotoTag(
      photoUid_,
      tagName,
      tagType_
    )
  }

  /**
   * Yields only tag names, read as plain strings from column 0 without an adapter.
   */
  public fun fetchUnselectedTagNamesByPhotoUid(photoUid: GGPhotoUid, tagType:
      Collection<DbEnum<PhotoTagType>>): Query<String> =
      FetchUnselectedTagNamesByPhotoUidQuery(photoUid, tagType) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Distinct names across all photos for the given types; a name stored under two listed types
   * appears once.
   */
  public fun fetchTagNames(tagType: Collection<DbEnum<PhotoTagType>>): Query<String> =
      FetchTagNamesQuery(tagType) { cursor ->
    cursor.getString(0)!!
  }

  public fun delete(
    photoUid: GGPhotoUid,
    tagName: String,
    tagType: DbEnum<PhotoTagType>,
  ) {
    // Argument indices 0 to 2 follow the order of the three placeholders.
    driver.execute(-551898651, """DELETE FROM GGPhotoTag WHERE photoUid = ? AND tagName = ? AND tagType = ?""",
        3) {
      bindString(0, GGPhotoTagAdapter.photoUidAdapter.encode(photoUid))
      bindString(1, tagName)
      bindString(2, GGPhotoTagAdapter.tagTypeAdapter.encode(tagType))
    }
    // Tells every Query listening on "GGPhotoTag" to re-run; without it, observers would keep
    // showing the row just deleted.
    notifyQueries(-551898651) { emit ->
      emit("GGPhotoTag")
    }
  }

  public fun deleteAll() {
    // Removes every row; the 0 is the argument count, so no binder is passed.
    driver.execute(-477836932, """DELETE FROM GGPhotoTag""", 0)
    notifyQueries(-477836932) { emit ->
      emit("GGPhotoTag")
    }
  }

  public fun upsert(tag: GGPhotoTag) {
    // In SQLite, INSERT OR REPLACE deletes any row that conflicts on a uniqueness constraint and
    // inserts this one; with no conflict it simply adds a row.
    driver.execute(-54835863, """INSERT OR REPLACE INTO GGPhotoTag (photoUid, tagName, tagType) VALUES (?, ?, ?)""",
        3) {
      bindString(0, GGPhotoTagAdapter.photoUidAdapter.encode(tag.photoUid))
      bindString(1, tag.tagName)
      bindString(2, GGPhotoTagAdapter.tagTypeAdapter.encode(tag.tagType))
    }
    notifyQueries(-54835863) { emit ->
      emit("GGPhotoTag")
    }
  }

  /**
   * Passes null as the statement identifier because the SQL text changes with tagType.size, so no
   * single prepared statement fits every call.
   */
  internal inner class FetchGGTagsQuery<out T : Any>(
    public val tagNameFilterEnabled: Long,
    public val searchQuery: String?,
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, matching the key emitted by the write methods.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    /**
     * When the first argument is not 1, the left side of the AND is true and only tagType filters;
     * when it is 1, searchQuery must be non-null and occur in tagName. In SQLite, LIKE ignores
     * ASCII case by default, so "sun" matches "Sunset"; % and _ in searchQuery act as wildcards
     * unless preceded by a backslash.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT tagName, tagType
    |FROM GGPhotoTag
    |WHERE
    |(
    |    (1 != ? OR ((? IS NOT NULL) AND tagName LIKE ('%' || ? || '%') ESCAPE '\'))
    |    AND
    |    tagType IN ${createArguments(count = tagType.size)}
    |)
    |ORDER BY tagName COLLATE NOCASE, tagType
    """.trimMargin(), mapper, tagType.size + 3) {
      // searchQuery is bound twice because it fills two placeholders; tagType values start at
      // index 3, so two types make five arguments, at indices 0 to 4.
      bindLong(0, tagNameFilterEnabled)
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      tagType.forEachIndexed { index, item ->
        bindString(3 + index, GGPhotoTagAdapter.tagTypeAdapter.encode(item))
      }
    }

    /**
     * Labels the query by source file and query name.
     */
    override fun toString(): String = "GGPhotoTag.sq:fetchGGTags"
  }

  /**
   * Fixed argument count, so a constant identifier can be used and the statement reused.
   */
  internal inner class FetchGGPhotoTagQuery<out T : Any>(
    public val photoUid: GGPhotoUid,
    public val tagName: String,
    public val tagType: DbEnum<PhotoTagType>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(520612936, """
    |SELECT *
    |FROM GGPhotoTag
    |WHERE photoUid = ? AND tagName = ? AND tagType = ?
    """.trimMargin(), mapper, 3) {
      bindString(0, GGPhotoTagAdapter.photoUidAdapter.encode(photoUid))
      bindString(1, tagName)
      bindString(2, GGPhotoTagAdapter.tagTypeAdapter.encode(tagType))
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchGGPhotoTag"
  }

  /**
   * Only the type list is bound, so its placeholders start at index 0.
   */
  internal inner class FetchPhotoTagsQuery<out T : Any>(
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM GGPhotoTag
    |WHERE tagType IN ${createArguments(count = tagType.size)}
    |ORDER BY photoUid, tagName COLLATE NOCASE
    """.trimMargin(), mapper, tagType.size) {
      tagType.forEachIndexed { index, param ->
        bindString(index, GGPhotoTagAdapter.tagTypeAdapter.encode(param))
      }
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchPhotoTags"
  }

  /**
   * Both IN lists vary in length, so the SQL text and argument count depend on the sizes of both
   * collections.
   */
  internal inner class FetchGGPhotoTagsByPhotoUidsQuery<out T : Any>(
    public val photoUid: Collection<GGPhotoUid>,
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM GGPhotoTag
    |WHERE
    |    photoUid IN ${createArguments(count = photoUid.size)}
    |    AND
    |    tagType IN ${createArguments(count = tagType.size)}
    |ORDER BY photoUid, tagName COLLATE NOCASE
    """.trimMargin(), mapper, photoUid.size + tagType.size) {
      // Offset moves past the uid arguments before types are bound: with 2 uids and 3 types, uids
      // take indices 0 and 1 and types take 2, 3 and 4.
      var filteredArgument = 0
      photoUid.forEachIndexed { index, _photoUid ->
        bindString(filteredArgument + index, GGPhotoTagAdapter.photoUidAdapter.encode(_photoUid))
      }
      filteredArgument += photoUid.size
      tagType.forEachIndexed { index, _tagType ->
        bindString(filteredArgument + index, GGPhotoTagAdapter.tagTypeAdapter.encode(_tagType))
      }
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchGGPhotoTagsByPhotoUids"
  }

  /**
   * photoUid fills the single placeholder at index 0 and the tagType list follows it.
   */
  internal inner class FetchGGPhotoTagsByPhotoUidQuery<out T : Any>(
    public val photoUid: GGPhotoUid,
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT *
    |FROM GGPhotoTag
    |WHERE
    |    photoUid = ?
    |    AND
    |    tagType IN ${createArguments(count = tagType.size)}
    |ORDER BY tagName COLLATE NOCASE
    """.trimMargin(), mapper, tagType.size + 1) {
      // Index 0 is reserved for photoUid, so each type binds at 1 + its position.
      bindString(0, GGPhotoTagAdapter.photoUidAdapter.encode(photoUid))
      tagType.forEachIndexed { index, item ->
        bindString(1 + index, GGPhotoTagAdapter.tagTypeAdapter.encode(item))
      }
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchGGPhotoTagsByPhotoUid"
  }

  /**
   * Query class for fetchUnselectedTagNamesByPhotoUid; the photoUid placeholder sits inside the
   * WITH clause, ahead of the tagType list.
   */
  internal inner class FetchUnselectedTagNamesByPhotoUidQuery<out T : Any>(
    public val photoUid: GGPhotoUid,
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    /**
     * The CTE takes every (tagName, tagType) pair in the table minus the pairs on this photo, then
     * keeps names whose type is listed. If photo A has ("red", X) and photo B has ("red", X) and
     * ("blue", X), A gets "blue". Because pairs are subtracted before the type filter, a name A
     * holds under type X still returns when B holds it under a listed type Y.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH unselected_tags AS
    |    (
    |        SELECT DISTINCT tagName, tagType FROM GGPhotoTag
    |        EXCEPT
    |        SELECT DISTINCT tagName, tagType FROM GGPhotoTag WHERE photoUid = ?
    |    )
    |SELECT DISTINCT tagName FROM unselected_tags WHERE tagType IN ${createArguments(count =
        tagType.size)}
    |ORDER BY tagName COLLATE NOCASE
    """.trimMargin(), mapper, tagType.size + 1) {
      // photoUid binds first because its placeholder appears in the CTE before the IN list.
      bindString(0, GGPhotoTagAdapter.photoUidAdapter.encode(photoUid))
      tagType.forEachIndexed { index, item ->
        bindString(1 + index, GGPhotoTagAdapter.tagTypeAdapter.encode(item))
      }
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchUnselectedTagNamesByPhotoUid"
  }

  /**
   * Query class for fetchTagNames; its only arguments are the tag types.
   */
  internal inner class FetchTagNamesQuery<out T : Any>(
    public val tagType: Collection<DbEnum<PhotoTagType>>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhotoTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT tagName
    |FROM GGPhotoTag
    |WHERE tagType IN ${createArguments(count = tagType.size)}
    |ORDER BY tagName COLLATE NOCASE
    """.trimMargin(), mapper, tagType.size) {
      // Types bind from index 0, one placeholder per element of tagType.
      tagType.forEachIndexed { index, item ->
        bindString(index, GGPhotoTagAdapter.tagTypeAdapter.encode(item))
      }
    }

    override fun toString(): String = "GGPhotoTag.sq:fetchTagNames"
  }
}
