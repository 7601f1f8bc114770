/*
 * Checks getSharedReferencesBetweenAssets on a fresh in-memory project database: it should return
 * the sheet entities linked to every asset in the given list and leave out a sheet linked to only
 * some of them.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.inMemoryProjectDatabase
import org.junit.Assert.assertEquals
import org.junit.Test

class AssetBulkOperationsQueriesTest {

    /**
     * A sheet linked to every selected asset is a shared reference; a sheet linked to only one of
     * them is not.
     */
    @Test
    fun sharedReferencesAreTheEntitiesLinkedToEverySelectedAsset() {
        val db = inMemoryProjectDatabase()
        val sheets = DbEnum.Value(RelationshipDomain.SHEETS)
        // Each call writes both ends of one relationship as rows that share its RelationshipUid:
        // the asset in the assets domain and the sheet in the sheets domain.
        fun link(relationship: String, asset: String, sheet: String) {
            db.relationshipEntityQueries.upsert(RelationshipEntity(RelationshipEntityUid(asset), AbsoluteDateTime(0L),
                "asset", DbEnum.Value(RelationshipDomain.ASSETS), RelationshipUid(relationship), false, false))
            db.relationshipEntityQueries.upsert(RelationshipEntity(RelationshipEntityUid(sheet), AbsoluteDateTime(0L),
                "sheet", sheets, RelationshipUid(relationship), false, false))
        }
        // sheet-1 is linked to both assets, through r1 and r2, while sheet-2 is linked only to
        // asset-a, through r3.
        link("r1", "asset-a", "sheet-1")
        link("r2", "asset-b", "sheet-1")
        link("r3", "asset-a", "sheet-2")

        val shared = db.assetBulkOperationsQueries.getSharedReferencesBetweenAssets(
            listOf(RelationshipEntityUid("asset-a"), RelationshipEntityUid("asset-b")), sheets, 2L
        ).executeAsList()

        // sheet-2 is left out because asset-b has no relationship to it.
        assertEquals(listOf(RelationshipEntityUid("sheet-1")), shared.map { it.uid })
    }
}
