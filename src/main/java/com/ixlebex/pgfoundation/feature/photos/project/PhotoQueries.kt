/*
 * Wraps the Photo table of a SQLDelight database: read methods return Query objects that decode
 * each row's sixteen columns through Photo.Adapter, then hand them to a caller's mapper or to the
 * Photo constructor. Write methods run statements straight on the driver, and each one ends with
 * notifyQueries emitting "Photo", which is how queries listening on that table learn to re-run.
 * Fixed statements carry a constant identifier. The gallery, multi-uid and hide-excluding
 * statements build their IN lists per call with createArguments and pass no identifier. Reads use
 * SELECT *, so the cursor indexes 0–15 and upsert's binding order must both follow the table's
 * column order.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PhotoUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.TaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.models.photo.PhotoType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson

/**
 * The constructor's driver goes to TransacterImpl, which supplies driver, createArguments and
 * notifyQueries. PhotoAdapter holds one column adapter per custom-typed column, and every read and
 * write here uses those same adapters, so what upsert encodes is what the fetch methods decode.
 */
public class PhotoQueries(
  driver: SqlDriver,
  internal val PhotoAdapter: Photo.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds the filtered, sorted gallery query. Each *Enabled flag turns its filter on only when it
   * equals exactly 1, because the SQL tests 1 != ?; passing 0 or 2 both skip that filter. The row
   * decoding below is repeated unchanged in every fetch method: cursor index n is the nth table
   * column. Columns read with !! (uid, title, userCreatedAt, isHidden) throw if a stored value is
   * null. isHidden becomes true only for the stored value 1.
   */
  public fun <T : Any> fetchGalleryPhotos(
    types: Collection<out DbEnum<PhotoType>>,
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<out DbEnum<PhotoImageType>>,
    createdByUserEmailsFilterEnabled: Long,
    userEmails: Collection<String>,
    createdByUserIdsFilterEnabled: Long,
    creatorIds: Collection<OxygenUid?>,
    sheetFilterEnabled: Long,
    sheetUids: Collection<SheetUid?>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String,
    mapper: (
      uid: PhotoUid,
      title: String,
      userEmail: String?,
      sheetUid: SheetUid?,
      annotationUid: AnnotationUid?,
      taskUid: TaskUid?,
      userCreatedAt: AbsoluteDateTime,
      createdAt: AbsoluteDateTime?,
      takenOn: AbsoluteDateTime?,
      isHidden: Boolean,
      urls: UrlsJson?,
      latitude: Double?,
      longitude: Double?,
      type: DbEnum<PhotoType>?,
      imageType: DbEnum<PhotoImageType>?,
      creatorId: OxygenUid?,
    ) -> T,
  ): Query<T> = FetchGalleryPhotosQuery(types, takenOnFromFilterEnabled, takenOnFrom,
      takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom,
      addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes,
      createdByUserEmailsFilterEnabled, userEmails,
      createdByUserIdsFilterEnabled, creatorIds, sheetFilterEnabled,
      sheetUids, searchQueryEnabled, searchQuery, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames,
      tagNamesSize, sortOrder, sortType) { cursor ->
    mapper(
      PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { PhotoAdapter.sheetUidAdapter.decode(it) },
      cursor.getString(4)?.let { PhotoAdapter.annotationUidAdapter.decode(it) },
      cursor.getString(5)?.let { PhotoAdapter.taskUidAdapter.decode(it) },
      PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { PhotoAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8)?.let { PhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)?.let { PhotoAdapter.urlsAdapter.decode(it) },
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13)?.let { PhotoAdapter.typeAdapter.decode(it) },
      cursor.getString(14)?.let { PhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getString(15)?.let { PhotoAdapter.creatorIdAdapter.decode(it) }
    )
  }

  /**
   * Same gallery query, with each row built straight into a Photo by passing ::Photo as the
   * mapper. Its parameter order matches the mapper's field order.
   */
  public fun fetchGalleryPhotos(
    types: Collection<out DbEnum<PhotoType>>,
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<out DbEnum<PhotoImageType>>,
    createdByUserEmailsFilterEnabled: Long,
    userEmails: Collection<String>,
    createdByUserIdsFilterEnabled: Long,
    creatorIds: Collection<OxygenUid?>,
    sheetFilterEnabled: Long,
    sheetUids: Collection<SheetUid?>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String,
  ): Query<Photo> = fetchGalleryPhotos(types, takenOnFromFilterEnabled, takenOnFrom,
      takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom,
      addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes,
      createdByUserEmailsFilterEnabled, userEmails,
      createdByUserIdsFilterEnabled, creatorIds, sheetFilterEnabled,
      sheetUids, searchQueryEnabled, searchQuery, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames,
      tagNamesSize, sortOrder, sortType, ::Photo)

  /**
   * Selects visible photos whose type is null, newest first. Rows are ordered by takenOn
   * descending, then userCreatedAt descending; SQLite places null takenOn values last under DESC.
   * The Query registers on the Photo table only, so any write method here refreshes it.
   */
  public fun <T : Any> fetchNonHiddenWithNullType(
    mapper: (
      uid: PhotoUid,
      title: String,
      userEmail: String?,
      sheetUid: SheetUid?,
      annotationUid: AnnotationUid?,
      taskUid: TaskUid?,
      userCreatedAt: AbsoluteDateTime,
      createdAt: AbsoluteDateTime?,
      takenOn: AbsoluteDateTime?,
      isHidden: Boolean,
      urls: UrlsJson?,
      latitude: Double?,
      longitude: Double?,
      type: DbEnum<PhotoType>?,
      imageType: DbEnum<PhotoImageType>?,
      creatorId: OxygenUid?,
    ) -> T,
  ): Query<T> = Query(-537651104, arrayOf("Photo"), driver, "Photo.sq", "fetchNonHiddenWithNullType", """
  |SELECT * FROM Photo
  |WHERE isHidden = 0 AND type IS NULL
  |ORDER BY takenOn DESC, userCreatedAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { PhotoAdapter.sheetUidAdapter.decode(it) },
      cursor.getString(4)?.let { PhotoAdapter.annotationUidAdapter.decode(it) },
      cursor.getString(5)?.let { PhotoAdapter.taskUidAdapter.decode(it) },
      PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { PhotoAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8)?.let { PhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)?.let { PhotoAdapter.urlsAdapter.decode(it) },
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13)?.let { PhotoAdapter.typeAdapter.decode(it) },
      cursor.getString(14)?.let { PhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getString(15)?.let { PhotoAdapter.creatorIdAdapter.decode(it) }
    )
  }

  /**
   * Convenience overload that returns Photo rows through the constructor reference.
   */
  public fun fetchNonHiddenWithNullType(): Query<Photo> = fetchNonHiddenWithNullType(::Photo)

  /**
   * Selects the photos whose uid is in the given collection, ordered newest first like
   * fetchNonHiddenWithNullType. The SQL text is produced per call by FetchByUidsQuery, because the
   * placeholder count follows the collection size.
   */
  public fun <T : Any> fetchByUids(
    uid: Collection<PhotoUid>,
    mapper: (
      uid: PhotoUid,
      title: String,
      userEmail: String?,
      sheetUid: SheetUid?,
      annotationUid: AnnotationUid?,
      taskUid: TaskUid?,
      userCreatedAt: AbsoluteDateTime,
      createdAt: AbsoluteDateTime?,
      takenOn: AbsoluteDateTime?,
      isHidden: Boolean,
      urls: UrlsJson?,
      latitude: Double?,
      longitude: Double?,
      type: DbEnum<PhotoType>?,
      imageType: DbEnum<PhotoImageType>?,
      creatorId: OxygenUid?,
    ) -> T,
  ): Query<T> = FetchByUidsQuery(uid) { cursor ->
    mapper(
      PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { PhotoAdapter.sheetUidAdapter.decode(it) },
      cursor.getString(4)?.let { PhotoAdapter.annotationUidAdapter.decode(it) },
      cursor.getString(5)?.let { PhotoAdapter.taskUidAdapter.decode(it) },
      PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { PhotoAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8)?.let { PhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)?.let { PhotoAdapter.urlsAdapter.decode(it) },
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13)?.let { PhotoAdapter.typeAdapter.decode(it) },
      cursor.getString(14)?.let { PhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getString(15)?.let { PhotoAdapter.creatorIdAdapter.decode(it) }
    )
  }

  /**
   * Convenience overload that returns Photo rows for the given uids.
   */
  public fun fetchByUids(uid: Collection<PhotoUid>): Query<Photo> = fetchByUids(uid, ::Photo)

  /**
   * Selects rows whose uid equals the given one through FetchByUidQuery, with the same column
   * decoding as the other reads.
   */
  public fun <T : Any> fetchByUid(
    uid: PhotoUid,
    mapper: (
      uid: PhotoUid,
      title: String,
      userEmail: String?,
      sheetUid: SheetUid?,
      annotationUid: AnnotationUid?,
      taskUid: TaskUid?,
      userCreatedAt: AbsoluteDateTime,
      createdAt: AbsoluteDateTime?,
      takenOn: AbsoluteDateTime?,
      isHidden: Boolean,
      urls: UrlsJson?,
      latitude: Double?,
      longitude: Double?,
      type: DbEnum<PhotoType>?,
      imageType: DbEnum<PhotoImageType>?,
      creatorId: OxygenUid?,
    ) -> T,
  ): Query<T> = FetchByUidQuery(uid) { cursor ->
    mapper(
      PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { PhotoAdapter.sheetUidAdapter.decode(it) },
      cursor.getString(4)?.let { PhotoAdapter.annotationUidAdapter.decode(it) },
      cursor.getString(5)?.let { PhotoAdapter.taskUidAdapter.decode(it) },
      PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { PhotoAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8)?.let { PhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)?.let { PhotoAdapter.urlsAdapter.decode(it) },
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13)?.let { PhotoAdapter.typeAdapter.decode(it) },
      cursor.getString(14)?.let { PhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getString(15)?.let { PhotoAdapter.creatorIdAdapter.decode(it) }
    )
  }

  /**
   * Convenience overload that returns Photo rows for a single uid.
   */
  public fun fetchByUid(uid: PhotoUid): Query<Photo> = fetchByUid(uid, ::Photo)

  /**
   * Query for all Photos, hidden ones included.
   *
   * ****************
   *  WARNING
   * ****************
   *
   * This will return ALL Photos. In most cases, you'll want to look at [fetchGalleryPhotos] and
   * use that for any UI purposes.
   */
  public fun <T : Any> fetchAll(
    mapper: (
      uid: PhotoUid,
      title: String,
      userEmail: String?,
      sheetUid: SheetUid?,
      annotationUid: AnnotationUid?,
      taskUid: TaskUid?,
      userCreatedAt: AbsoluteDateTime,
      createdAt: AbsoluteDateTime?,
      takenOn: AbsoluteDateTime?,
      isHidden: Boolean,
      urls: UrlsJson?,
      latitude: Double?,
      longitude: Double?,
      type: DbEnum<PhotoType>?,
      imageType: DbEnum<PhotoImageType>?,
      creatorId: OxygenUid?,
    ) -> T,
  ): Query<T> = Query(961612227, arrayOf("Photo"), driver, "Photo.sq", "fetchAll", """
  |SELECT * FROM Photo
  |ORDER BY takenOn DESC, userCreatedAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      PhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)?.let { PhotoAdapter.sheetUidAdapter.decode(it) },
      cursor.getString(4)?.let { PhotoAdapter.annotationUidAdapter.decode(it) },
      cursor.getString(5)?.let { PhotoAdapter.taskUidAdapter.decode(it) },
      PhotoAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { PhotoAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8)?.let { PhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getLong(9)!! == 1L,
      cursor.getString(10)?.let { PhotoAdapter.urlsAdapter.decode(it) },
      cursor.getDouble(11),
      cursor.getDouble(12),
      cursor.getString(13)?.let { PhotoAdapter.typeAdapter.decode(it) },
      cursor.getString(14)?.let { PhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getString(15)?.let { PhotoAdapter.creatorIdAdapter.decode(it) }
    )
  }

  /**
   * Query for all Photos, hidden ones included.
   *
   * ****************
   *  WARNING
   * ****************
   *
   * This will return ALL Photos. In most cases, you'll want to look at [fetchGalleryPhotos] and
   * use that for any UI purposes.
   */
  public fun fetchAll(): Query<Photo> = fetchAll(::Photo)

  /**
   * Sets isHidden = 1 on every photo whose uid is not in the given collection. Photos in the list
   * keep whatever isHidden value they already had; nothing here sets it back to 0.
   */
  public fun markAsHiddenExcludingUids(uid: Collection<PhotoUid>) {
    // One placeholder is made per uid. The statement therefore changes with the list size, which
    // is why execute gets a null identifier below instead of a fixed one.
    val uidIndexes = createArguments(count = uid.size)
    // Each uid is encoded with the same uidAdapter used when the row was written, so the NOT IN
    // comparison matches the stored text.
    driver.execute(null, """UPDATE Photo SET isHidden = 1 WHERE uid NOT IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, PhotoAdapter.uidAdapter.encode(uid_))
      }
    }
    // Tells every listener on the Photo table, including any live gallery query, to re-run now
    // that hidden flags may have changed.
    notifyQueries(671370549) { emit ->
      emit("Photo")
    }
  }

  /**
   * Removes the single row with the encoded uid, then notifies Photo listeners under the
   * statement's own identifier.
   */
  public fun delete(uid: PhotoUid) {
    driver.execute(-2022971929, """DELETE FROM Photo WHERE uid = ?""", 1) {
      bindString(0, PhotoAdapter.uidAdapter.encode(uid))
    }
    notifyQueries(-2022971929) { emit ->
      emit("Photo")
    }
  }

  /**
   * Empties the Photo table with no bound parameters. Listeners are still notified, so open
   * queries re-run and return nothing.
   */
  public fun deleteAll() {
    driver.execute(624426554, """DELETE FROM Photo""", 0)
    notifyQueries(624426554) { emit ->
      emit("Photo")
    }
  }

  /**
   * Writes a full Photo row. INSERT OR REPLACE makes SQLite delete any existing row that conflicts
   * on a uniqueness constraint before inserting, so a second upsert with the same key overwrites
   * every column rather than failing.
   */
  public fun upsert(Photo: Photo) {
    // The sixteen placeholders follow the column list in order. The binding indexes 0–15 below
    // must follow the same order, and so must the cursor indexes in the fetch mappers.
    driver.execute(-1525909141, """INSERT OR REPLACE INTO Photo (uid, title, userEmail, sheetUid, annotationUid, taskUid, userCreatedAt, createdAt, takenOn, isHidden, urls, latitude, longitude, type, imageType, creatorId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 16) {
      bindString(0, PhotoAdapter.uidAdapter.encode(Photo.uid))
      bindString(1, Photo.title)
      bindString(2, Photo.userEmail)
      bindString(3, Photo.sheetUid?.let { PhotoAdapter.sheetUidAdapter.encode(it) })
      bindString(4, Photo.annotationUid?.let { PhotoAdapter.annotationUidAdapter.encode(it) })
      bindString(5, Photo.taskUid?.let { PhotoAdapter.taskUidAdapter.encode(it) })
      bindString(6, PhotoAdapter.userCreatedAtAdapter.encode(Photo.userCreatedAt))
      bindString(7, Photo.createdAt?.let { PhotoAdapter.createdAtAdapter.encode(it) })
      bindString(8, Photo.takenOn?.let { PhotoAdapter.takenOnAdapter.encode(it) })
      // Stored as an integer. The readers turn only the value 1 back into true.
      bindBoolean(9, Photo.isHidden)
      bindString(10, Photo.urls?.let { PhotoAdapter.urlsAdapter.encode(it) })
      bindDouble(11, Photo.latitude)
      bindDouble(12, Photo.longitude)
      bindString(13, Photo.type?.let { PhotoAdapter.typeAdapter.encode(it) })
      bindString(14, Photo.imageType?.let { PhotoAdapter.imageTypeAdapter.encode(it) })
      bindString(15, Photo.creatorId?.let { PhotoAdapter.creatorIdAdapter.encode(it) })
    }
    notifyQueries(-1525909141) { emit ->
      emit("Photo")
    }
  }

  /**
   * A live gallery query that keeps every filter argument, so execute can rebuild the SQL and
   * rebind all values whenever a listener makes it re-run.
   */
  internal inner class FetchGalleryPhotosQuery<out T : Any>(
    public val types: Collection<out DbEnum<PhotoType>>,
    public val takenOnFromFilterEnabled: Long,
    public val takenOnFrom: AbsoluteDateTime?,
    public val takenOnToFilterEnabled: Long,
    public val takenOnTo: AbsoluteDateTime?,
    public val addedOnFromFilterEnabled: Long,
    public val addedOnFrom: AbsoluteDateTime?,
    public val addedOnToFilterEnabled: Long,
    public val addedOnTo: AbsoluteDateTime?,
    public val imageTypeFilterEnabled: Long,
    public val imageTypes: Collection<out DbEnum<PhotoImageType>>,
    public val createdByUserEmailsFilterEnabled: Long,
    public val userEmails: Collection<String>,
    public val createdByUserIdsFilterEnabled: Long,
    public val creatorIds: Collection<OxygenUid?>,
    public val sheetFilterEnabled: Long,
    public val sheetUids: Collection<SheetUid?>,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val tagsByNameFilterEnabled: Long,
    public val tagsMatchingStrategy: String,
    public val tagNames: Collection<String>,
    public val tagNamesSize: Long,
    public val sortOrder: String,
    public val sortType: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both Photo and PGPhotoTag because the tag filter joins PGPhotoTag, so a change
     * reported for either table re-runs the gallery.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Photo", "PGPhotoTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Photo", "PGPhotoTag", listener = listener)
    }

    /**
     * Builds the SQL with one placeholder group per list argument, then binds values strictly in
     * the order the ? marks appear in the text. The declared count is types.size three times, plus
     * the size of each other list, plus tagNames.size a second time for the OR subquery, plus 29
     * single values.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The types list is inserted into three IN lists, once for the general visibility check and
      // once each for the two special-cased types. Example: with two types, each of the three
      // groups gets two placeholders, for six type bindings in total.
      val pType_filterEnabled = createArguments(count = types.size)
      val pImageType = createArguments(count = imageTypes.size)
      val pCreatedByUser_userEmail = createArguments(count = userEmails.size)
      val pCreatedByUser_oxygenUid = createArguments(count = creatorIds.size)
      val pSheetUid = createArguments(count = sheetUids.size)
      val pTagNames = createArguments(count = tagNames.size)
      // The identifier is null because the SQL text depends on the list sizes. The date filters
      // compare encoded text, so takenOn >= from and takenOn < to form a half-open range in
      // whatever order the adapters' encodings sort. A null sheet or creator entry binds SQL NULL,
      // and IN never matches NULL, so such an entry never matches a row whose column is null. The
      // search wraps the text in % on both sides with backslash as the escape character, so a
      // literal % or _ needs a preceding backslash. An unknown sortType or sortOrder makes both
      // ORDER BY terms NULL, leaving the row order unspecified.
      return driver.executeQuery(null, """
      |SELECT * FROM Photo
      |WHERE
      |-- 'field-report' and 'rfi' type Photos were marked as deleted/hidden on Android to make them not-appear in the Gallery.
      |-- Since no client ever supported actually deleting 'field-report'/'rfi' type Photos, this was an acceptable solution.
      |-- Now that we actually want to start showing `field-report`/'rfi' type Photos in the Gallery, we have to special-case
      |-- the query for those 2 types. If we ever add ability to actually delete 'field-report'/'rfi' type Photos to IxleBex,
      |-- we'll have to make sure to backfill all existing Photos of those types with isHidden/deleted=false.
      |    -- Type
      |    (
      |        (isHidden = 0 AND (type IS NULL OR type IN $pType_filterEnabled)) OR
      |        (type = 'field-report' AND 'field-report' IN $pType_filterEnabled) OR
      |        (type = 'rfi' AND 'rfi' IN $pType_filterEnabled)
      |    )
      |    -- TakeOn
      |    AND (1 != ? OR ((? IS NOT NULL) AND takenOn >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND takenOn < ?))
      |    -- UserCreatedAt
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt < ?))
      |    -- Image Type
      |    AND (1 != ? OR imageType IN $pImageType)
      |    -- Created By (email, PG)
      |    AND (1 != ? OR userEmail IN $pCreatedByUser_userEmail)
      |    -- Created By (creatorId, GG)
      |    AND (1 != ? OR creatorId IN $pCreatedByUser_oxygenUid)
      |    -- Sheet
      |    AND (1 != ? OR sheetUid IN $pSheetUid)
      |    AND (1 != ? OR ((? IS NOT NULL)) AND title LIKE ('%' || ? || '%') ESCAPE '\')
      |    -- Tags by name
      |    AND (
      |            1 != ? OR
      |                CASE
      |                    WHEN ? = 'AND'
      |                        THEN uid IN
      |                        (
      |                            SELECT uid FROM Photo AS TagPhoto
      |                            JOIN PGPhotoTag ON TagPhoto.uid = PGPhotoTag.photoUid
      |                            WHERE tagName IN $pTagNames GROUP BY TagPhoto.uid HAVING count(*) >= ?
      |                        )
      |                    WHEN ? = 'OR'
      |                       THEN uid IN
      |                       (
      |                            SELECT DISTINCT photoUid
      |                            FROM PGPhotoTag WHERE tagName IN $pTagNames
      |                       )
      |                    ELSE 0
      |                END
      |        )
      |ORDER BY
      |    CASE WHEN ? = 'DESC' THEN
      |        CASE
      |            WHEN ? = 'TAKEN_ON_DATE' THEN
      |                CASE
      |                    WHEN takenOn IS NULL THEN userCreatedAt
      |                    ELSE takenOn
      |                END
      |            WHEN ? = 'ADDED_ON_DATE' THEN userCreatedAt
      |            WHEN ? = 'TITLE' THEN title
      |        END
      |    ELSE NULL
      |    END DESC,
      |    CASE WHEN ? = 'ASC' THEN
      |        CASE ?
      |            WHEN 'TAKEN_ON_DATE' THEN
      |                CASE
      |                    WHEN takenOn IS NULL THEN userCreatedAt
      |                    ELSE takenOn
      |                END
      |            WHEN 'ADDED_ON_DATE' THEN userCreatedAt
      |            WHEN 'TITLE' THEN title
      |        END
      |    ELSE NULL
      |    END ASC
      """.trimMargin(), mapper, types.size + 29 + types.size + types.size + imageTypes.size + userEmails.size + creatorIds.size + sheetUids.size + tagNames.size + tagNames.size) {
        // A single running index is shared by all bindings, so inserting, removing or reordering
        // any bind call shifts every later value onto the wrong placeholder.
        var parameterIndex = 0
        // First copy of the types list, for the isHidden = 0 branch's IN list.
        types.forEach { type_ ->
          bindString(parameterIndex++, PhotoAdapter.typeAdapter.encode(type_))
        }
        // Second copy, for the 'field-report' IN list. A row of that type passes even when hidden,
        // but only if the caller asked for that type.
        types.forEach { type_ ->
          bindString(parameterIndex++, PhotoAdapter.typeAdapter.encode(type_))
        }
        // Third copy, for the 'rfi' IN list, which follows the same rule.
        types.forEach { type_ ->
          bindString(parameterIndex++, PhotoAdapter.typeAdapter.encode(type_))
        }
        // The takenOn lower bound takes three values: the flag, the value for the IS NOT NULL
        // test, and the value compared with takenOn. An enabled flag with a null takenOnFrom makes
        // the IS NOT NULL test fail, so no row passes.
        bindLong(parameterIndex++, takenOnFromFilterEnabled)
        bindString(parameterIndex++, takenOnFrom?.let { PhotoAdapter.takenOnAdapter.encode(it) })
        bindString(parameterIndex++, takenOnFrom?.let { PhotoAdapter.takenOnAdapter.encode(it) })
        // The upper bound uses the same three-value pattern. Rows whose takenOn is null fail both
        // enabled takenOn bounds.
        bindLong(parameterIndex++, takenOnToFilterEnabled)
        bindString(parameterIndex++, takenOnTo?.let { PhotoAdapter.takenOnAdapter.encode(it) })
        bindString(parameterIndex++, takenOnTo?.let { PhotoAdapter.takenOnAdapter.encode(it) })
        // The added-on range filters the userCreatedAt column, so these values are encoded with
        // userCreatedAtAdapter rather than takenOnAdapter.
        bindLong(parameterIndex++, addedOnFromFilterEnabled)
        bindString(parameterIndex++, addedOnFrom?.let { PhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindString(parameterIndex++, addedOnFrom?.let { PhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(parameterIndex++, addedOnToFilterEnabled)
        bindString(parameterIndex++, addedOnTo?.let { PhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindString(parameterIndex++, addedOnTo?.let { PhotoAdapter.userCreatedAtAdapter.encode(it) })
        // The flag is bound before the list. With the flag disabled, the image types are still
        // bound but never tested.
        bindLong(parameterIndex++, imageTypeFilterEnabled)
        imageTypes.forEach { imageType_ ->
          bindString(parameterIndex++, PhotoAdapter.imageTypeAdapter.encode(imageType_))
        }
        bindLong(parameterIndex++, createdByUserEmailsFilterEnabled)
        userEmails.forEach { userEmail_ ->
          bindString(parameterIndex++, userEmail_)
        }
        bindLong(parameterIndex++, createdByUserIdsFilterEnabled)
        // Nullable creator ids are encoded only when present, and a null id binds as SQL NULL.
        creatorIds.forEach { creatorId_ ->
          bindString(parameterIndex++, creatorId_?.let { PhotoAdapter.creatorIdAdapter.encode(it) })
        }
        bindLong(parameterIndex++, sheetFilterEnabled)
        // Sheet uids follow the same nullable encoding as creator ids.
        sheetUids.forEach { sheetUid_ ->
          bindString(parameterIndex++, sheetUid_?.let { PhotoAdapter.sheetUidAdapter.encode(it) })
        }
        // The search text is bound twice: once for the IS NOT NULL test and once inside the LIKE
        // pattern. Example: searchQuery "roof" matches any title containing "roof"; SQLite LIKE
        // ignores case for ASCII letters.
        bindLong(parameterIndex++, searchQueryEnabled)
        bindString(parameterIndex++, searchQuery)
        bindString(parameterIndex++, searchQuery)
        // The tag filter binds in this order: the flag, the strategy for the AND branch, the tag
        // names, the required count for HAVING, the strategy for the OR branch, and the tag names
        // again.
        bindLong(parameterIndex++, tagsByNameFilterEnabled)
        bindString(parameterIndex++, tagsMatchingStrategy)
        tagNames.forEach { tagNames_ ->
          bindString(parameterIndex++, tagNames_)
        }
        // HAVING count(*) >= tagNamesSize keeps a photo only if it has at least this many joined
        // tag rows. Example: tagNames [a, b] with tagNamesSize 2 keeps a photo tagged a and b, and
        // drops one tagged only a. The count is the caller's value, not tagNames.size.
        bindLong(parameterIndex++, tagNamesSize)
        // Any strategy other than 'AND' or 'OR' falls to ELSE 0, so an enabled tag filter with an
        // unknown strategy returns no rows.
        bindString(parameterIndex++, tagsMatchingStrategy)
        tagNames.forEach { tagNames_ ->
          bindString(parameterIndex++, tagNames_)
        }
        // The DESC term takes sortOrder, then sortType for each of its three WHEN tests. When the
        // order is 'ASC', this term is NULL for every row and has no effect.
        bindString(parameterIndex++, sortOrder)
        bindString(parameterIndex++, sortType)
        bindString(parameterIndex++, sortType)
        bindString(parameterIndex++, sortType)
        // The ASC term takes sortOrder, then one sortType for its CASE ? switch. Example: 'ASC'
        // with 'TITLE' leaves the first term NULL and sorts by title ascending. 'TAKEN_ON_DATE' in
        // either direction uses userCreatedAt when takenOn is null.
        bindString(parameterIndex++, sortOrder)
        bindString(parameterIndex++, sortType)
      }
    }

    /**
     * Text form used to identify this query, such as in logs.
     */
    override fun toString(): String = "Photo.sq:fetchGalleryPhotos"
  }

  /**
   * A live query for a set of uids that keeps the collection, so each re-run rebuilds the IN list
   * at the current size.
   */
  internal inner class FetchByUidsQuery<out T : Any>(
    public val uid: Collection<PhotoUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Photo", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Photo", listener = listener)
    }

    /**
     * The identifier is null because the IN list length varies between calls.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder is made per uid, in the collection's iteration order.
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
          |SELECT * FROM Photo
          |WHERE uid IN $uidIndexes
          |ORDER BY takenOn DESC, userCreatedAt DESC
          """.trimMargin(), mapper, uid.size) {
            // The index from forEachIndexed is the binding position, so the n-th uid fills the
            // n-th placeholder.
            uid.forEachIndexed { index, uid_ ->
              bindString(index, PhotoAdapter.uidAdapter.encode(uid_))
            }
          }
    }

    override fun toString(): String = "Photo.sq:fetchByUids"
  }

  /**
   * A live single-uid query. Its SQL never changes, so it can use a fixed identifier.
   */
  internal inner class FetchByUidQuery<out T : Any>(
    public val uid: PhotoUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Photo", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Photo", listener = listener)
    }

    /**
     * Unlike the other reads, this one has no ORDER BY, and the rows come back in whatever order
     * SQLite produces.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(692673563, """
    |SELECT * FROM Photo
    |WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      // The uid is encoded with the same adapter upsert uses, so the text comparison finds the
      // stored row.
      bindString(0, PhotoAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "Photo.sq:fetchByUid"
  }
}
