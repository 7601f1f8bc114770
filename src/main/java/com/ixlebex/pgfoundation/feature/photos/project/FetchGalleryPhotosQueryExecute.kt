/*
 * Turns a gallery filter query into a binder that writes each parameter at a computed index. The
 * types list fills the first three runs. Then each filter writes an enable flag followed by its
 * values: four date bounds, image types, user emails, creator ids, sheet uids, the search query
 * twice, and the tag strategy and names, which repeat around a tag count. Sort order and sort type
 * take the last six slots. Each index totals all earlier slots, so with two types the copies fill
 * 0 to 5 and the takenOnFrom flag lands on 6.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Binds the gallery query's parameters in placeholder order; each list parameter
// expands to one placeholder per element, shifting the indices that follow it.
internal fun fetchGalleryPhotosQueryExecute(query: PhotoQueries.FetchGalleryPhotosQuery<*>, queries: PhotoQueries):
    (SqlPreparedStatement) -> Unit = { statement ->
  val takenOnFromEncoded = query.takenOnFrom?.let {
    // Encoded once before binding because the value goes to two slots, at base+1 and base+2 after
    // the takenOnFrom flag, where base is three times the types count. A null bound skips the
    // adapter and binds null in both slots. With two types it occupies indices 7 and 8.
    queries.PhotoAdapter.takenOnAdapter.encode(it) as String?
  }

  val takenOnToEncoded = query.takenOnTo?.let {
    // The takenOnTo bound follows the same pattern: its flag is at base+3 and the encoded value at
    // base+4 and base+5, so with two types those are 9, 10 and 11. A null value again reaches both
    // slots unencoded.
    queries.PhotoAdapter.takenOnAdapter.encode(it) as String?
  }

  val addedOnFromEncoded = query.addedOnFrom?.let {
    // Added-on bounds are encoded with userCreatedAtAdapter rather than takenOnAdapter. The lower
    // one sits at base+7 and base+8 behind its flag at base+6, which is 12, 13 and 14 with two
    // types.
    queries.PhotoAdapter.userCreatedAtAdapter.encode(it) as String?
  }

  val addedOnToEncoded = query.addedOnTo?.let {
    // The upper added-on bound takes base+10 and base+11 after its flag at base+9. These fixed
    // slots plus the image-type flag at base+12 put the first image type at base+13. From there
    // every later index also adds the sizes of the lists bound before it, and because tagNames is
    // bound twice its size is added twice before the sort slots.
    queries.PhotoAdapter.userCreatedAtAdapter.encode(it) as String?
  }

  val tagNamesSize: Int = query.tagNames.size

  query.types.forEachIndexed { index, item ->
    statement.bindString(index + 0, item?.let { queries.PhotoAdapter.typeAdapter.encode(it) as String? })
  }
  query.types.forEachIndexed { index, item ->
    statement.bindString(index + query.types.size, item?.let { queries.PhotoAdapter.typeAdapter.encode(it) as String? })
  }
  query.types.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size), item?.let { queries.PhotoAdapter.typeAdapter.encode(it) as String? })
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size), query.takenOnFromFilterEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 1, takenOnFromEncoded)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 2, takenOnFromEncoded)
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + 3, query.takenOnToFilterEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 4, takenOnToEncoded)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 5, takenOnToEncoded)
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + 6, query.addedOnFromFilterEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 7, addedOnFromEncoded)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 8, addedOnFromEncoded)
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + 9, query.addedOnToFilterEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 10, addedOnToEncoded)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + 11, addedOnToEncoded)
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + 12, query.imageTypeFilterEnabled)
  query.imageTypes.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + 13, item?.let { queries.PhotoAdapter.imageTypeAdapter.encode(it) as String? })
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + 13, query.createdByUserEmailsFilterEnabled)
  query.userEmails.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + query.imageTypes.size + 14, item)
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + 14, query.createdByUserIdsFilterEnabled)
  query.creatorIds.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + 15, item?.let { queries.PhotoAdapter.creatorIdAdapter.encode(it) as String? })
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + 15, query.sheetFilterEnabled)
  query.sheetUids.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + 16, item?.let { queries.PhotoAdapter.sheetUidAdapter.encode(it) as String? })
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 16, query.searchQueryEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 17, query.searchQuery)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 18, query.searchQuery)
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 19, query.tagsByNameFilterEnabled)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 20, query.tagsMatchingStrategy)
  query.tagNames.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + 21, item)
  }
  statement.bindLong(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + 21, query.tagNamesSize)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + 22, query.tagsMatchingStrategy)
  query.tagNames.forEachIndexed { index, item ->
    statement.bindString(index + (query.types.size + query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + 23, item)
  }
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 23, query.sortOrder)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 24, query.sortType)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 25, query.sortType)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 26, query.sortType)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 27, query.sortOrder)
  statement.bindString(query.types.size + (query.types.size + query.types.size) + query.imageTypes.size + query.userEmails.size + query.creatorIds.size + query.sheetUids.size + tagNamesSize + tagNamesSize + 28, query.sortType)
}
