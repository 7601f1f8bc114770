/*
 * Turns a fetch-details effect into a live stream of actions by combining seven sources read on
 * the processor's db scheduler: the submittal item, custom responses, custom types, item
 * attachments, the current user, project users, and one value built from references, steps, tasks
 * and the view-all-closed flag. Reference ids for each supported type are zipped into one value,
 * then joined with steps, tasks and the flag through StepsTasksCombiner. SubmittalDetailsCombiner
 * builds each action from the latest values, FirstEmissionHandler runs once on the first one, and
 * the result is converted to an Observable. getUserModelFrom resolves an assignee id by type,
 * using a former placeholder when the id is not in the lookup maps.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Action
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.Effect
import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor
import com.ixlebex.android.domain.extensions.createFormerCompany
import com.ixlebex.android.domain.extensions.createFormerRole
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.Flowables

internal class FetchSubmittalDetailsHandler(
  private val processor: SubmittalDetailsProcessor,
) : (Effect.FetchSubmittalDetails) -> ObservableSource<out Action> {
  override fun invoke(effect: Effect.FetchSubmittalDetails): ObservableSource<out Action> {
    val submittalItemFlowable =
      processor.itemRepository.submittalItemForUidV2(GGSubmittalItemUid(processor.itemUid)).flowableOptional(processor.dbScheduler)
    val submittalResponsesFlowable =
      processor.responseRepository.submittalCustomResponses().flowableList(processor.dbScheduler)
    val customTypeFlowable =
      processor.customTypeRepository.submittalCustomTypes().flowableList(processor.dbScheduler)
    // distinctUntilChanged drops a re-emitted attachment list equal to the previous one, so an
    // unchanged list does not re-run the combiner.
    val itemAttachmentFlowable =
      processor.attachmentRepository.submittalAttachmentsForItemId(GGSubmittalItemUid(processor.itemUid)).flowableList(processor.dbScheduler)
        .distinctUntilChanged()

    // switchMap discards the inner stream that UserMeSwitchMapper built for the previous user-me
    // list as soon as a new list arrives.
    val userMeFlowable =
      processor.userMeRepository.submittalUserMe().flowableList(processor.dbScheduler)
        .switchMap(UserMeSwitchMapper(processor))

    // Companies, roles and removed users are all requested, so the combiner can see assignees
    // other than active users.
    val projectUsersFlowable =
      processor.userRepository.getUsers(
        includeCompanies = true,
        includeRoles = true,
        includeRemovedUsers = true,
      )

    // Flowable.zip pairs the n-th emission of every per-type reference stream, so this value only
    // emits after each supported type has emitted, and then once per round.
    val referenceIdsFlowable =
      GGSubmittalV2DetailsMobius.supportedReferenceTypes.map {
        processor.referenceRepository.getReferenceIds(
          referrerUid = processor.itemUid,
          type = it,
        )
      }.let { Flowable.zip(it, ReferenceBooleanMapper()::invoke) }

    // Like the outer combineLatest, this waits for all four inputs to emit once and then re-runs
    // StepsTasksCombiner whenever any of them changes.
    val autodeskSpecItemFlowable =
      Flowables.combineLatest(
        referenceIdsFlowable,
        processor.stepsRepository.stepsByItemId(GGSubmittalItemUid(processor.itemUid)).flowableList(processor.dbScheduler),
        processor.tasksRepository.tasksOrderedByStep().flowableList(processor.dbScheduler),
        processor.itemRepository.isViewAllClosedSubmittalsEnabled().flowable(processor.dbScheduler),
        StepsTasksCombiner(),
      )

    // combineLatest waits until all seven sources have emitted once. After that, a change in any
    // one of them re-runs SubmittalDetailsCombiner with the latest values of the rest.
    return Flowable.combineLatest(
      submittalItemFlowable,
      submittalResponsesFlowable,
      customTypeFlowable,
      itemAttachmentFlowable,
      userMeFlowable,
      projectUsersFlowable,
      autodeskSpecItemFlowable,
      SubmittalDetailsCombiner<Any, Any, Any, Any, Any, Any, Any, Action>(processor),
    )
      .compose(
        DoOnFirstTransformer.doOnFirst(
          FirstEmissionHandler(processor),
        ),
      )
      .toObservable()
  }
}

/** Resolves an assignee id to its model, falling back to a former placeholder when it is unknown. */
internal fun getUserModelFrom(
  processor: SubmittalDetailsProcessor,
  users: Map<String, UserModel.Build.User>,
  companies: Map<String, UserModel.Build.Company>,
  roles: Map<String, UserModel.Build.Role>,
  id: String,
  type: GGSubmittalAssigneeType,
): UserModel.Build = when (type) {
  // Users are resolved through the processor, which falls back to a former user; companies and
  // roles are looked up in their maps and become former placeholders on a miss.
  GGSubmittalAssigneeType.USER ->
    processor.getUserOrFormer(id, users)
  GGSubmittalAssigneeType.COMPANY ->
    companies[id] ?: createFormerCompany(id)
  GGSubmittalAssigneeType.ROLE ->
    roles[id] ?: createFormerRole(id)
  // UNKNOWN never consults the maps, so even an id present in them yields a former-user
  // placeholder.
  GGSubmittalAssigneeType.UNKNOWN ->
    createFormerUser(id)
}
