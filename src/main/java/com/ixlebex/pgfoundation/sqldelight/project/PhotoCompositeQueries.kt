/*
 * Reads photo records and their related data through a SqlDriver and hands each result row to a
 * caller-supplied mapper, returning SQLDelight Query objects that callers can execute or observe.
 * Every photo list query yields the same twelve columns. The mapper lambdas decode these in place
 * with the adapters given to the constructor, while the overloads without a mapper pass a
 * row-class constructor instead. Queries that take parameters are inner Query subclasses: they
 * keep their arguments, bind them in execute, and register listeners on the tables they read, so
 * driver change notifications for those tables reach observers. The gallery queries share one
 * filter scheme in which a Long flag equal to 1 switches each clause on; the count, list and paged
 * variants bind the same filter values at the same positions, and the list variants add sort and
 * paging values at the end.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import kotlin.text.trimMargin

/**
 * Holds one SqlDriver and the column adapters for each table it reads. The same GGPhotoAdapter
 * both encodes bound arguments and decodes result columns, so a uid, date or enum passed in is
 * compared against the stored form that adapter produces. Changing an adapter's encoding therefore
 * changes what every filter here matches. The Sheet, Placement, BinaryData, BinaryDataState and
 * User adapters are used only for decoding.
 */
class PhotoCompositeQueries(
  driver: SqlDriver,
  val GGPhotoAdapter: GGPhoto.Adapter,
  val UserAdapter: User.Adapter,
  val SheetAdapter: Sheet.Adapter,
  val PlacementAdapter: Placement.Adapter,
  val BinaryDataAdapter: BinaryData.Adapter,
  val BinaryDataStateAdapter: BinaryDataState.Adapter
) : TransacterImpl(driver) {
  /**
   * Reads columns by position 0 to 11, so the column order of ggphoto_with_filepaths must match
   * this list. Non-null columns are unwrapped with !!, so a NULL in any of them throws
   * NullPointerException while the row is mapped. Columns 2, 4 to 7 and 9 to 11 may be null.
   * takenOn goes through its adapter only when present.
   */
  fun <T : Any> fetchGGPhotosByUids(
    uid: Collection<GGPhotoUid>,
    mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T
  ): Query<T> = FetchGGPhotosByUidsQuery(uid) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Uses the Ggphoto_with_filepaths constructor as the mapper, so its parameters must take the
   * twelve decoded values in the mapper lambda's order. If two neighbouring parameters of the same
   * type, such as latitude and longitude, were swapped, the values would be passed into the wrong
   * fields with no compile error.
   */
  fun fetchGGPhotosByUids(uid: Collection<GGPhotoUid>): Query<Ggphoto_with_filepaths> = fetchGGPhotosByUids(uid, ::Ggphoto_with_filepaths)

  /**
   * Uses the same column layout and decoding as fetchGGPhotosByUids, but filters the view on one
   * uid with a single placeholder, so its SQL text is fixed. Every view row with that uid is
   * returned; nothing here limits the result to one row.
   */
  fun <T : Any> fetchGGPhotoByUid(uid: GGPhotoUid, mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T): Query<T> = FetchGGPhotoByUidQuery(uid) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
}

  /**
   * Convenience form of the single-uid lookup that builds Ggphoto_with_filepaths rows.
   */
  fun fetchGGPhotoByUid(uid: GGPhotoUid): Query<Ggphoto_with_filepaths> = fetchGGPhotoByUid(uid, ::Ggphoto_with_filepaths)

  /**
   * Takes no parameters, so it builds a plain Query with its SQL inline instead of an inner
   * subclass; the array GGPhoto and BinaryData names the tables the Query listens to. The SQL has
   * no ORDER BY, so the database decides the row order, and callers that need a stable order must
   * sort the mapped results.
   */
  fun <T : Any> fetchAllGGPhotos(mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T): Query<T> = Query(1914079457, arrayOf("GGPhoto", "BinaryData"), driver, "PhotoComposite.sq", "fetchAllGGPhotos", """
  |SELECT *
  |FROM ggphoto_with_filepaths""".trimMargin()) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
}

  /**
   * Returns every row of the view as Ggphoto_with_filepaths, unsorted.
   */
  fun fetchAllGGPhotos(): Query<Ggphoto_with_filepaths> = fetchAllGGPhotos(::Ggphoto_with_filepaths)

  /**
   * Filters and sorts the photo view in one query. Each *FilterEnabled flag and searchQueryEnabled
   * applies its clause only when it equals 1; 0 or any other value lets every row through that
   * clause, though its values are still bound. tagsMatchingStrategy chooses 'AND' or 'OR' tag
   * matching, and tagNamesSize is the match count required under 'AND'. sortOrder is 'DESC' or
   * 'ASC', and sortType is 'TAKEN_ON_DATE', 'ADDED_ON_DATE' or 'TITLE'; other strings fall into
   * the ELSE or NULL branches described in FetchGalleryPhotosQuery.
   */
  fun <T : Any> fetchGalleryPhotos(
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    createdByUserIdsFilterEnabled: Long,
    createdByUserIds: Collection<OxygenUid>,
    locatedInFilterEnabled: Long,
    locatedIn: Collection<GGLocationUid>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    referencedByFilterEnabled: Long,
    referencedByFormsFilterEnabled: Long,
    referencedByIssuesFilterEnabled: Long,
    referencedByAssetsFilterEnabled: Long,
    referencedByRfisFilterEnabled: Long,
    referencedBySubmittalsFilterEnabled: Long,
    referencedByMarkupsFilterEnabled: Long,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String,
    mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T
  ): Query<T> = FetchGalleryPhotosQuery(takenOnFromFilterEnabled, takenOnFrom, takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom, addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes, createdByUserIdsFilterEnabled, createdByUserIds, locatedInFilterEnabled, locatedIn, searchQueryEnabled, searchQuery, referencedByFilterEnabled, referencedByFormsFilterEnabled, referencedByIssuesFilterEnabled, referencedByAssetsFilterEnabled, referencedByRfisFilterEnabled, referencedBySubmittalsFilterEnabled, referencedByMarkupsFilterEnabled, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames, tagNamesSize, sortOrder, sortType) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Applies the same filters and sort as the generic form and maps rows into
   * Ggphoto_with_filepaths. Arguments pass through in declaration order, so adding a parameter
   * means extending both signatures and the inner query class together.
   */
  fun fetchGalleryPhotos(
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    createdByUserIdsFilterEnabled: Long,
    createdByUserIds: Collection<OxygenUid>,
    locatedInFilterEnabled: Long,
    locatedIn: Collection<GGLocationUid>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    referencedByFilterEnabled: Long,
    referencedByFormsFilterEnabled: Long,
    referencedByIssuesFilterEnabled: Long,
    referencedByAssetsFilterEnabled: Long,
    referencedByRfisFilterEnabled: Long,
    referencedBySubmittalsFilterEnabled: Long,
    referencedByMarkupsFilterEnabled: Long,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String
  ): Query<Ggphoto_with_filepaths> = fetchGalleryPhotos(takenOnFromFilterEnabled, takenOnFrom, takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom, addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes, createdByUserIdsFilterEnabled, createdByUserIds, locatedInFilterEnabled, locatedIn, searchQueryEnabled, searchQuery, referencedByFilterEnabled, referencedByFormsFilterEnabled, referencedByIssuesFilterEnabled, referencedByAssetsFilterEnabled, referencedByRfisFilterEnabled, referencedBySubmittalsFilterEnabled, referencedByMarkupsFilterEnabled, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames, tagNamesSize, sortOrder, sortType, ::Ggphoto_with_filepaths)

  /**
   * Selects view rows whose creatorId equals the given id, encoded with
   * GGPhotoAdapter.creatorIdAdapter. No ORDER BY is applied, so the database decides the row
   * order.
   */
  fun <T : Any> fetchAllGGPhotosByAutodeskId(autodeskId: OxygenUid, mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T): Query<T> = FetchAllGGPhotosByAutodeskIdQuery(autodeskId) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
}

  /**
   * Returns Ggphoto_with_filepaths rows for one creator id.
   */
  fun fetchAllGGPhotosByAutodeskId(autodeskId: OxygenUid): Query<Ggphoto_with_filepaths> = fetchAllGGPhotosByAutodeskId(autodeskId, ::Ggphoto_with_filepaths)

  /**
   * Lists every User row as an id and name pair, with no filter and no ORDER BY. Both columns are
   * unwrapped with !!, so a User row with a NULL name throws while it is mapped. The query listens
   * only to the User table.
   */
  fun <T : Any> selectAllProjectUsersOxygenIdDisplayName(mapper: (autodeskId: OxygenUid, name: String) -> T): Query<T> = Query(-263956297, arrayOf("User"), driver, "PhotoComposite.sq", "selectAllProjectUsersOxygenIdDisplayName", """
      |SELECT autodeskId, name
      |FROM User""".trimMargin()) { cursor ->
    mapper(
      UserAdapter.autodeskIdAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * Builds the row type through a lambda instead of a constructor reference; the effect is the
   * same field-for-field copy of autodeskId and name.
   */
  fun selectAllProjectUsersOxygenIdDisplayName(): Query<SelectAllProjectUsersOxygenIdDisplayName> =
      selectAllProjectUsersOxygenIdDisplayName { autodeskId, name ->
    SelectAllProjectUsersOxygenIdDisplayName(
      autodeskId,
      name
    )
  }

  /**
   * Finds the placements linked to a photo and the sheet each one sits on. photoUid is a plain
   * String bound without any adapter, so it must already be in the form stored in
   * Link.destinationId. sheetUid and sheetName are nullable because Sheet is left-joined.
   * annotationUid and createdAt are non-null and decoded with the Placement adapters; createdAt is
   * read from a string column, unlike the photo dates, which are read as doubles.
   */
  fun <T : Any> selectAllSheetReferencesByPhotoUid(photoUid: String, mapper: (
      sheetUid: SheetUid?,
      sheetName: String?,
      annotationUid: PlacementUid,
      createdAt: AbsoluteDateTime
    ) -> T): Query<T> = SelectAllSheetReferencesByPhotoUidQuery(photoUid) { cursor ->
    mapper(
      cursor.getString(0)?.let { SheetAdapter.uidAdapter.decode(it) },
      cursor.getString(1),
      PlacementAdapter.uidAdapter.decode(cursor.getString(2)!!),
      PlacementAdapter.createdAtAdapter.decode(cursor.getString(3)!!)
    )
}

  /**
   * Copies the four sheet-reference columns unchanged into SelectAllSheetReferencesByPhotoUid.
   */
  fun selectAllSheetReferencesByPhotoUid(photoUid: String): Query<SelectAllSheetReferencesByPhotoUid> =
      selectAllSheetReferencesByPhotoUid(photoUid) { sheetUid, sheetName, annotationUid, createdAt ->
    SelectAllSheetReferencesByPhotoUid(
      sheetUid,
      sheetName,
      annotationUid,
      createdAt
    )
  }

  /**
   * Returns each distinct Link.destinationId whose link type is 'PHOTO' or 'photo', so both
   * spellings match. Values come back as raw strings, not GGPhotoUid. Listeners are registered on
   * Link only, so edits to photos alone do not re-trigger this query. The same Link subquery backs
   * the markups clause of the gallery filters.
   */
  fun selectAllPhotoUidsWithSheetReference(): Query<String> = Query(2110770299, arrayOf("Link"), driver, "PhotoComposite.sq", "selectAllPhotoUidsWithSheetReference", """
      |SELECT DISTINCT Link.destinationId AS photoUid
      |FROM Link
      |WHERE Link.type = 'PHOTO' OR Link.type = 'photo'""".trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * binary_uid and status may be null in the view (no PHOTO binary, or no state row yet) and are
   * decoded only when present.
   */
  fun <T : Any> fetchPhotoBinaryStatusModel(uid: GGPhotoUid, mapper: (
      uid: GGPhotoUid,
      binary_uid: BinaryUid?,
      status: BinaryDownloadStatus?
    ) -> T): Query<T> = FetchPhotoBinaryStatusModelQuery(uid) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { BinaryDataAdapter.uidAdapter.decode(it) },
      cursor.getString(2)?.let { BinaryDataStateAdapter.statusAdapter.decode(it) }
    )
}

  /**
   * Maps the status view row for one uid into Ggphoto_status_with_uid.
   */
  fun fetchPhotoBinaryStatusModel(uid: GGPhotoUid): Query<Ggphoto_status_with_uid> =
      fetchPhotoBinaryStatusModel(uid, ::Ggphoto_status_with_uid)

  /**
   * Counts the photos that match the gallery filters, without sorting or paging. It uses the same
   * WHERE text as fetchGalleryPhotos but reads the GGPhoto table rather than the view. When a
   * paged list's total must agree with this count, pass identical filter arguments to both.
   */
  fun countGalleryPhotos(
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    createdByUserIdsFilterEnabled: Long,
    createdByUserIds: Collection<OxygenUid>,
    locatedInFilterEnabled: Long,
    locatedIn: Collection<GGLocationUid>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    referencedByFilterEnabled: Long,
    referencedByFormsFilterEnabled: Long,
    referencedByIssuesFilterEnabled: Long,
    referencedByAssetsFilterEnabled: Long,
    referencedByRfisFilterEnabled: Long,
    referencedBySubmittalsFilterEnabled: Long,
    referencedByMarkupsFilterEnabled: Long,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long
  ): Query<Long> = CountGalleryPhotosQuery(takenOnFromFilterEnabled, takenOnFrom, takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom, addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes, createdByUserIdsFilterEnabled, createdByUserIds, locatedInFilterEnabled, locatedIn, searchQueryEnabled, searchQuery, referencedByFilterEnabled, referencedByFormsFilterEnabled, referencedByIssuesFilterEnabled, referencedByAssetsFilterEnabled, referencedByRfisFilterEnabled, referencedBySubmittalsFilterEnabled, referencedByMarkupsFilterEnabled, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames, tagNamesSize) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Paged form of the gallery query: the filters and sort match fetchGalleryPhotos, then LIMIT and
   * OFFSET cut out one page. With limit 20 and offset 40, rows 41 to 60 of the sorted result are
   * returned, which is the third page of twenty. The SQL gives rows with equal sort keys no
   * further ordering, so the database decides where they fall across page boundaries.
   */
  fun <T : Any> fetchGalleryPhotosPaginated(
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    createdByUserIdsFilterEnabled: Long,
    createdByUserIds: Collection<OxygenUid>,
    locatedInFilterEnabled: Long,
    locatedIn: Collection<GGLocationUid>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    referencedByFilterEnabled: Long,
    referencedByFormsFilterEnabled: Long,
    referencedByIssuesFilterEnabled: Long,
    referencedByAssetsFilterEnabled: Long,
    referencedByRfisFilterEnabled: Long,
    referencedBySubmittalsFilterEnabled: Long,
    referencedByMarkupsFilterEnabled: Long,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: GGPhotoUid,
      creatorId: OxygenUid,
      title: String?,
      userCreatedAt: AbsoluteDateTime,
      takenOn: AbsoluteDateTime?,
      latitude: Double?,
      longitude: Double?,
      imageType: DbEnum<PhotoImageType>?,
      isLocked: Boolean,
      locationId: GGLocationUid?,
      relativeFilePath: String?,
      relativeFilePath_: String?,
    ) -> T
  ): Query<T> = FetchGalleryPhotosPaginatedQuery(takenOnFromFilterEnabled, takenOnFrom, takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom, addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes, createdByUserIdsFilterEnabled, createdByUserIds, locatedInFilterEnabled, locatedIn, searchQueryEnabled, searchQuery, referencedByFilterEnabled, referencedByFormsFilterEnabled, referencedByIssuesFilterEnabled, referencedByAssetsFilterEnabled, referencedByRfisFilterEnabled, referencedBySubmittalsFilterEnabled, referencedByMarkupsFilterEnabled, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames, tagNamesSize, sortOrder, sortType, limit, offset) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGPhotoAdapter.creatorIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      GGPhotoAdapter.userCreatedAtAdapter.decode(cursor.getDouble(3)!!),
      cursor.getDouble(4)?.let { GGPhotoAdapter.takenOnAdapter.decode(it) },
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { GGPhotoAdapter.imageTypeAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getString(9)?.let { GGPhotoAdapter.locationIdAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Builds Ggphoto_with_filepaths rows for one page; limit and offset follow sortType as the last
   * two arguments.
   */
  fun fetchGalleryPhotosPaginated(
    takenOnFromFilterEnabled: Long,
    takenOnFrom: AbsoluteDateTime?,
    takenOnToFilterEnabled: Long,
    takenOnTo: AbsoluteDateTime?,
    addedOnFromFilterEnabled: Long,
    addedOnFrom: AbsoluteDateTime?,
    addedOnToFilterEnabled: Long,
    addedOnTo: AbsoluteDateTime?,
    imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    createdByUserIdsFilterEnabled: Long,
    createdByUserIds: Collection<OxygenUid>,
    locatedInFilterEnabled: Long,
    locatedIn: Collection<GGLocationUid>,
    searchQueryEnabled: Long,
    searchQuery: String?,
    referencedByFilterEnabled: Long,
    referencedByFormsFilterEnabled: Long,
    referencedByIssuesFilterEnabled: Long,
    referencedByAssetsFilterEnabled: Long,
    referencedByRfisFilterEnabled: Long,
    referencedBySubmittalsFilterEnabled: Long,
    referencedByMarkupsFilterEnabled: Long,
    tagsByNameFilterEnabled: Long,
    tagsMatchingStrategy: String,
    tagNames: Collection<String>,
    tagNamesSize: Long,
    sortOrder: String,
    sortType: String,
    limit: Long,
    offset: Long
  ): Query<Ggphoto_with_filepaths> =
      fetchGalleryPhotosPaginated(takenOnFromFilterEnabled, takenOnFrom, takenOnToFilterEnabled, takenOnTo, addedOnFromFilterEnabled, addedOnFrom, addedOnToFilterEnabled, addedOnTo, imageTypeFilterEnabled, imageTypes, createdByUserIdsFilterEnabled, createdByUserIds, locatedInFilterEnabled, locatedIn, searchQueryEnabled, searchQuery, referencedByFilterEnabled, referencedByFormsFilterEnabled, referencedByIssuesFilterEnabled, referencedByAssetsFilterEnabled, referencedByRfisFilterEnabled, referencedBySubmittalsFilterEnabled, referencedByMarkupsFilterEnabled, tagsByNameFilterEnabled, tagsMatchingStrategy, tagNames, tagNamesSize, sortOrder, sortType, limit, offset, ::Ggphoto_with_filepaths)

  /**
   * Returns one row for each requested photo that exists in GGPhoto. Each row pairs the photo's
   * uid with referenceType, which is JSON array text built by json_group_array from the other
   * entity types linked to that photo. A photo with no links gets an empty array rather than no
   * row. A uid given twice still yields one row, because it is matched with IN.
   */
  fun <T : Any> getPhotoReferecedItemsByUid(photoUids: Collection<GGPhotoUid>, mapper: (uid: GGPhotoUid, referenceType: String) -> T): Query<T> = GetPhotoReferecedItemsByUidQuery(photoUids) { cursor ->
    mapper(
      GGPhotoAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * Copies uid and referenceType into GetPhotoReferecedItemsByUid; referenceType stays as JSON
   * text for the caller to parse.
   */
  fun getPhotoReferecedItemsByUid(photoUids: Collection<GGPhotoUid>): Query<GetPhotoReferecedItemsByUid> = getPhotoReferecedItemsByUid(photoUids) {
      uid, referenceType ->
    GetPhotoReferecedItemsByUid(
      uid,
      referenceType
    )
  }

  /**
   * Keeps the uid collection so execute can size the placeholder group and bind values each time
   * it runs. As an inner class it reaches the outer driver and GGPhotoAdapter directly.
   */
  internal inner class FetchGGPhotosByUidsQuery<out T : Any>(
    val uid: Collection<GGPhotoUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Observers are told to re-run when the driver reports a change to GGPhoto or BinaryData;
     * changes to tables outside this list never refresh this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", listener = listener)
    }

    /**
     * Must name the same tables as addListener; otherwise a listener would stay attached to a
     * table after it is removed.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Creates one placeholder per uid, so the SQL text changes with the collection size. For
      // that reason identifier is null, and the statement is not looked up under a fixed cache
      // key. For three uids, the IN group holds three placeholders bound at indexes 0 to 2.
      val uidIndexes = createArguments(count = uid.size)
      // Sorts by newest taken date first and breaks ties by creation time. SQLite treats NULL as
      // smaller than any value, so under DESC the photos without takenOn come after every dated
      // one and are ordered among themselves by userCreatedAt.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT *
      |FROM ggphoto_with_filepaths
      |WHERE uid IN $uidIndexes
      |ORDER BY takenOn DESC, userCreatedAt DESC
      """.trimMargin(), mapper = mapper, parameters = uid.size) {
        // The lambda's uid shadows the property and is the current element. Its encoded form goes
        // to the placeholder whose index equals the element's position in iteration order.
        uid.forEachIndexed { index, uid ->
          bindString(index, GGPhotoAdapter.uidAdapter.encode(uid))
        }
      }
    }

    /**
     * Labels the query by its .sq source name and query name.
     */
    override fun toString(): String = "PhotoComposite.sq:fetchGGPhotosByUids"
  }

  /**
   * Single-uid lookup. Its SQL has one fixed placeholder, so it passes a constant identifier,
   * unlike the queries that take collections.
   */
  internal inner class FetchGGPhotoByUidQuery<out T : Any>(
    val uid: GGPhotoUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens to the same two tables as the multi-uid lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", listener = listener)
    }

    /**
     * Because the text never changes, the constant identifier lets the driver reuse a prepared
     * statement across executions.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -1817603224, sql = """
    |SELECT *
    |FROM ggphoto_with_filepaths
    |WHERE uid = ?
    """.trimMargin(), mapper = mapper, parameters = 1) {
      // Encodes the uid with the same adapter that decodes column 0, so a uid read from this view
      // matches its own row.
      bindString(0, GGPhotoAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PhotoComposite.sq:fetchGGPhotoByUid"
  }

  /**
   * Lists the photos created by one user id; the id is compared against creatorId only.
   */
  internal inner class FetchAllGGPhotosByAutodeskIdQuery<out T : Any>(
    val autodeskId: OxygenUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 365600571, sql = """
    |SELECT *
    |FROM ggphoto_with_filepaths
    |WHERE creatorId = ?
    """.trimMargin(), mapper = mapper, parameters = 1) {
      // The autodeskId argument is bound through GGPhotoAdapter.creatorIdAdapter, the encoder for
      // the column being compared, not through UserAdapter.
      bindString(0, GGPhotoAdapter.creatorIdAdapter.encode(autodeskId))
    }

    override fun toString(): String = "PhotoComposite.sq:fetchAllGGPhotosByAutodeskId"
  }

  /**
   * Carries every gallery filter value into execute. Bind positions are numbers computed from
   * collection sizes, not names, so the binding order must follow the order of ? marks in the SQL
   * exactly. Moving a clause in the SQL without moving its bindings shifts every later value into
   * the wrong slot.
   */
  internal inner class CountGalleryPhotosQuery<out T : Any>(
    val takenOnFromFilterEnabled: Long,
    val takenOnFrom: AbsoluteDateTime?,
    val takenOnToFilterEnabled: Long,
    val takenOnTo: AbsoluteDateTime?,
    val addedOnFromFilterEnabled: Long,
    val addedOnFrom: AbsoluteDateTime?,
    val addedOnToFilterEnabled: Long,
    val addedOnTo: AbsoluteDateTime?,
    val imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    val createdByUserIdsFilterEnabled: Long,
    val createdByUserIds: Collection<OxygenUid>,
    val locatedInFilterEnabled: Long,
    val locatedIn: Collection<GGLocationUid>,
    val searchQueryEnabled: Long,
    val searchQuery: String?,
    val referencedByFilterEnabled: Long,
    val referencedByFormsFilterEnabled: Long,
    val referencedByIssuesFilterEnabled: Long,
    val referencedByAssetsFilterEnabled: Long,
    val referencedByRfisFilterEnabled: Long,
    val referencedBySubmittalsFilterEnabled: Long,
    val referencedByMarkupsFilterEnabled: Long,
    val tagsByNameFilterEnabled: Long,
    val tagsMatchingStrategy: String,
    val tagNames: Collection<String>,
    val tagNamesSize: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * imageTypes arrives as a plain constructor parameter and is stored here as a property so
     * execute can read it.
     */
    val imageTypes: Collection<DbEnum<PhotoImageType>> = imageTypes

    /**
     * Listens to the four tables the count SQL reads. BinaryData is not in the list because the
     * count reads GGPhoto directly rather than the view.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "RelationshipEntity", "Link", "GGPhotoTag", listener = listener)
    }

    /**
     * Uses the same table list as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "RelationshipEntity", "Link", "GGPhotoTag", listener = listener)
    }

    /**
     * Every WHERE clause has the form 1 != flag OR condition. A flag of 1 makes the first test
     * false, so the condition decides; 0 or any other value makes the clause true for every row.
     * Binding is positional, so the placeholder groups are built first and spliced into the SQL,
     * and the values are then bound in the exact order their ? marks appear.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each group has one placeholder per element. With 2 image types, 1 creator, 0 locations and
      // 3 tag names, the groups hold 2, 1, 0 and 3 placeholders, and these sizes are used in the
      // worked indexes below.
      val imageTypesIndexes = createArguments(count = imageTypes.size)
      val createdByUserIdsIndexes = createArguments(count = createdByUserIds.size)
      val locatedInIndexes = createArguments(count = locatedIn.size)
      // tagNamesIndexes is spliced into the SQL twice, once in the 'AND' subquery and once in the
      // 'OR' subquery, which is why the tag names are bound twice.
      val tagNamesIndexes = createArguments(count = tagNames.size)
      // The parameter count is 29 fixed placeholders plus one per element of each group, with tag
      // names counted twice. The 29 fixed placeholders are twelve date values, three flags for the
      // collection filters, three search values, seven referenced-by flags and four tag values:
      // the flag, the strategy twice, and tagNamesSize. For the sizes above the total is 29 + 2 +
      // 1 + 0 + 3 + 3 = 38, covering indexes 0 to 37.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT COUNT(*)
      |FROM GGPhoto
      |    -- TakeOn
      |WHERE (1 != ? OR ((? IS NOT NULL) AND takenOn >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND takenOn < ?))
      |    -- UserCreatedAt
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt < ?))
      |    -- Image Type
      |    AND (1 != ? OR imageType IN $imageTypesIndexes)
      |    -- Created By (creatorId, GG)
      |    AND (1 != ? OR creatorId IN $createdByUserIdsIndexes)
      |    -- Location
      |    AND (1 != ? OR
      |            uid IN
      |            (SELECT DISTINCT uid
      |            FROM GGPhoto WHERE locationId IN $locatedInIndexes)
      |        )
      |    AND (1 != ? OR ((? IS NOT NULL)) AND title LIKE ('%' || ? || '%') ESCAPE '\')
      |    -- Referenced By
      |    AND
      |    (
      |        1 != ? OR
      |        -- Forms
      |        CASE
      |            WHEN 1 == ? THEN
      |            (
      |                uid IN
      |                (
      |                    WITH form_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE (type='form' OR type='formfield')
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM form_uids
      |                          LEFT JOIN RelationshipEntity AS form_entities
      |                                 ON form_uids.uid = form_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=form_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            )
      |            ELSE 0
      |        END
      |        OR
      |        -- Issues
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH issue_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='issue'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM issue_uids
      |                          LEFT JOIN RelationshipEntity AS issue_entities
      |                                 ON issue_uids.uid = issue_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=issue_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Assets
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH asset_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='asset'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM asset_uids
      |                          LEFT JOIN RelationshipEntity AS asset_entities
      |                                 ON asset_uids.uid = asset_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=asset_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Rfis
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH rfi_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='rfi'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM rfi_uids
      |                          LEFT JOIN RelationshipEntity AS rfi_entities
      |                                 ON rfi_uids.uid = rfi_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=rfi_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Submittals
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH submittal_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='submittalitem'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM submittal_uids
      |                          LEFT JOIN RelationshipEntity AS submittal_entities
      |                                 ON submittal_uids.uid = submittal_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=submittal_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Photo Stamps
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    SELECT DISTINCT Link.destinationId AS photoUid
      |                               FROM Link
      |                              WHERE (Link.type = 'PHOTO' OR Link.type = 'photo')
      |                )
      |            ELSE 0
      |        END
      |    )
      |    -- Tags by name
      |    AND
      |    (
      |        1 != ?
      |        OR
      |        CASE
      |            WHEN ? = 'AND'
      |                THEN uid IN
      |                (
      |                    SELECT uid FROM GGPhoto AS TagPhoto
      |                    JOIN GGPhotoTag ON TagPhoto.uid = GGPhotoTag.photoUid
      |                    WHERE tagName IN $tagNamesIndexes GROUP BY TagPhoto.uid HAVING count(*) >= ?
      |                )
      |            WHEN ? = 'OR'
      |               THEN uid IN
      |               (
      |                    SELECT DISTINCT photoUid
      |                    FROM GGPhotoTag WHERE tagName IN $tagNamesIndexes
      |               )
      |            ELSE 0
      |        END
      |    )
      """.trimMargin(), mapper = mapper, parameters = imageTypes.size + 29 + createdByUserIds.size + locatedIn.size + tagNames.size + tagNames.size) {
        // Indexes 0 to 11 are four date clauses of three values each: the flag, the date for the
        // IS NOT NULL test, and the same date for the comparison. If a flag is 1 and its date is
        // null, the IS NOT NULL test is false and no row passes. Lower bounds are inclusive and
        // upper bounds exclusive, so a range from 10 to 20 keeps 10 <= takenOn < 20. A photo whose
        // takenOn is NULL fails the comparison whenever either takenOn clause is enabled.
        bindLong(0, takenOnFromFilterEnabled)
        // The date is encoded with the takenOn adapter and bound twice because the SQL uses it
        // twice; a null date binds NULL in both places.
        bindDouble(1, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(2, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(3, takenOnToFilterEnabled)
        bindDouble(4, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(5, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(6, addedOnFromFilterEnabled)
        // The added-on bounds compare against userCreatedAt, so they use that column's adapter
        // rather than the takenOn one.
        bindDouble(7, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(8, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(9, addedOnToFilterEnabled)
        bindDouble(10, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(11, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        // The image types start at index 13, right after this flag, and take one slot each.
        bindLong(12, imageTypeFilterEnabled)
        imageTypes.forEachIndexed { index, imageType ->
          bindString(index + 13, GGPhotoAdapter.imageTypeAdapter.encode(imageType))
        }
        // From here on, every index is shifted by the number of image types bound before it. With
        // 2 image types, this flag lands at 15 and the first creator id at 16.
        bindLong(13 + imageTypes.size, createdByUserIdsFilterEnabled)
        createdByUserIds.forEachIndexed { index, creatorId ->
          bindString(index + 14 + imageTypes.size, GGPhotoAdapter.creatorIdAdapter.encode(creatorId))
        }
        // This index is shifted by both earlier groups. With 2 image types and 1 creator, the
        // location flag is at 17 and any location ids would start at 18.
        bindLong(14 + imageTypes.size + createdByUserIds.size, locatedInFilterEnabled)
        locatedIn.forEachIndexed { index, locationId ->
          bindString(index + 15 + imageTypes.size + createdByUserIds.size, GGPhotoAdapter.locationIdAdapter.encode(locationId))
        }
        // The search clause binds its flag and then searchQuery twice: once for the IS NOT NULL
        // test and once inside '%' || query || '%'. AND binds tighter than OR, so the clause reads
        // as the flag test OR (not null AND LIKE). The text is inserted as given, and ESCAPE '\'
        // makes a backslash escape the next % or _. With the sizes above, these values take
        // indexes 18 to 20.
        bindLong(15 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQueryEnabled)
        bindString(16 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        bindString(17 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        // The referenced-by block is an outer flag plus six per-type flags joined by OR. A type
        // flag of 1 adds photos that share a RelationshipEntity relationshipUid with an entity of
        // that type: form or formfield, issue, asset, rfi, or submittalitem. The markups flag
        // instead adds photos named by a 'PHOTO' or 'photo' Link. If the outer flag is 1 and no
        // type flag is 1, each CASE yields 0 and no row passes.
        bindLong(18 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFilterEnabled)
        bindLong(19 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFormsFilterEnabled)
        bindLong(20 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByIssuesFilterEnabled)
        bindLong(21 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByAssetsFilterEnabled)
        bindLong(22 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByRfisFilterEnabled)
        bindLong(23 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedBySubmittalsFilterEnabled)
        // The markups flag controls the Link-based clause, the last of the six CASE branches.
        bindLong(24 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByMarkupsFilterEnabled)
        // The tag block binds, in order, its flag, the strategy for the 'AND' test, the tag names,
        // tagNamesSize, the strategy again for the 'OR' test, and the tag names again. A strategy
        // other than 'AND' or 'OR' takes ELSE 0, so with the flag at 1 it matches nothing.
        bindLong(25 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsByNameFilterEnabled)
        bindString(26 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsMatchingStrategy)
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 27 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagName)
        }
        // Under 'AND', a photo passes when at least tagNamesSize of its tag rows match the names.
        // With names a, b and c and tagNamesSize 3, a photo tagged a, b and c has a count of 3 and
        // passes, while one tagged only a and b has a count of 2 and fails. With the sizes above,
        // this value sits at index 33.
        bindLong(27 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagNamesSize)
        // This is the second copy of the strategy, used by the 'OR' branch; under 'OR', any one
        // matching tag is enough.
        bindString(28 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagsMatchingStrategy)
        // The second tag-name group is bound after the strategy for the 'OR' subquery; with the
        // sizes above it fills indexes 35 to 37.
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 29 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagName)
        }
      }
    }

    override fun toString(): String = "PhotoComposite.sq:countGalleryPhotos"
  }

  /**
   * Applies the same filters as CountGalleryPhotosQuery but reads the photo view, and binds
   * sortOrder and sortType after all the filter values. The filter positions match the count query
   * exactly, so a change to one filter's SQL or binding must be made in all three gallery query
   * classes.
   */
  internal inner class FetchGalleryPhotosQuery<out T : Any>(
    val takenOnFromFilterEnabled: Long,
    val takenOnFrom: AbsoluteDateTime?,
    val takenOnToFilterEnabled: Long,
    val takenOnTo: AbsoluteDateTime?,
    val addedOnFromFilterEnabled: Long,
    val addedOnFrom: AbsoluteDateTime?,
    val addedOnToFilterEnabled: Long,
    val addedOnTo: AbsoluteDateTime?,
    val imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    val createdByUserIdsFilterEnabled: Long,
    val createdByUserIds: Collection<OxygenUid>,
    val locatedInFilterEnabled: Long,
    val locatedIn: Collection<GGLocationUid>,
    val searchQueryEnabled: Long,
    val searchQuery: String?,
    val referencedByFilterEnabled: Long,
    val referencedByFormsFilterEnabled: Long,
    val referencedByIssuesFilterEnabled: Long,
    val referencedByAssetsFilterEnabled: Long,
    val referencedByRfisFilterEnabled: Long,
    val referencedBySubmittalsFilterEnabled: Long,
    val referencedByMarkupsFilterEnabled: Long,
    val tagsByNameFilterEnabled: Long,
    val tagsMatchingStrategy: String,
    val tagNames: Collection<String>,
    val tagNamesSize: Long,
    val sortOrder: String,
    val sortType: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Stored as a property for execute, as in the count query.
     */
    val imageTypes: Collection<DbEnum<PhotoImageType>> = imageTypes

    /**
     * Adds BinaryData to the count query's four tables, so a change there also refreshes the list.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", "RelationshipEntity", "Link", "GGPhotoTag",
          listener = listener)
    }

    /**
     * Uses the same five tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", "RelationshipEntity", "Link", "GGPhotoTag",
          listener = listener)
    }

    /**
     * Builds the same four placeholder groups as the count query. The WHERE text is identical, and
     * only the ORDER BY is added.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val imageTypesIndexes = createArguments(count = imageTypes.size)
      val createdByUserIdsIndexes = createArguments(count = createdByUserIds.size)
      val locatedInIndexes = createArguments(count = locatedIn.size)
      val tagNamesIndexes = createArguments(count = tagNames.size)
      // The ORDER BY has two keys. The first is the chosen value when sortOrder is 'DESC' and NULL
      // otherwise; the second is the chosen value when sortOrder is 'ASC' and NULL otherwise, so
      // only one key varies between rows. Under 'TAKEN_ON_DATE', a photo without takenOn sorts by
      // userCreatedAt instead. If sortOrder is neither 'DESC' nor 'ASC', or sortType is unknown,
      // both keys are NULL for every row and the database decides the order. The six sort values
      // raise the fixed placeholder count to 35.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT *
      |FROM ggphoto_with_filepaths
      |    -- TakeOn
      |WHERE (1 != ? OR ((? IS NOT NULL) AND takenOn >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND takenOn < ?))
      |    -- UserCreatedAt
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND userCreatedAt < ?))
      |    -- Image Type
      |    AND (1 != ? OR imageType IN $imageTypesIndexes)
      |    -- Created By (creatorId, GG)
      |    AND (1 != ? OR creatorId IN $createdByUserIdsIndexes)
      |    -- Location
      |    AND (1 != ? OR
      |            uid IN
      |            (SELECT DISTINCT uid
      |            FROM GGPhoto WHERE locationId IN $locatedInIndexes)
      |        )
      |    AND (1 != ? OR ((? IS NOT NULL)) AND title LIKE ('%' || ? || '%') ESCAPE '\')
      |    -- Referenced By
      |    AND
      |    (
      |        1 != ? OR
      |        -- Forms
      |        CASE
      |            WHEN 1 == ? THEN
      |            (
      |                uid IN
      |                (
      |                    WITH form_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE (type='form' OR type='formfield')
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM form_uids
      |                          LEFT JOIN RelationshipEntity AS form_entities
      |                                 ON form_uids.uid = form_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=form_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            )
      |            ELSE 0
      |        END
      |        OR
      |        -- Issues
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH issue_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='issue'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM issue_uids
      |                          LEFT JOIN RelationshipEntity AS issue_entities
      |                                 ON issue_uids.uid = issue_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=issue_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Assets
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH asset_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='asset'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM asset_uids
      |                          LEFT JOIN RelationshipEntity AS asset_entities
      |                                 ON asset_uids.uid = asset_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=asset_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Rfis
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH rfi_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='rfi'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM rfi_uids
      |                          LEFT JOIN RelationshipEntity AS rfi_entities
      |                                 ON rfi_uids.uid = rfi_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=rfi_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Submittals
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    WITH submittal_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='submittalitem'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM submittal_uids
      |                          LEFT JOIN RelationshipEntity AS submittal_entities
      |                                 ON submittal_uids.uid = submittal_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=submittal_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Photo Stamps
      |        CASE
      |            WHEN 1 == ? THEN
      |                uid IN
      |                (
      |                    SELECT DISTINCT Link.destinationId AS photoUid
      |                               FROM Link
      |                              WHERE (Link.type = 'PHOTO' OR Link.type = 'photo')
      |                )
      |            ELSE 0
      |        END
      |    )
      |    -- Tags by name
      |    AND
      |    (
      |        1 != ?
      |        OR
      |        CASE
      |            WHEN ? = 'AND'
      |                THEN uid IN
      |                (
      |                    SELECT uid FROM GGPhoto AS TagPhoto
      |                    JOIN GGPhotoTag ON TagPhoto.uid = GGPhotoTag.photoUid
      |                    WHERE tagName IN $tagNamesIndexes GROUP BY TagPhoto.uid HAVING count(*) >= ?
      |                )
      |            WHEN ? = 'OR'
      |               THEN uid IN
      |               (
      |                    SELECT DISTINCT photoUid
      |                    FROM GGPhotoTag WHERE tagName IN $tagNamesIndexes
      |               )
      |            ELSE 0
      |        END
      |    )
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
      """.trimMargin(), mapper = mapper, parameters = imageTypes.size + 35 + createdByUserIds.size + locatedIn.size + tagNames.size + tagNames.size) {
        // Indexes 0 through the second tag-name group are bound exactly as in
        // CountGalleryPhotosQuery, whose bindings carry the worked layout.
        bindLong(0, takenOnFromFilterEnabled)
        bindDouble(1, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(2, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(3, takenOnToFilterEnabled)
        bindDouble(4, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(5, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(6, addedOnFromFilterEnabled)
        bindDouble(7, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(8, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(9, addedOnToFilterEnabled)
        bindDouble(10, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(11, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(12, imageTypeFilterEnabled)
        imageTypes.forEachIndexed { index, imageType ->
          bindString(index + 13, GGPhotoAdapter.imageTypeAdapter.encode(imageType))
        }
        bindLong(13 + imageTypes.size, createdByUserIdsFilterEnabled)
        createdByUserIds.forEachIndexed { index, creatorId ->
          bindString(index + 14 + imageTypes.size, GGPhotoAdapter.creatorIdAdapter.encode(creatorId))
        }
        bindLong(14 + imageTypes.size + createdByUserIds.size, locatedInFilterEnabled)
        locatedIn.forEachIndexed { index, locationId ->
          bindString(index + 15 + imageTypes.size + createdByUserIds.size, GGPhotoAdapter.locationIdAdapter.encode(locationId))
        }
        bindLong(15 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQueryEnabled)
        bindString(16 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        bindString(17 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        bindLong(18 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFilterEnabled)
        bindLong(19 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFormsFilterEnabled)
        bindLong(20 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByIssuesFilterEnabled)
        bindLong(21 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByAssetsFilterEnabled)
        bindLong(22 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByRfisFilterEnabled)
        bindLong(23 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedBySubmittalsFilterEnabled)
        bindLong(24 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByMarkupsFilterEnabled)
        bindLong(25 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsByNameFilterEnabled)
        bindString(26 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsMatchingStrategy)
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 27 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagName)
        }
        bindLong(27 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagNamesSize)
        bindString(28 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagsMatchingStrategy)
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 29 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagName)
        }
        // The sort values follow both tag-name groups: first sortOrder for the 'DESC' test, then
        // sortType three times for the searched CASE in the DESC key. With the earlier sizes 2, 1,
        // 0 and 3, this sortOrder sits at 29 + 9 = 38.
        bindString(29 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortOrder)
        bindString(30 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        bindString(31 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        bindString(32 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        // sortOrder is bound again for the 'ASC' test, then sortType once as the operand of the
        // simple CASE in the ASC key. With the earlier sizes these land at 42 and 43, giving 44
        // parameters in all.
        bindString(33 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortOrder)
        bindString(34 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
      }
    }

    override fun toString(): String = "PhotoComposite.sq:fetchGalleryPhotos"
  }

  /**
   * Paged gallery query. Unlike the other two, it joins GGPhoto to BinaryData itself instead of
   * reading the view. It must still yield the same twelve columns in the same order, because the
   * mapper reads positions 0 to 11 exactly as it does for the view.
   */
  internal inner class FetchGalleryPhotosPaginatedQuery<out T : Any>(
    val takenOnFromFilterEnabled: Long,
    val takenOnFrom: AbsoluteDateTime?,
    val takenOnToFilterEnabled: Long,
    val takenOnTo: AbsoluteDateTime?,
    val addedOnFromFilterEnabled: Long,
    val addedOnFrom: AbsoluteDateTime?,
    val addedOnToFilterEnabled: Long,
    val addedOnTo: AbsoluteDateTime?,
    val imageTypeFilterEnabled: Long,
    imageTypes: Collection<DbEnum<PhotoImageType>>,
    val createdByUserIdsFilterEnabled: Long,
    val createdByUserIds: Collection<OxygenUid>,
    val locatedInFilterEnabled: Long,
    val locatedIn: Collection<GGLocationUid>,
    val searchQueryEnabled: Long,
    val searchQuery: String?,
    val referencedByFilterEnabled: Long,
    val referencedByFormsFilterEnabled: Long,
    val referencedByIssuesFilterEnabled: Long,
    val referencedByAssetsFilterEnabled: Long,
    val referencedByRfisFilterEnabled: Long,
    val referencedBySubmittalsFilterEnabled: Long,
    val referencedByMarkupsFilterEnabled: Long,
    val tagsByNameFilterEnabled: Long,
    val tagsMatchingStrategy: String,
    val tagNames: Collection<String>,
    val tagNamesSize: Long,
    val sortOrder: String,
    val sortType: String,
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Stored as a property for execute, as in the other gallery queries.
     */
    val imageTypes: Collection<DbEnum<PhotoImageType>> = imageTypes

    /**
     * Listens to the same five tables as the unpaged list; the joined BinaryData rows supply the
     * two path columns.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", "RelationshipEntity", "Link", "GGPhotoTag",
          listener = listener)
    }

    /**
     * Uses the same five tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", "RelationshipEntity", "Link", "GGPhotoTag",
          listener = listener)
    }

    /**
     * Builds the four placeholder groups. The WHERE text matches the other gallery queries, except
     * that uid and userCreatedAt are written as p.uid and p.userCreatedAt.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val imageTypesIndexes = createArguments(count = imageTypes.size)
      val createdByUserIdsIndexes = createArguments(count = createdByUserIds.size)
      val locatedInIndexes = createArguments(count = locatedIn.size)
      val tagNamesIndexes = createArguments(count = tagNames.size)
      // Selects p.* followed by the PHOTO file path and then the PHOTO_THUMBNAIL file path. Each
      // path comes from a LEFT JOIN on ownerUid and type, so a photo without such a binary still
      // appears, with NULL in that column. The mapper reads the paths as columns 10 and 11, which
      // works only while GGPhoto has exactly ten columns in the mapper's order; adding a column to
      // GGPhoto shifts both paths. LIMIT and OFFSET are the last two placeholders, bringing the
      // fixed count to 37.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT p.*, bd_photo.relativeFilePath, bd_thumb.relativeFilePath
      |FROM GGPhoto p
      |LEFT JOIN BinaryData bd_photo ON p.uid = bd_photo.ownerUid AND bd_photo.type = 'PHOTO'
      |LEFT JOIN BinaryData bd_thumb ON p.uid = bd_thumb.ownerUid AND bd_thumb.type = 'PHOTO_THUMBNAIL'
      |    -- TakeOn
      |WHERE (1 != ? OR ((? IS NOT NULL) AND takenOn >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND takenOn < ?))
      |    -- UserCreatedAt
      |    AND (1 != ? OR ((? IS NOT NULL) AND p.userCreatedAt >= ?))
      |    AND (1 != ? OR ((? IS NOT NULL) AND p.userCreatedAt < ?))
      |    -- Image Type
      |    AND (1 != ? OR imageType IN $imageTypesIndexes)
      |    -- Created By (creatorId, GG)
      |    AND (1 != ? OR creatorId IN $createdByUserIdsIndexes)
      |    -- Location
      |    AND (1 != ? OR
      |            p.uid IN
      |            (SELECT DISTINCT uid
      |            FROM GGPhoto WHERE locationId IN $locatedInIndexes)
      |        )
      |    AND (1 != ? OR ((? IS NOT NULL)) AND title LIKE ('%' || ? || '%') ESCAPE '\')
      |    -- Referenced By
      |    AND
      |    (
      |        1 != ? OR
      |        -- Forms
      |        CASE
      |            WHEN 1 == ? THEN
      |            (
      |                p.uid IN
      |                (
      |                    WITH form_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE (type='form' OR type='formfield')
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM form_uids
      |                          LEFT JOIN RelationshipEntity AS form_entities
      |                                 ON form_uids.uid = form_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=form_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            )
      |            ELSE 0
      |        END
      |        OR
      |        -- Issues
      |        CASE
      |            WHEN 1 == ? THEN
      |                p.uid IN
      |                (
      |                    WITH issue_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='issue'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM issue_uids
      |                          LEFT JOIN RelationshipEntity AS issue_entities
      |                                 ON issue_uids.uid = issue_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=issue_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Assets
      |        CASE
      |            WHEN 1 == ? THEN
      |                p.uid IN
      |                (
      |                    WITH asset_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='asset'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM asset_uids
      |                          LEFT JOIN RelationshipEntity AS asset_entities
      |                                 ON asset_uids.uid = asset_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=asset_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Rfis
      |        CASE
      |            WHEN 1 == ? THEN
      |                p.uid IN
      |                (
      |                    WITH rfi_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='rfi'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM rfi_uids
      |                          LEFT JOIN RelationshipEntity AS rfi_entities
      |                                 ON rfi_uids.uid = rfi_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=rfi_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Submittals
      |        CASE
      |            WHEN 1 == ? THEN
      |                p.uid IN
      |                (
      |                    WITH submittal_uids AS
      |                    (
      |                        SELECT DISTINCT uid
      |                                   FROM RelationshipEntity
      |                                  WHERE type='submittalitem'
      |                    )
      |                    SELECT DISTINCT photo_entities.uid
      |                               FROM submittal_uids
      |                          LEFT JOIN RelationshipEntity AS submittal_entities
      |                                 ON submittal_uids.uid = submittal_entities.uid
      |                               JOIN RelationshipEntity AS photo_entities
      |                                 ON photo_entities.relationshipUid=submittal_entities.relationshipUid
      |                              WHERE photo_entities.type='photo'
      |                )
      |            ELSE 0
      |        END
      |        OR
      |        -- Photo Stamps
      |        CASE
      |            WHEN 1 == ? THEN
      |                p.uid IN
      |                (
      |                    SELECT DISTINCT Link.destinationId AS photoUid
      |                               FROM Link
      |                              WHERE (Link.type = 'PHOTO' OR Link.type = 'photo')
      |                )
      |            ELSE 0
      |        END
      |    )
      |    -- Tags by name
      |    AND
      |    (
      |        1 != ?
      |        OR
      |        CASE
      |            WHEN ? = 'AND'
      |                THEN p.uid IN
      |                (
      |                    SELECT uid FROM GGPhoto AS TagPhoto
      |                    JOIN GGPhotoTag ON TagPhoto.uid = GGPhotoTag.photoUid
      |                    WHERE tagName IN $tagNamesIndexes GROUP BY TagPhoto.uid HAVING count(*) >= ?
      |                )
      |            WHEN ? = 'OR'
      |               THEN p.uid IN
      |               (
      |                    SELECT DISTINCT photoUid
      |                    FROM GGPhotoTag WHERE tagName IN $tagNamesIndexes
      |               )
      |            ELSE 0
      |        END
      |    )
      |ORDER BY
      |    CASE WHEN ? = 'DESC' THEN
      |        CASE
      |            WHEN ? = 'TAKEN_ON_DATE' THEN
      |                CASE
      |                    WHEN takenOn IS NULL THEN p.userCreatedAt
      |                    ELSE takenOn
      |                END
      |            WHEN ? = 'ADDED_ON_DATE' THEN p.userCreatedAt
      |            WHEN ? = 'TITLE' THEN title
      |        END
      |    ELSE NULL
      |    END DESC,
      |    CASE WHEN ? = 'ASC' THEN
      |        CASE ?
      |            WHEN 'TAKEN_ON_DATE' THEN
      |                CASE
      |                    WHEN takenOn IS NULL THEN p.userCreatedAt
      |                    ELSE takenOn
      |                END
      |            WHEN 'ADDED_ON_DATE' THEN p.userCreatedAt
      |            WHEN 'TITLE' THEN title
      |        END
      |    ELSE NULL
      |    END ASC
      |    LIMIT ? OFFSET ?
      """.trimMargin(), mapper = mapper, parameters = imageTypes.size + 37 + createdByUserIds.size + locatedIn.size + tagNames.size + tagNames.size) {
        // Bindings 0 to 34, plus the group sizes, repeat the unpaged list query one for one; only
        // limit and offset follow.
        bindLong(0, takenOnFromFilterEnabled)
        bindDouble(1, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(2, takenOnFrom?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(3, takenOnToFilterEnabled)
        bindDouble(4, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindDouble(5, takenOnTo?.let { GGPhotoAdapter.takenOnAdapter.encode(it) })
        bindLong(6, addedOnFromFilterEnabled)
        bindDouble(7, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(8, addedOnFrom?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(9, addedOnToFilterEnabled)
        bindDouble(10, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindDouble(11, addedOnTo?.let { GGPhotoAdapter.userCreatedAtAdapter.encode(it) })
        bindLong(12, imageTypeFilterEnabled)
        imageTypes.forEachIndexed { index, imageType ->
          bindString(index + 13, GGPhotoAdapter.imageTypeAdapter.encode(imageType))
        }
        bindLong(13 + imageTypes.size, createdByUserIdsFilterEnabled)
        createdByUserIds.forEachIndexed { index, creatorId ->
          bindString(index + 14 + imageTypes.size, GGPhotoAdapter.creatorIdAdapter.encode(creatorId))
        }
        bindLong(14 + imageTypes.size + createdByUserIds.size, locatedInFilterEnabled)
        locatedIn.forEachIndexed { index, locationId ->
          bindString(index + 15 + imageTypes.size + createdByUserIds.size, GGPhotoAdapter.locationIdAdapter.encode(locationId))
        }
        bindLong(15 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQueryEnabled)
        bindString(16 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        bindString(17 + imageTypes.size + createdByUserIds.size + locatedIn.size, searchQuery)
        bindLong(18 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFilterEnabled)
        bindLong(19 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByFormsFilterEnabled)
        bindLong(20 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByIssuesFilterEnabled)
        bindLong(21 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByAssetsFilterEnabled)
        bindLong(22 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByRfisFilterEnabled)
        bindLong(23 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedBySubmittalsFilterEnabled)
        bindLong(24 + imageTypes.size + createdByUserIds.size + locatedIn.size, referencedByMarkupsFilterEnabled)
        bindLong(25 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsByNameFilterEnabled)
        bindString(26 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagsMatchingStrategy)
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 27 + imageTypes.size + createdByUserIds.size + locatedIn.size, tagName)
        }
        bindLong(27 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagNamesSize)
        bindString(28 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagsMatchingStrategy)
        tagNames.forEachIndexed { index, tagName ->
          bindString(index + 29 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size, tagName)
        }
        bindString(29 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortOrder)
        bindString(30 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        bindString(31 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        bindString(32 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        bindString(33 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortOrder)
        bindString(34 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, sortType)
        // limit and offset take the final two slots. With sizes 2, 1, 0 and 3 they sit at 44 and
        // 45 of 46 parameters. A limit of 20 with an offset of 40 returns the 41st to 60th
        // matching rows.
        bindLong(35 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, limit)
        bindLong(36 + imageTypes.size + createdByUserIds.size + locatedIn.size + tagNames.size +
            tagNames.size, offset)
      }
    }

    override fun toString(): String = "PhotoComposite.sq:fetchGalleryPhotosPaginated"
  }

  /**
   * Reads the status view for one photo uid using fixed SQL with a single placeholder.
   */
  internal inner class FetchPhotoBinaryStatusModelQuery<out T : Any>(
    val uid: GGPhotoUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Also listens to BinaryDataState, so a change in download state refreshes observers of this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "BinaryData", "BinaryDataState", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "BinaryData", "BinaryDataState", listener = listener)
    }

    /**
     * The SQL text is fixed with one placeholder, so a constant identifier is passed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = 1831946085, sql = """
    |SELECT *
    |FROM ggphoto_status_with_uid
    |WHERE uid = ?
    """.trimMargin(), mapper = mapper, parameters = 1) {
      // Encodes the uid with GGPhotoAdapter, the same adapter that decodes column 0 of the result.
      bindString(0, GGPhotoAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "PhotoComposite.sq:fetchPhotoBinaryStatusModel"
  }

  /**
   * Keeps the uid collection for execute, which sizes the IN group from it on each run.
   */
  internal inner class GetPhotoReferecedItemsByUidQuery<out T : Any>(
    val photoUids: Collection<GGPhotoUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens only to GGPhoto and RelationshipEntity, the two tables its SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGPhoto", "RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGPhoto", "RelationshipEntity", listener = listener)
    }

    /**
     * For each photo row, a correlated subquery builds referenceType. It takes that photo's
     * RelationshipEntity rows of type 'photo' with isDeleted = 0 and joins every entity of another
     * type that shares their relationshipUid. It then groups by type to drop repeats and collects
     * the types with json_group_array. For example, a photo in two relationships, one with an
     * issue and a form and the other with a second issue, gets an array holding 'issue' and 'form'
     * once each. Only the photo-side rows are filtered on isDeleted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Creates one placeholder per requested uid; because the SQL changes with the count,
      // identifier is null.
      val photoUidsIndexes = createArguments(count = photoUids.size)
      // json_group_array over zero rows still returns one value, an empty JSON array, which is why
      // the mapper can unwrap column 1 with !!.
      return driver.executeQuery(identifier = null, sql = """
      |SELECT p.uid,
      |       (
      |            SELECT json_group_array (type) FROM (
      |	            SELECT  r1.uid, r2.type AS type FROM (
      |		            SELECT  uid, relationshipUid, type FROM RelationshipEntity  WHERE type = 'photo' AND uid = p.uid AND isDeleted = 0
      |	            ) AS r1
      |	            INNER JOIN RelationshipEntity r2 ON r1.relationshipUid = r2.relationshipUid AND r2.type <> 'photo' WHERE r1.uid = p.uid
      |	            GROUP BY r1.uid, r2.type
      |            )
      |        ) AS referenceType
      |FROM GGPhoto p WHERE p.uid IN $photoUidsIndexes
      """.trimMargin(), mapper = mapper, parameters = photoUids.size) {
        // Binds each uid at its position in iteration order, matching the placeholders created
        // above.
        photoUids.forEachIndexed { index, uid ->
          bindString(index, GGPhotoAdapter.uidAdapter.encode(uid))
        }
      }
    }

    override fun toString(): String = "PhotoComposite.sq:getPhotoReferecedItemsByUid"
  }

  /**
   * Holds the raw photo uid string for the sheet-reference lookup.
   */
  internal inner class SelectAllSheetReferencesByPhotoUidQuery<out T : Any>(
    val photoUid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens to Sheet, Placement and Link, the three tables joined in its SQL.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Sheet", "Placement", "Link", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Sheet", "Placement", "Link", listener = listener)
    }

    /**
     * Joins each Placement, through annotationUid, to the Links that point at the photo with link
     * type 'PHOTO' or 'photo', then left-joins Sheet on surfaceUid. Placements with a NULL
     * surfaceUid are excluded. A surfaceUid with no Sheet row still yields a row, with NULL
     * sheetUid and sheetName. A placement with several matching links appears once per link.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(identifier = -375366416, sql = """
    |SELECT Sheet.uid AS sheetUid,
    |       Sheet.name AS sheetName,
    |       Placement.uid AS annotationUid,
    |       Placement.createdAt AS createdAt
    |FROM Placement
    |INNER JOIN Link ON Link.destinationId = ?
    |                   AND (Link.type = 'PHOTO' OR Link.type = 'photo')
    |                   AND Link.annotationUid = Placement.annotationUid
    |LEFT JOIN Sheet ON Sheet.uid = Placement.surfaceUid
    |WHERE Placement.surfaceUid IS NOT NULL
    """.trimMargin(), mapper = mapper, parameters = 1) {
      // Binds photoUid as given, without an adapter, so it must equal the stored
      // Link.destinationId text exactly.
      bindString(0, photoUid)
    }

    override fun toString(): String = "PhotoComposite.sq:selectAllSheetReferencesByPhotoUid"
  }
}
