/*
 * Declares queries over schedule activities, from plain lookups by uid or by schedule and unique
 * id, to name lists, counts and filtered searches, plus deletion. Each search comes in four forms:
 * a ListQuery and a PagingQueryDataSource, each with a V2 variant taking the same schedule uid,
 * search text and filter model. Paged forms default to 100 rows a page through the private
 * PAGE_SIZE constant.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityNameModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface ScheduleActivityRepository {
    fun selectAll(): ListQuery<ScheduleActivityModel>

    fun activitiesWithScheduleUid(uid: ScheduleUid): ListQuery<ScheduleActivityModel>

    fun activityWithUid(uid: ScheduleActivityUid): OneQuery<ScheduleActivityModel>

    /**
     * Schedule and unique ids are plain Strings here, whereas the uid-based lookups take typed
     * ScheduleUid and ScheduleActivityUid values.
     */
    fun activityWithUniqueId(scheduleId: String, uniqueId: String): OneQuery<ScheduleActivityModel>

    fun countNonWbsActivities(scheduleId: ScheduleUid): OneQuery<Long>

    fun activitiesNamesByScheduleUid(uid: ScheduleUid): ListQuery<ScheduleActivityNameModel>

    /**
     * Yields bare Strings for the given unique ids within one schedule rather than model rows.
     */
    fun activitiesNamesByActivitiesUids(scheduleId: String, uniqueIds: List<String>): ListQuery<String>

    fun activitiesWithUniqueId(scheduleId: String, uniqueIds: List<String>): ListQuery<ScheduleActivityLogModel>

    fun allActivitiesSearchBy(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
    ): ListQuery<ScheduleActivityLogModel>

    fun allActivitiesSearchByV2(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
    ): ListQuery<ScheduleActivityLogModel>

    /**
     * The default pageSize applies only when called through this interface type, since Kotlin
     * forbids overriding functions from redeclaring default values.
     */
    fun allActivitiesPaginatedSearchBy(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
        pageSize: Int = PAGE_SIZE
    ): PagingQueryDataSource<ScheduleActivityLogModel>

    fun allActivitiesPaginatedSearchByV2(
        uid: ScheduleUid,
        searchQuery: String,
        filterModel: ScheduleActivityFilterModel,
        pageSize: Int = PAGE_SIZE
    ): PagingQueryDataSource<ScheduleActivityLogModel>

    fun getActivity(scheduleId: String, uniqueId: String): OneQuery<ScheduleActivityLogModel>

    fun deleteAll()

    fun delete(activityUids: List<ScheduleActivityUid>)

    companion object {
        private const val PAGE_SIZE = 100
    }
}
