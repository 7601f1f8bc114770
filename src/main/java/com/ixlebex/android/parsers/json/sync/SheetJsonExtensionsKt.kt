/*
 * Maps sheet sync JSON to domain sheets, and domain sheets to the app model.
 */
@file:JvmName("SheetJsonExtensionsKt")

package com.ixlebex.android.parsers.json.sync

import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.domain.sheets.model.SheetSyncData

/**
 * A null description, attachments or tags becomes empty, null sizes become 0 and a null isCurrent
 * becomes false. urls and its pug must be present, otherwise the !! throws a NullPointerException.
 */
fun SheetPullJson.toDomain(): Sheet = Sheet(
    uid,
    project,
    historySetUid,
    versionSetUid,
    name,
    description.orEmpty(),
    versionName,
    width ?: 0,
    height ?: 0,
    createdAt,
    updatedOn,
    attachments.orEmpty(),
    tags.orEmpty(),
    Sheet.Urls(
        urls?.largeThumb,
        urls?.thumb,
        urls?.pug!!
    ),
    isCurrent ?: false
)

/**
 * Null deleted or current lists become empty lists.
 */
fun SheetsJsonResponse.toDomain(): SheetSyncData = SheetSyncData(
    deleted.data.orEmpty(),
    current.data?.map { it.toDomain() }.orEmpty(),
    nextSyncToken,
    overwrite,
    moreData
)

/**
 * Keeps only the pug URL and reduces attachments to whether any exist.
 */
fun Sheet.toApp(): com.ixlebex.android.dmodel.Sheet = com.ixlebex.android.dmodel.Sheet(
    uid,
    project,
    historySetUid,
    versionSetUid,
    name,
    description,
    versionName,
    width,
    height,
    urls.pug,
    createdAt,
    updatedOn,
    attachments.isNotEmpty()
)
