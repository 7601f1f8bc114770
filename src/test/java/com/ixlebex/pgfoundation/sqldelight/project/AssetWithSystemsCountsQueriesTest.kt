/*
 * Checks that countAssetsFullFilter, given a search term, counts only the asset that matches it,
 * using two assets in a fresh in-memory project database.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.inMemoryProjectDatabase
import org.junit.Assert.assertEquals
import org.junit.Test

class AssetWithSystemsCountsQueriesTest {

    /** The full-filter count with a search counts the asset that matches it and no other. */
    @Test
    fun fullFilterCountWithSearchCountsTheMatchingAsset() {
        val db = inMemoryProjectDatabase()
        // The helper fills only the uid, the creation fields and the client asset id; every other
        // upsert column is null.
        fun asset(uid: String, clientAssetId: String) = db.assetQueries.upsert(AssetUid(uid), AbsoluteDateTime(0L),
            "me", 1, AbsoluteDateTime(0L), "me", null, null, clientAssetId, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null)
        asset("a1", "PUMP-01")
        asset("a2", "VALVE-02")

        // The search term "pump" is lower-case while the stored ids are upper-case, so the
        // expected count of 1 relies on the search ignoring case and skipping "VALVE-02".
        val count = db.assetWithSystemsCountsQueries.countAssetsFullFilter(
            1L, 0L, "", 1L, "pump", 0L, emptyList(), 0L, emptyList(), 0L, emptyList(), 0L, 0L,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null,
        ).executeAsOne()

        assertEquals(1L, count)
    }
}
