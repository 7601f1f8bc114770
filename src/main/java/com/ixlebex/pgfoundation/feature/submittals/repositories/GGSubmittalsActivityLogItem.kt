/*
 * Holds one submittal item's page of flattened activity entries and whether another page follows.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson

data class GGSubmittalsActivityLogItem(
    val itemUid: GGSubmittalItemUid,
    val activityJson: List<GGSubmittalActivityResponseJson.FlattenedActivitiesJson>,
    val hasNextPage: Boolean
)
