/*
 * Converts version-set JSON into domain objects and converts domain version sets into the legacy
 * model, passing every value by position.
 */
package com.ixlebex.android.parsers.json.sync

import com.ixlebex.android.dmodel.LegacyVersionSet
import com.ixlebex.android.domain.model.sync.VersionSet
import com.ixlebex.android.domain.model.sync.VersionSetSyncData

fun VersionSetPullJson.toDomain() =
    VersionSet(
        uid, project, publishDate, versionDate, name
    )

/**
 * A missing deleted or current list becomes an empty list, so consumers never see null here.
 */
fun VersionSetsJsonResponse.toDomain() =
    VersionSetSyncData(
        deleted.data ?: listOf(),
        (current.data ?: listOf()).map { it.toDomain() },
        nextSyncToken,
        overwrite,
        moreData
    )

/**
 * The domain projectUid and createdAt fill the legacy constructor by position.
 */
fun VersionSet.toSheetVersion(): LegacyVersionSet {
    return LegacyVersionSet(uid, projectUid, createdAt, versionDate, name)
}
