/*
 * Maps history-set sync data between layers. Pulled JSON becomes the domain HistorySet, a response
 * page becomes HistorySetSyncData, and a domain HistorySet becomes the app model with its prefix.
 */
package com.ixlebex.android.parsers.json.sync

import com.ixlebex.android.core.util.SheetDisplayUtils
import com.ixlebex.android.domain.model.sync.HistorySet
import com.ixlebex.android.domain.model.sync.HistorySetSyncData
import com.ixlebex.android.io.json.historyset.HistorySetJson
import com.ixlebex.android.dmodel.HistorySet as HistorySetDM

fun HistorySetPullJson.toDomain(): HistorySet {
    return HistorySet(uid, project, name, natSortName, favorite)
}

fun HistorySetsJsonResponse.toDomain(): HistorySetSyncData {
    // Null data lists in deleted or current become empty lists.
    val deleted = deleted.data ?: emptyList()
    val freshData = current.data?.map { pull -> pull.toDomain() } ?: emptyList()

    return HistorySetSyncData(deleted, freshData, nextSyncToken, overwrite, moreData)
}

fun HistorySet.toApp(): HistorySetDM {
    val json = HistorySetJson(
        uid,
        project,
        name,
        natSortName,
        favorite
    )

    // The prefix is derived from the name alone.
    val aiaPrefix = SheetDisplayUtils.getAiaPrefix(name)

    return HistorySetDM(json, aiaPrefix)
}
