package com.ixlebex.pgfoundation.apiRequests

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sheets.apiRequests.SheetShareApi

/**
 * Aggregation object for performing API requests owned by a project.
 * Each API is lazily instantiated and cached.
 */
class ProjectApiRequests(val projectUid: ProjectUid, internal val network: Network) {
    /**
     * Built on first access and then reused, so every read of sheetShareApi returns the same
     * instance.
     */
    private val internalSheetShareApi by lazy {
        SheetShareApi(projectUid, network)
    }

    val sheetShareApi: SheetShareApi
        get() = internalSheetShareApi
}
