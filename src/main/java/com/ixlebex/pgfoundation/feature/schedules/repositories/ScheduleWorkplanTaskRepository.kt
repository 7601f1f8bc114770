package com.ixlebex.pgfoundation.feature.schedules.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleUserUids
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskFilterModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskUpdateModel
import com.ixlebex.pgfoundation.feature.schedules.util.FinishDateCalculationRequest

interface ScheduleWorkplanTaskRepository {
    fun getTasks(taskUids: List<ScheduleWorkplanTaskUid>): ListQuery<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel>
    fun getTask(taskUid: ScheduleWorkplanTaskUid): OneQuery<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskDetailsModel>
    fun getTaskLog(taskUid: ScheduleWorkplanTaskUid): OneQuery<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel>
    fun getTaskLocationUids(planUid: ScheduleWorkplanPlanUid): ListQuery<GGLocationUid>
    fun allTasksSearchBy(planUid: ScheduleWorkplanPlanUid, searchQuery: String, filterModel: ScheduleWorkplanTaskFilterModel): ListQuery<ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel>
    /**
     * Requests are keyed by task uid, so FinishDateCalculator returns its results under the same
     * task uids.
     */
    fun getFinishDateCalculationData(): ListQuery<FinishDateCalculationRequest<ScheduleWorkplanTaskUid>>
    /**
     * Values are non-null, so a task whose finish date could not be calculated cannot be passed in
     * this map.
     */
    fun updateFinishDates(taskFinishDates: Map<ScheduleWorkplanTaskUid, RelativeDate?>)
    fun getReferenceCount(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid): OneQuery<Long>

    /**
     * There may be no result, and callers must handle that case apart from an empty set.
     */
    fun getAssigneeUids(planUid: ScheduleWorkplanPlanUid): OneQuery<ScheduleUserUids>
    fun deleteAll()
    fun delete(taskUids: List<ScheduleWorkplanTaskUid>)
    fun hasTasks(planUid: ScheduleWorkplanPlanUid): OneQuery<Boolean>
    /**
     * Returns the uid of the recorded operation, which operationDescription labels.
     */
    fun updateScheduleWorkplanTask(operationDescription: String, updatedModel: ScheduleWorkplanTaskUpdateModel): OperationUid
}
