/*
 * Builds the reviewer screen's data for a FetchData effect by combining seven reactive sources:
 * the submittal item, an optional step and task, the custom responses, the item's attachments, the
 * users and the current user's roles. Each emission of the seven values goes through
 * SubmittalDataCombiner, and the flow is turned into an Observable of actions for the processor's
 * fetchData pipeline.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional

import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Flowables

/**
 * Part of [GGSubmittalReviewerMobius]
 *
 */
internal class FetchDataHandler (
    private val _processor: GGSubmittalReviewerMobius.ReviewerProcessor
): Function1<GGSubmittalReviewerMobius.Effect.FetchData, ObservableSource<out GGSubmittalReviewerMobius.Action>> {
    /**
     * combineLatest emits nothing until every source has emitted once, then re-emits on any
     * change; so a null stepUid or taskUid, or a null from flowableOptional, is replaced by a
     * single Optional of null so that it cannot hold back the rest.
     */
    override fun invoke(effect: GGSubmittalReviewerMobius.Effect.FetchData): ObservableSource<out GGSubmittalReviewerMobius.Action> =
        Flowable.combineLatest(
            _processor.itemRepository.submittalItemForUidV2(GGSubmittalItemUid(_processor.itemUid)).flowableOptional(_processor.dbScheduler),
            if (_processor.stepUid != null) _processor.stepsRepository.getStep(GGSubmittalStepUid(_processor.stepUid)).flowableOptional(_processor.dbScheduler) ?: Flowable.just(Optional.of(null)) else Flowable.just(Optional.of(null)),
            if (_processor.taskUid != null) _processor.tasksRepository.getTask(GGSubmittalTaskUid(_processor.taskUid)).flowableOptional(_processor.dbScheduler) ?: Flowable.just(Optional.of(null)) else Flowable.just(Optional.of(null)),
            _processor.responseRepository.submittalCustomResponses().flowableList(_processor.dbScheduler),
            // Skip consecutive identical attachment lists
            _processor.attachmentRepository.submittalAttachmentsForItemId(
                GGSubmittalItemUid(_processor.itemUid)
            ).flowableList(_processor.dbScheduler).distinctUntilChanged(),
            _processor.userRepository.getUsers(null, false, true, true, false, true, ""),
            _processor.userMeRepository.submittalUserMe()
                .flowableList(_processor.dbScheduler)
                .switchMap { ReviewerRolesLookup(_processor).invoke(it) },
            SubmittalDataCombiner(_processor)
        ).toObservable()
}
