/*
 * Turns a load-activity-log effect into one stream of actions by merging three sources: the stored
 * activity log, a combined metadata snapshot, and a relay carrying sync status. The first emission
 * of the stored log decides whether the processor starts a sync, and that sync reports back
 * through the relay. Metadata is rebuilt whenever any of six repository streams emits. The role
 * lookup inside it is switched each time the current-user list changes.
 */
package com.ixlebex.android.acc.submittals.details

import com.evrinex.analyticslib.SubmittalsUserIdentification
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.domain.extensions.getAsPgOptional
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalsActivityLogItem
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Flowables
import org.reactivestreams.Publisher

internal class LoadActivityLogHandler(
    private val processor: GGSubmittalsActivityLogMobius.ActivityLogProcessor
) : (GGSubmittalsActivityLogMobius.Effect.LoadActivityLog)
-> ObservableSource<out GGSubmittalsActivityLogMobius.Action> {

    override operator fun invoke(
        it: GGSubmittalsActivityLogMobius.Effect.LoadActivityLog
    ): ObservableSource<out GGSubmittalsActivityLogMobius.Action> {
        // BehaviorRelay replays its latest value to a new subscriber, so an action accepted before
        // the merge subscribes to the relay is still delivered.
        val relay = BehaviorRelay.create<GGSubmittalsActivityLogMobius.Action>()
        val flowable = processor.activityLogRepository.getActivityLogForItem(
                processor.submittalItemId
            ).flowableOptional(processor.dbScheduler)
            .compose(
                // Sync the activity log when none is stored locally yet
                DoOnFirstTransformer.doOnFirst<Optional<GGSubmittalsActivityLogItem>> {
                    // Only the first emission reaches this check, and an empty optional hands the
                    // relay to syncActivityLog so its actions join the merged output.
                    if (it.getAsPgOptional().isEmpty) {
                        processor.syncActivityLog(relay)
                    } else {
                        // A log that is already stored sends a null sync status instead of
                        // starting a sync.
                        relay.accept(GGSubmittalsActivityLogMobius.Action.SetSyncStatus(null))
                    }
                }
            )
            .map {
                // An absent log becomes null, so every emission, present or not, turns into a
                // SetActivityLog action.
                GGSubmittalsActivityLogMobius.Action.SetActivityLog(
                    if (it.getAsPgOptional().isPresent) it.getAsPgOptional().get() else null
                )
            }
            .toObservable()

        // Finds the first user entry whose uid matches getOxygenUid and whose roles are not blank,
        // then splits the roles on commas; for example "a,b" gives two role uids to look up. With
        // no such entry it emits a single empty list.
        val metadataFlowable: (List<GGSubmittalUserMeModel>) ->
        Publisher<List<GGSubmittalRolesModel>> = {
            val autodeskId =
                processor.getOxygenUid().uidString
            val currentUser = it.firstOrNull { userMe ->
                userMe.uid == autodeskId && !userMe.roles.isNullOrBlank()
            }
            val roleUIDs: List<String>? = currentUser?.roles?.split(',')
            roleUIDs?.let { uids ->
                val sm = processor.rolesRepository
                sm.getRoles(uids.map { GGSubmittalRolesUid(it) }).flowableList(processor.dbScheduler)
            } ?: Flowable.just(emptyList<GGSubmittalRolesModel>())
        }
        // combineLatest emits only after all six sources have emitted at least once, and then
        // rebuilds the whole metadata on each later emission from any source.
        val metadataObservable = Flowables.combineLatest(
            processor.customTypeRepository.submittalCustomTypes().flowableList(processor.dbScheduler),
            processor.itemRepository.submittalItemForUidV2(
                    processor.submittalItemId
                ).flowableOptional(processor.dbScheduler),
            processor.responseRepository.submittalCustomResponses().flowableList(processor.dbScheduler),
            processor.attachmentRepository.submittalAttachmentsForItemId(
                    processor.submittalItemId
                ).flowableList(processor.dbScheduler).distinctUntilChanged(),
            processor.userMeRepository.submittalUserMe().flowableList(processor.dbScheduler).switchMap(metadataFlowable),
            processor.userRepository.getUsers(
                includeRoles = false,
                includeCompanies = false
            )
        ) { customTypeList,
            submittalItemOptional,
            customResponseList,
            attachmentList,
            roleList,
            userModel ->
            val uid = processor.getOxygenUid()
            // Both flags come only from role keys, so an empty role list makes both false.
            val isAdmin = roleList.any { it.key == "admin" }
            val isManager = roleList.any { it.key == "manager" }
            val submittalItem = if (submittalItemOptional.getAsPgOptional().isPresent) {
                submittalItemOptional.getAsPgOptional().get()
            } else {
                null
            }
            // Only UserModel.Build.User entries are kept, keyed by autodeskId; if two share an id,
            // the later one wins.
            val assignedTo = userModel.filterIsInstance<UserModel.Build.User>()
                .associateBy { it.autodeskId }
            // If the current uid is not in the user list, the result of createFormerUser is used
            // in its place.
            val formerUser = assignedTo[uid.uidString] ?: createFormerUser(
                uid.uidString
            )
            // Without a submittal item, the analytics role falls back to OTHER.
            val userRole =
                submittalItem?.let {
                    GGSubmittalsAnalytics.getAssignedToAnalytics(it, uid.uidString, formerUser)
                } ?: SubmittalsUserIdentification.OTHER
            // Custom types, responses and attachments are keyed by their uid strings so they can
            // be looked up by id.
            return@combineLatest GGSubmittalsActivityLogMobius.Metadata(
                customTypeList.associateBy { type -> type.uid.uidString },
                submittalItem,
                customResponseList.associateBy { response -> response.uid.uidString },
                attachmentList.associateBy { attachment -> attachment.uid.uidString },
                formerUser,
                isAdmin,
                isManager,
                userRole
            ).let { metadata ->
                GGSubmittalsActivityLogMobius.Action.SetMetadata(metadata)
            }
        }.toObservable()

        // Actions from the log stream, the metadata stream and the relay are interleaved in the
        // order they arrive.
        return Observable.merge(flowable, metadataObservable, relay)
    }
}
