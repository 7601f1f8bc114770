/*
 * Turns the PLAN_TASK reference ids stored for a referrer into workplan task models, each enriched
 * with its assigned user and company position. getPlanTasks combines the reference id stream with
 * the user, role and company lookup stream. Whenever either one emits, switchMap drops the
 * previous task query and starts a new one. getPlanTaskReferenceModels cuts each id down to a task
 * uid and loads the tasks. It wraps each task with its looked-up user and company, then reports
 * how many requested uids came back without a task.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

public class ScheduleWorkplanReferenceRepository @Inject constructor(
  private val referenceRepo: ReferenceRepository,
  private val taskRepository: ScheduleWorkplanTaskRepository,
  private val userRepository: UserRepository,
) {
  public fun getPlanTasks(referrerUid: String): Flowable<ScheduleWorkplanTaskListAndMissingCount> {
    val source = referenceRepo.getReferenceIds(referrerUid, ReferenceType.PLAN_TASK)
    val source2 = getMappedUsersRolesCompanies()

    // combineLatest emits nothing until both streams have produced at least one value, then
    // re-pairs the latest of each on every emission.
    return Flowable.combineLatest(source, source2,
      BiFunction { references: List<String>, users: MappedUsersRolesCompanies ->
        Pair(references, users)
      }
    ).switchMap {
      // A new pair cancels the task lookup still running for the old pair, so results from
      // superseded reference lists are not emitted.
      getPlanTaskReferenceModels(it.first, it.second)
    }
  }

  private fun getPlanTaskReferenceModels(references: List<String>, usersRolesCompanies: MappedUsersRolesCompanies): Flowable<ScheduleWorkplanTaskListAndMissingCount> {
    val taskUidList = references.toTaskUids()

    return taskRepository.getTasks(taskUidList).flowableList()
    .map {
      it.map {
        ScheduleWorkplanTaskReferenceModel(
          it,
          usersRolesCompanies.user(it.assignedTo),
          usersRolesCompanies.companyPosition(it.company)
        )
      }
    }
    .map {
      // Example: 5 uids requested and 3 tasks returned gives tasksMissing of 2.
      ScheduleWorkplanTaskListAndMissingCount(it, taskUidList.size - it.size)
    }
  }

  // The task uid is the part of the reference id after its last colon.
  private fun List<String>.toTaskUids(): List<ScheduleWorkplanTaskUid> {
    return map {
      // With no colon, lastIndexOf returns -1 and the whole id is kept; "a:b:c1" yields "c1".
      ScheduleWorkplanTaskUid(it.subSequence(it.lastIndexOf(":") + 1, it.length).toString())
    }
  }

  private fun getMappedUsersRolesCompanies(): Flowable<MappedUsersRolesCompanies> {
    return userRepository.getMappedUsersRolesCompanies()
  }
}
