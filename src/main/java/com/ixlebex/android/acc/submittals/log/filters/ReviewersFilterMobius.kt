/*
 * Builds the view model for the reviewers filter and narrows its user list to the assignees of
 * submittal tasks. The factory creates the view model from an injected processor. The processor
 * watches tasks ordered by step on the database scheduler. On each task-list emission it sorts the
 * assignee ids into user, role and company sets, then passes them to the inherited
 * filterUsersByIds.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.pgfoundation.OxygenUid
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository

import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class ReviewersFilterMobius(processor: ReviewersProcessor) :
    UserFilterMobius(processor) {

    class Factory @Inject constructor(private val processor: ReviewersProcessor) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a ReviewersFilterMobius cast to T whatever modelClass is requested.
            return ReviewersFilterMobius(processor) as T
        }
    }

    class ReviewersProcessor @Inject constructor(
        private val taskRepository: GGSubmittalTaskRepository,
        userRepository: UserRepository,
        getOxygenUid: () -> OxygenUid,
        companyRepository: CompanyRepository,
        roleRepository: RoleRepository,
        @DbScheduler private val dbScheduler: Scheduler
    ) : UserProcessor(userRepository, getOxygenUid, companyRepository, roleRepository, dbScheduler) {

        override fun processUsers(
            users: List<UserModel.Build>,
            companyMemberCount: Map<String, Long>,
            roleMemberCount: Map<String, Long>
        ): Flowable<List<UserModel.Build>> {
            // Each new task-list emission reruns the grouping below, so the filtered users follow
            // task changes.
            return taskRepository.tasksOrderedByStep()
                .flowableList(dbScheduler)
                .map { tasks ->
                    val assigneeIds = mutableSetOf<String>()
                    val companyAssigneeIds = mutableSetOf<String>()
                    val roleAssigneeIds = mutableSetOf<String>()

                    // Group the task assignees by the kind of assignee
                    tasks.forEach { task ->
                        when (task.assignedToType) {
                            // Each task lands in exactly one set, chosen by its assignedToType;
                            // tasks of any other type are skipped by the empty else branch.
                            GGSubmittalAssigneeType.USER -> assigneeIds.add(task.assignedTo)
                            GGSubmittalAssigneeType.ROLE -> roleAssigneeIds.add(task.assignedTo)
                            GGSubmittalAssigneeType.COMPANY -> companyAssigneeIds.add(task.assignedTo)
                            else -> {
                            }
                        }
                    }

                    // The sets are passed in the order user, company, role, which differs from the
                    // branch order above.
                    return@map filterUsersByIds(
                        users,
                        assigneeIds,
                        companyAssigneeIds,
                        roleAssigneeIds
                    )
                }
        }
    }
}
