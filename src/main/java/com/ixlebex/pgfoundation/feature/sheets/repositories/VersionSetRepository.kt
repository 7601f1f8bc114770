/*
 * Declares version set queries. getByUid has a nullable model type. Aggregates come from two list
 * queries, one unrestricted and one taking a SheetCollectionUid, and both return
 * VersionSetAggregateModel rather than VersionSetModel.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.VersionSetAggregateModel
import com.ixlebex.pgfoundation.feature.sheets.models.VersionSetModel

interface VersionSetRepository {
    fun all(): ListQuery<VersionSetModel>
    fun getByUid(uid: VersionSetUid): OneQuery<VersionSetModel?>
    fun getVersionSetAggregates(): ListQuery<VersionSetAggregateModel>
    fun getVersionSetAggregatesInCollection(collectionUid: SheetCollectionUid): ListQuery<VersionSetAggregateModel>
}
