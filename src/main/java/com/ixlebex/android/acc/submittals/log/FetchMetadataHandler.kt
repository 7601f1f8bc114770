/*
 * Builds the submittal log's shared metadata by combining five streams: custom responses, users
 * with companies and roles, the current user's roles, steps per item, and tasks ordered by step.
 * On each combined emission the users are split into user, company and role maps, and tasks are
 * resolved against those maps. Everything is wrapped in a SetSubmittals action, whose admin and
 * manager flags are also passed to view analytics.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Action.SetSubmittals
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Effect
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.SubmittalLogProcessor
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.SubmittalsMetadata
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.submittalsgg.ggSubmittalsStepToTasks
import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Flowables

class FetchMetadataHandler(
    private val processor: SubmittalLogProcessor
) : Function1<Effect.FetchMetadata, ObservableSource<out Action>> {

    override fun invoke(metadata: Effect.FetchMetadata): ObservableSource<out Action> {
        // combineLatest emits only once all five sources have emitted at least once, then again
        // whenever any source emits, pairing that value with the latest values of the others.
        return Flowables
            .combineLatest(
                processor.responseRepository.submittalCustomResponses().flowableList(processor.dbScheduler)
                    .map {
                        // Responses are keyed by uid string; if two share a uid, associateBy keeps
                        // the later one.
                        it.associateBy { it.uid.uidString }
                    },
                processor.userRepository.getUsers(
                    includeCompanies = true,
                    includeGroups = true,
                    includeRoles = true
                ),
                processor.userMeRepository.submittalUserMe().flowableList(processor.dbScheduler)
                        .switchMap { userMe ->
                            val currentUserMe = userMe
                                .firstOrNull { me -> me.uid == processor.getOxygenUid().uidString && !me.roles.isNullOrBlank()
                                }

                            // Roles are stored as one comma-separated string, so "a,b" becomes two
                            // GGSubmittalRolesUid values, "a" and "b".
                            val rolesUidList = currentUserMe?.roles?.split(',')?.map { GGSubmittalRolesUid(it) }

                            // switchMap drops the roles query from an earlier user-me list when a
                            // new one arrives; these null checks pass only for a record found with
                            // non-blank roles.
                            if (currentUserMe?.roles != null && rolesUidList != null) {
                                processor.rolesRepository.getRoles(rolesUidList).flowableList(processor.dbScheduler)
                            } else {
                            // An empty list is still emitted, so combineLatest gets a value from
                            // this source, and both flags below then come out false.
                            Flowable.just<List<GGSubmittalRolesModel>>(emptyList())
                        }
                },
                processor.stepsRepository.itemIdsToSteps().flowable(processor.dbScheduler),
                processor.tasksRepository.tasksOrderedByStep().flowableList(processor.dbScheduler),
                { responses, userResult, userMeResult, steps, tasks ->

                    val isCurrentUserAdmin = userMeResult.any { it.key == "admin" }
                    // Both flags read the current user's role keys and match the exact strings
                    // "admin" and "manager"; an empty roles list leaves both false.
                    val isCurrentUserManager = userMeResult.any { it.key == "manager" }

                    val users = userResult
                        .filterIsInstance<UserModel.Build.User>()
                        .associateBy { it.autodeskId }
                    // Companies and roles are keyed by member group id string, and entries without
                    // one are filtered out first, so the !! below cannot throw.
                    val companies = userResult
                        .filterIsInstance<UserModel.Build.Company>()
                        .filter { it.memberGroupId != null }
                        .associateBy { it.memberGroupId!!.uidString }
                    val roles = userResult
                        .filterIsInstance<UserModel.Build.Role>()
                        .filter { it.memberGroupId != null }
                        .associateBy { it.memberGroupId!!.uidString }
                    val tasksForItems = ggSubmittalsStepToTasks(
                        tasksOrdered = tasks,
                        usersMap = users,
                        companiesMap = companies,
                        rolesMap = roles
                    )
                    SetSubmittals(
                        metadata = SubmittalsMetadata(
                            responses = responses,
                            users = users,
                            companies = companies,
                            roles = roles,
                            steps = steps,
                            tasks = tasksForItems,
                            currentUserOxygenUid = processor.getOxygenUid(),
                            isCurrentUserAdmin = isCurrentUserAdmin,
                            isCurrentUserManager = isCurrentUserManager
                        )
                    )
                }
            )
            .compose(DoOnFirstTransformer.doOnFirst {
                val sharedMetadata = it.metadata
                // metadata on SetSubmittals is nullable, and the view is logged with the admin and
                // manager flags only when it is present.
                sharedMetadata?.also { meta ->
                    processor.ggSubmittalAnalytics.logView(
                        isCurrentUserAdmin = meta.isCurrentUserAdmin,
                        isCurrentUserManager = meta.isCurrentUserManager
                    )
                }
            })
            .toObservable()
    }
}
