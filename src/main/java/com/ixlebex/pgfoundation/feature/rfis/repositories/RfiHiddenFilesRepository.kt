/*
 * Lookups over hidden-file records keyed by URN strings. The batch forms take a list of URNs and
 * return list queries of error uids or file models. The single forms, by owner id or by one URN
 * with its binary type, return one-row queries instead.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesAnalyticsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesModel

interface RfiHiddenFilesRepository {
    fun getErrors(urns: List<String>): ListQuery<RfiHiddenFileErrorUid>
    fun getUrnAndRfiIdByOwnerId(ownerId: String): OneQuery<RfiHiddenFilesAnalyticsModel>
    fun getItemsByUrn(urns: List<String>): ListQuery<RfiHiddenFilesModel>
    fun getItemsByUrnWithBinaryType(urn: String): OneQuery<RfiHiddenFilesModel>
}
