package com.ixlebex.android.features.snapshots

import com.ixlebex.android.domain.model.sync.SnapshotSyncData

import java.time.Instant

fun SnapshotsJsonResponse.toDomain(): SnapshotSyncData {
    // A null data list becomes an empty list, so a page with nothing current or deleted still
    // yields valid sync data.
    val currentSnapshots = current.data?.map { it.toDomain() }.orEmpty()
    val deletedSnapshots = deleted.data.orEmpty()
    return SnapshotSyncData(
            current = currentSnapshots,
            deleted = deletedSnapshots,
            moreData = moreData,
            nextToken = nextSyncToken,
            overwrite = false
    )
}

/**
 * Timestamps are read as epoch milliseconds; for example, 1500 becomes 1.5 seconds after the
 * epoch. Viewport indices 0 to 3 map to x, y, width and height, and a list shorter than four
 * throws IndexOutOfBoundsException.
 */
fun SnapshotPullJson.toDomain() = com.ixlebex.android.domain.model.sync.Snapshot(
        uid = uid,
        projectUid = projectUid,
        userId = userOid,
        sheetUid = sheetUid,
        title = title,
        createdAt = Instant.ofEpochMilli(createdAt),
        updatedAt = Instant.ofEpochMilli(updatedAt),
        userCreatedAt = Instant.ofEpochMilli(userCreatedAt),
        updatedBy = updatedBy,
        x = viewport[0].toDouble(),
        y = viewport[1].toDouble(),
        width = viewport[2].toDouble(),
        height = viewport[3].toDouble(),
        size = size,
        id = id,
        urls = com.ixlebex.android.domain.model.sync.Snapshot.Urls(
                snapshot = urls.snapshot,
                thumbnail = urls.thumbnail,
                file = urls.file
        )
)

/**
 * updatedAt, updatedBy, size, id and the file URL are not carried over; only the snapshot and
 * thumbnail URLs go into the map.
 */
fun com.ixlebex.android.domain.model.sync.Snapshot.toApp() = Snapshot(
        uid = uid,
        projectUid = projectUid,
        sheetUid = sheetUid,
        userId = userId,
        title = title,
        userCreatedAt = userCreatedAt,
        createdAt = createdAt,
        urls = Snapshot.makeUrlMap(
                snapshot = urls.snapshot,
                thumb = urls.thumbnail
        ),
        x = x,
        y = y,
        width = width,
        height = height
)
