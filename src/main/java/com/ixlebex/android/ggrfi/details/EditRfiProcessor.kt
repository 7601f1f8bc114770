/*
 * Turns a stream of edit-screen effects into a stream of actions by sharing the incoming effect
 * stream once and passing it through several transformers, each picking one effect type with
 * ofType, whose outputs are merged. Fetch effects load the user pair or the RFI with its allowed
 * statuses and the users for each status. Update and report effects write through the repository,
 * log an analytics event and answer with a reload action. Each effect carries a currentState
 * snapshot that supplies the uid, operation identifier and loaded RFI that these writes and events
 * read. The nested Factory builds instances from injected dependencies.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.extensions.numberOfNonMembers
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.ggrfi.details.AcsRfiEditMobius.Action
import com.ixlebex.android.ggrfi.details.AcsRfiEditMobius.Effect
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.issues.models.FilterField
import com.ixlebex.pgfoundation.feature.issues.models.FilterOperator
import com.ixlebex.pgfoundation.feature.rfis.models.RfiFilter
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableOptional
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.RfiVariant
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements the function type (Observable<Effect>) -> Observable<out Action>, so an instance can
 * be passed wherever an effect handler of that shape is expected; calling it wires up every
 * transformer in effectToActionTransformers.
 */
class EditRfiProcessor(
    private val rfiUserMeRepository: RfiUserMeRepository,
    private val rfiRepository: AcsRfiRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: AcsRfiAnalytics,
    private val flagBearer: AcsRfiFlagBearer
) : (Observable<Effect>) -> Observable<out Action> {

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // Every transformer receives every effect and drops the ones it does not handle through
        // ofType; merge interleaves their actions as they arrive, and an error from any one
        // transformer ends the merged stream.
        val fanOut = { effects: Observable<Effect> ->
            Observable.merge(
                effectToActionTransformers.map {
                    effects.compose(it)
                }
            )
        }

        // publish with a selector gives all transformers one shared subscription to the upstream
        // effects, and connects only after the merged inner streams are subscribed, so no
        // transformer misses early effects.
        return effectsOnBgThread.publish(fanOut)
    }

    /**
     * switchMap drops the previous user combination when a new fetch effect arrives; combineLatest
     * emits only after both sources have emitted once, then again whenever either changes, so each
     * user update yields a fresh SetUserMe.
     */
    private val fetchUserMeAndCurrentUser: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.FetchUsersMeAndCurrentUser::class.java)
            .switchMap {
                Flowables.combineLatest(
                    rfiUserMeRepository.rfiUserMe().flowableOptional(),
                    currentUserRepository.currentUser().flowable()
                ) { rfiUserMeOptional, currentUserModel ->
                    when (rfiUserMeOptional) {
                        is Optional.Some -> Action.SetUserMe(rfiUserMeOptional.item, currentUserModel)
                        // An absent user is not mapped to an action; the thrown error becomes
                        // onError of this stream and therefore of the merged output.
                        Optional.None -> error("RfiUsersMe is missing")
                    }
                }.toObservable()
            }
    }

    /**
     * switchMap cancels the load for an earlier FetchRfiDetails, so only the latest requested RFI
     * produces SetRfi actions; each emission of getRfiV3 recomputes the status list and user map.
     */
    private val fetchRfiDetails: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.FetchRfiDetails::class.java)
            .switchMap { effect ->
                rfiRepository.getRfiV3(effect.rfiId)
                    .map { rfi ->
                        val allowedStatusList = rfi.rfiDetailsModel.permittedStatuses().filter {
                            // VOID and DRAFT are never offered, and so get no user lists either;
                            // for permitted statuses [DRAFT, OPEN, CLOSED] the result is [OPEN,
                            // CLOSED].
                            it != RfiStatus.VOID && it != RfiStatus.DRAFT
                        }
                        // Runs synchronously inside map, one repository lookup per allowed status,
                        // before the action is built.
                        val usersPerStatus = getUsersPerStatus(rfi, allowedStatusList)
                        Action.SetRfi(rfi, allowedStatusList, usersPerStatus)
                    }
                    .compose(
                        DoOnFirstTransformer.doOnFirst {

                            // The block receives the SetRfi action as it, so uid and status come
                            // from the loaded RFI rather than the effect; effects with
                            // shouldSendAnalytics false report nothing.
                            if (effect.shouldSendAnalytics) {
                                analytics.rfiDetailsView(
                                    it.rfi.rfiDetailsModel.uid.uidString,
                                    if (effect.navigationSource.isNullOrEmpty()) {
                                        // A null or empty source falls back to RFI_MODULE.
                                        NavigationSource.RFI_MODULE
                                    } else {
                                        // valueOf needs the exact enum constant name, otherwise it
                                        // throws IllegalArgumentException inside the stream.
                                        NavigationSource.valueOf(effect.navigationSource)
                                    },
                                    it.rfi.rfiDetailsModel.status,
                                    RfiVariant.FULL_PAGE
                                )
                            }
                        }
                    )
                    .toObservable()
            }
    }

    /**
     * Builds the map in the order of allowedStatusList, since LinkedHashMap keeps insertion order;
     * an empty list gives an empty map and a repeated status keeps only its last lookup.
     */
    internal fun getUsersPerStatus(
        model: AcsRfiDetailsModel,
        allowedStatusList: List<RfiStatus>
    ): Map<RfiStatus, List<UserModel.Build.User>> {

        return LinkedHashMap<RfiStatus, List<UserModel.Build.User>>().apply {
            allowedStatusList.forEach { status ->
                put(
                    status,
                    rfiRepository.getUsersForStatus(status, model)
                )
            }
        }
    }

    /**
     * Uses map rather than switchMap, so each UpdateItem is written in arrival order on the thread
     * that delivers it, and every effect yields exactly one ReloadRfi whichever branch ran.
     */
    private val updateRfiItem: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.UpdateItem::class.java)
            .map {
                val currentRfiUid =
                    RfiUid(it.currentState.currentRfiUid.uid)
                // newValue is untyped; each branch casts it to the type its attribute expects, so
                // the sender must pair attribute and value correctly or the cast fails in the
                // stream.
                when (it.attribute) {
                    // The nullable casts here and for both impacts let null through to the
                    // repository, so these fields can be cleared.
                    RfiAttribute.PRIORITY -> rfiRepository.updatePriority(
                        currentRfiUid,
                        it.newValue as RfiPriority?,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.SCHEDULE_IMPACT -> rfiRepository.updateScheduleImpact(
                        currentRfiUid,
                        it.newValue as RfiScheduleImpact?,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.COST_IMPACT -> rfiRepository.updateCostImpact(
                        currentRfiUid,
                        it.newValue as RfiCostImpact?,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.DISCIPLINE -> rfiRepository.updateDiscipline(
                        currentRfiUid,
                        it.newValue as List<RfiDiscipline>,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.CATEGORY -> rfiRepository.updateCategories(
                        currentRfiUid,
                        it.newValue as List<RfiCategory>,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.ASSIGNED_TO -> {
                        // The write happens only when the loaded RFI and its status are known;
                        // otherwise nothing is written, yet the analytics event and ReloadRfi
                        // still follow.
                        it.currentState.rfi?.rfiDetailsModel?.status?.let { status ->
                            rfiRepository.updateBallInCourtList(
                                currentRfiUid,
                                it.newValue as List<String>,
                                status,
                                it.currentState.rfiOperationIdentifierString
                            )
                        }
                    }
                    RfiAttribute.CO_REVIEWERS -> {
                        // The three nullable lists are passed positionally as first, second and
                        // third; their meaning is set by updateCoReviewers.
                        val triple = it.newValue as Triple<List<String>?, List<String>?, List<String>?>
                        rfiRepository.updateCoReviewers(
                            currentRfiUid,
                            triple.first,
                            triple.second,
                            triple.third,
                            it.currentState.rfiOperationIdentifierString
                        )
                    }
                    RfiAttribute.DISTRIBUTION_LIST -> {
                        // Same Triple layout as the co-reviewer branch, passed positionally to
                        // updateDistributionList.
                        val triple = it.newValue as Triple<List<String>?, List<String>?, List<String>?>
                        rfiRepository.updateDistributionList(
                            currentRfiUid,
                            triple.first,
                            triple.second,
                            triple.third,
                            it.currentState.rfiOperationIdentifierString
                        )
                    }
                    // The cast is non-nullable, so a null due date fails instead of clearing the
                    // field.
                    RfiAttribute.DUE_DATE -> rfiRepository.updateDueDate(
                        currentRfiUid,
                        it.newValue as AbsoluteDateTime,
                        it.currentState.rfiOperationIdentifierString
                    )
                    // Location and the text branches below all require a non-null String.
                    RfiAttribute.LOCATION -> rfiRepository.updateLocationDetails(
                        currentRfiUid,
                        it.newValue as String,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.QUESTION -> rfiRepository.updateQuestion(
                        currentRfiUid,
                        it.newValue as String,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.REFERENCE -> rfiRepository.updateReference(
                        currentRfiUid,
                        it.newValue as String,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.SUGGESTED_ANSWER -> rfiRepository.updateSuggestedAnswer(
                        currentRfiUid,
                        it.newValue as String,
                        it.currentState.rfiOperationIdentifierString
                    )
                    RfiAttribute.TITLE -> rfiRepository.updateTitle(
                        currentRfiUid,
                        it.newValue as String,
                        it.currentState.rfiOperationIdentifierString
                    )
                    else -> Timber
                        .d("${it.attribute} is undefined attribute")
                }

                // Assignee changes get their own event; every other attribute, including ones that
                // only reach the else log, goes through editRfi.
                if (it.attribute == RfiAttribute.ASSIGNED_TO) {
                    analytics.assigneeChanged(currentRfiUid.uidString)
                } else {
                    // Without a loaded RFI the status falls back to VOID and the assignee,
                    // non-member and co-reviewer counts to 0.
                    analytics.editRfi(
                        rfiUid = currentRfiUid.uidString,
                        userRole = it.currentState.userMe?.userRole,
                        workflowRoles = it.currentState.userMe?.workflowRole,
                        status = it.currentState.rfi?.rfiDetailsModel?.status ?: RfiStatus.VOID,
                        attribute = it.attribute,
                        origin = it.currentState.editOrigin,
                        numberOfAssignees = it.currentState.rfi?.rfiDetailsModel?.assignees?.size ?: 0,
                        numberNonMemberAssignees = it.currentState.rfi?.mrUsersBallInCourt?.numberOfNonMembers() ?: 0,
                        numberOfCoReviewers = it.currentState.rfi?.coreviewersCollection?.size
                                ?: 0
                    )
                }
                Action.ReloadRfi
            }
    }

    /**
     * Writes the custom attribute, then always logs it under CUSTOM_ATTRIBUTES and emits
     * ReloadRfi, in arrival order like updateRfiItem.
     */
    private val updateCustomAttribute: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.UpdateCustomAttribute::class.java)
            .map {
                rfiRepository.updateCustomAttributes(
                    RfiUid(it.currentState.currentRfiUid.uid),
                    it.customAttribute,
                    it.currentState.rfiOperationIdentifierString
                )
                analytics.editRfi(
                    rfiUid = it.currentState.currentRfiUid.uid,
                    userRole = it.currentState.userMe?.userRole,
                    workflowRoles = it.currentState.userMe?.workflowRole,
                    status = it.currentState.rfi?.rfiDetailsModel?.status ?: RfiStatus.VOID,
                    attribute = RfiAttribute.CUSTOM_ATTRIBUTES,
                    origin = it.currentState.editOrigin,
                    numberOfAssignees = it.currentState.rfi?.rfiDetailsModel?.assignees?.size ?: 0,
                    numberNonMemberAssignees = it.currentState.rfi?.mrUsersBallInCourt?.numberOfNonMembers() ?: 0,
                    numberOfCoReviewers = it.currentState.rfi?.coreviewersCollection?.size ?: 0
                )
                Action.ReloadRfi
            }
    }

    /**
     * Only reports analytics; the location count is the size of the first list getRfiLocations
     * delivers.
     */
    private val locationsQueryForAnalytics: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.QueryLocationsAndSendAnalytics::class.java)
            .switchMap {
                // blockingFirst holds the effect thread until that first list arrives, and if the
                // source completes empty it throws inside switchMap.
                val numberOfLocationsIds = rfiRepository
                    .getRfiLocations(it.currentState.currentRfiUid)
                    .blockingFirst()
                analytics.editRfi(
                    rfiUid = it.currentState.currentRfiUid.uid,
                    userRole = it.currentState.userMe?.userRole,
                    workflowRoles = it.currentState.userMe?.workflowRole,
                    status = it.currentState.rfi?.rfiDetailsModel?.status ?: RfiStatus.VOID,
                    attribute = RfiAttribute.LBS_IDS,
                    origin = it.currentState.editOrigin,
                    numberOfLocations = numberOfLocationsIds.size,
                    numberOfAssignees = it.currentState.rfi?.rfiDetailsModel?.assignees?.size ?: 0,
                    numberNonMemberAssignees = it.currentState.rfi?.mrUsersBallInCourt?.numberOfNonMembers() ?: 0,
                    numberOfCoReviewers = it.currentState.rfi?.coreviewersCollection?.size ?: 0
                )
                // Wrapped in just because switchMap needs an Observable; NoAction leaves the edit
                // state as it was.
                Observable.just(Action.NoAction)
            }
    }

    private val createSingleRfiReport: (Observable<Effect>) -> Observable<Action> = { effectsBgThread ->
        effectsBgThread
            .ofType(Effect.CreateSingleRfiReport::class.java)
            .map {
                // An ID IN filter holding only the current uid limits the report to this RFI.
                val rfiFilter = RfiFilter(
                    field = FilterField.ID.field,
                    operator = FilterOperator.IN.operator,
                    value = it.currentState.currentRfiUid.uid
                )

                val details = it.currentState.rfi?.rfiDetailsModel
                // With customIdentifier "A-12" and title "Door" this gives "A-12-Door"; an empty
                // identifier gives "Door", and no loaded RFI gives "".
                val rfiIdentifier = (if (!details?.customIdentifier.isNullOrEmpty()) "${details?.customIdentifier}-" else "") + (details?.title ?: "")

                rfiRepository.createRfiReport(
                    it.currentState.rfiOperationIdentifierString,
                    rfiIdentifier,
                    it.rfiUidembedReferences,
                    filters = mutableListOf(rfiFilter)
                )
                // Logged right after the repository call returns, then ReloadRfi is emitted.
                analytics.createSignelReport(it.currentState.currentRfiUid.uid)

                Action.ReloadRfi
            }
    }

    /**
     * Must stay below the lambda properties: Kotlin initialises properties in declaration order,
     * so placed earlier it would capture null transformers. The list order is also the order in
     * which merge subscribes them.
     */
    private val effectToActionTransformers = listOf(
        fetchUserMeAndCurrentUser,
        fetchRfiDetails,
        createSingleRfiReport,
        updateRfiItem,
        updateCustomAttribute,
        locationsQueryForAnalytics
    )

    /**
     * Holds the same dependencies as the processor, so each create call returns a new processor
     * with its own transformer lambdas.
     */
    @Suppress("EXPERIMENTAL_PREVIEW_API_USAGE")
    class Factory @Inject constructor(
        private val rfiUserMeRepository: RfiUserMeRepository,
        private val rfiRepository: AcsRfiRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val analytics: AcsRfiAnalytics,
        private val flagBearer: AcsRfiFlagBearer
    ) {

        fun create(): EditRfiProcessor {
            return EditRfiProcessor(
                rfiUserMeRepository,
                rfiRepository,
                currentUserRepository,
                analytics,
                flagBearer
            )
        }
    }
}
