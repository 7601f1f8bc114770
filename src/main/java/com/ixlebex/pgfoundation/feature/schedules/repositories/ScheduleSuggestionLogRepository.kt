/*
 * Declares the schedule suggestion log store. createScheduleSuggestion records a suggestion and
 * returns its new ScheduleSuggestionLogUid, which getScheduleSuggestionLog can then look up
 * directly. Other queries are scoped to one activity through a schedule id and activity unique id,
 * giving its suggestions, status sections and two counts.
 */
package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.CreateScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionModel

interface ScheduleSuggestionLogRepository {
    fun selectAll(): ListQuery<ScheduleSuggestionModel>

    fun createScheduleSuggestion(
        operationDescription: String,
        createScheduleSuggestionModel: CreateScheduleSuggestionModel
    ): ScheduleSuggestionLogUid

    /**
     * This overload takes a schedule id and an activity unique id and returns a list, while the
     * next takes a log uid and returns one row.
     */
    fun getScheduleSuggestionLog(
        scheduleId: String,
        activityUniqueId: String
    ): ListQuery<ScheduleSuggestionModel>

    fun getScheduleSuggestionLog(
        suggestionLogUid: ScheduleSuggestionLogUid
    ): OneQuery<ScheduleSuggestionModel>

    fun getScheduleSuggestionsSections(
        scheduleId: String,
        activityUniqueId: String
    ): ListQuery<ScheduleSuggestionStatusSectionModel>

    fun deleteAll()

    fun delete(suggestionUids: List<ScheduleSuggestionLogUid>)

    fun getOpenSuggestionsCount(
        scheduleId: String,
        activityUniqueId: String
    ): OneQuery<Long>

    fun getSuggestionsCount(
        scheduleId: String,
        activityUniqueId: String
    ): OneQuery<Long>
}
