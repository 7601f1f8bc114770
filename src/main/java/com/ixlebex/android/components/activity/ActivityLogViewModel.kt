/*
 * Drives the activity log screen as a Mobius-style loop. Actions go through ActivityLogUpdater,
 * which returns a new State and may queue Effects and one-shot Events. ActivityLogProcessor turns
 * Effects into repository queries whose results come back as further Actions. Setting log entries
 * scans them for referenced entities and asks the processor to load those entities grouped by
 * type; isLoadingItemsData stays true until the resolved lookups arrive as SetReferencesData.
 * Users, roles and companies are requested through the LoadUsersData effect given at construction,
 * expanded attribute rows are tracked by a composed key, and paging or retry requests leave as
 * Events.
 */
package com.ixlebex.android.components.activity

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.domain.acsRfi.PGRfiListAndMissingCount
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.extensions.toPhotoModel
import com.ixlebex.android.domain.forms.getFormFieldEntityUidAndSchema
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.meetings.MeetingReferenceRepository
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.activityLog.ActivityLogEntry
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * Builds the expandedMap key from both ids, so the same attribute id under two entries is tracked
 * separately; entry "e1" with attribute "a2" gives "ent_e1_atr_a2".
 */
internal fun expandedKey(entryId: String, attributeId: String): String =
  "ent_${entryId}_atr_$attributeId"

/**
 * Starts from an empty State with LoadUsersData as the only initial effect. mainThreadCheck
 * defaults to comparing a thread with the main Looper's thread, and another predicate can be
 * passed in its place.
 */
class ActivityLogViewModel(
    processor: ActivityLogProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { thread -> thread == Looper.getMainLooper().thread }
) :
    MobiusViewModel<
            ActivityLogViewModel.Action,
            ActivityLogViewModel.Effect,
            ActivityLogViewModel.State,
            ActivityLogViewModel.State,
            ActivityLogViewModel.Event,
            >(
        State(),
        setOf(Effect.LoadUsersData),
        ActivityLogUpdater,
        processor,
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler,
        mainThreadCheck = mainThreadCheck
    ) {

    // Immutable screen state; every change goes through copy in the updater. The three user maps
    // hold the keys built in loadUsersData. isLoadingItemsData is true from a SetItems until the
    // next SetReferencesData.
    data class State(
        val items: List<ActivityLogEntry> = emptyList(),
        val referencesData: ReferencesData? = null,
        val usersMap: Map<String, UserModel.Build.User> = emptyMap(),
        val rolesMap: Map<String, UserModel.Build.Role> = emptyMap(),
        val companiesMap: Map<String, UserModel.Build.Company> = emptyMap(),
        val expandedMap: Map<String, Boolean> = emptyMap(),
        val activityLogLoadingState: ActivityLogLoadingState = ActivityLogLoadingState.IDLE,
        val isLoadingItemsData: Boolean = false
    ) {
        /**
         * Attributes that were never toggled have no key in expandedMap and count as collapsed.
         */
        fun isExpanded(entryId: String, attributeId: String): Boolean =
            this.expandedMap[expandedKey(entryId, attributeId)] ?: false
    }

    // Reducer. Each branch builds the next State from currentState and records effects and events
    // only through the builder; it does no I/O itself.
    object ActivityLogUpdater : NextUpdater<State, Action, Effect, Event> {
        override fun Next.Builder<State, Effect, Event>.next(
            action: Action
        ): State {
            // The when covers every Action subclass, so adding an Action requires a new branch
            // here.
            return when (action) {
                is Action.SetItems -> {
                    // Group the referenced ids by entity type so each type is loaded in one request
                    val map: MutableMap<RelationshipEntityType, MutableList<String>> = mutableMapOf()
                    // Only Item entries are scanned; other entry kinds add no ids.
                    action.items.forEach { item ->
                        when (item) {
                            is ActivityLogEntry.Item -> {
                                // Only Reference attributes carry an entity id; every other
                                // attribute kind is skipped.
                                item.attributes.forEach { attr ->
                                    when (attr) {
                                        is ActivityLogAttribute.Reference -> {
                                            // A list is created only on the first id of a type, so
                                            // every key in the map holds a non-empty list.
                                            // Duplicates are kept in encounter order: two
                                            // attributes referencing issue "i1" give ISSUE -> [i1,
                                            // i1].
                                            val list = map[attr.referencedType]
                                            if (list != null) {
                                                list += attr.referencedId
                                            } else {
                                                map[attr.referencedType] = mutableListOf(attr.referencedId)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                    // Emitted on every SetItems, even when no references were found. With an empty
                    // map, each source in the processor falls back to an empty result, so
                    // SetReferencesData still arrives and clears isLoadingItemsData.
                    addEffect(Effect.LoadReferencesData(map))
                    // items replaces the whole list instead of appending, so a caller adding a
                    // page must pass all entries. A null loading state keeps the current one.
                    currentState.copy(
                        items = action.items,
                        activityLogLoadingState = action.activityLogLoadingState ?: currentState.activityLogLoadingState,
                        isLoadingItemsData = true
                    )
                }
                is Action.ChangeExpanded -> {
                    // Collapsing stores false instead of removing the key; either way isExpanded
                    // then returns false.
                    currentState.copy(
                        expandedMap = currentState.expandedMap + (expandedKey(
                            action.entryId,
                            action.attributeId
                        ) to action.isExpanded)
                    )
                }
                // Retry changes no state; it only forwards a one-shot event.
                Action.NotifyTryAgain -> {
                    addEvent(Event.NotifyTryAgain)
                    currentState
                }
                Action.NotifyLoadNextPage -> {
                    // Next-page requests are dropped while the state is LOADING or ERROR, so a
                    // second request cannot start during a load. In ERROR, only NotifyTryAgain
                    // produces an event.
                    if (currentState.activityLogLoadingState == ActivityLogLoadingState.IDLE) {
                        addEvent(Event.NotifyLoadNextPage)
                    }
                    currentState
                }
                is Action.SetReferencesData -> {
                    // Replaces the lookups wholesale; lookups from the previous item set are not
                    // merged in.
                    currentState.copy(
                        referencesData = action.referencesData,
                        isLoadingItemsData = false
                    )
                }
                is Action.SetUsersData -> {
                    // All three maps are replaced together from one user query.
                    currentState.copy(
                        usersMap = action.usersMap,
                        rolesMap = action.rolesMap,
                        companiesMap = action.companiesMap
                    )
                }
            }
        }
    }

    // Maps the stream of Effects to a stream of Actions. Each Effect type is handled by its own
    // transformer below, and their outputs are merged in invoke.
    class ActivityLogProcessor @Inject constructor(
        private val referenceRepository: ReferenceRepository,
        private val submittalsRepository: GGSubmittalReferenceRepository,
        private val meetingReferenceRepository: MeetingReferenceRepository,
        private val sheetRepository: SheetListItemRepository,
        private val formRepository: FormRepository,
        private val scheduleReferenceRepository: ScheduleReferenceRepository,
        private val userRepository: UserRepository,
        private val photoRepository: GGPhotoRepository,
        @DbScheduler
        private val dbScheduler: Scheduler
    ) : Function1<Observable<Effect>, Observable<out Action>> {

        /**
         * switchMap drops the queries of an earlier LoadReferencesData when a newer one arrives,
         * so only references for the latest items are delivered.
         */
        private val loadReferencesData = { effects: Observable<Effect> ->
            effects.ofType(Effect.LoadReferencesData::class.java)
                .switchMap {
                    // combineLatest emits only after every source has emitted once, and again
                    // whenever any source emits, rebuilding all ten lookup maps each time. Types
                    // absent from referenceUids use Observable.just with an empty result, so they
                    // never hold the combination back. The schedule and photo sources are paired
                    // first and enter as the ninth source. If any source errors, onErrorReturnItem
                    // emits one SetReferencesData with every map empty and ends this inner stream;
                    // later effects still start new streams through switchMap.
                    Observables.combineLatest(
                        (if (it.referenceUids[RelationshipEntityType.ISSUE] != null) {
                            referenceRepository.getReferencedIssues(it.referenceUids[RelationshipEntityType.ISSUE]!!)
                                .toObservable()
                        } else {
                            Observable.just(
                                IssueListAndMissingCount(
                                    issueList = emptyList(),
                                    issuesMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.ASSET] != null) {
                            // The asset and RFI queries are used as returned, without
                            // toObservable, unlike the other repository calls.
                            referenceRepository.getReferencedAssets(it.referenceUids[RelationshipEntityType.ASSET]!!)
                        } else {
                            Observable.just(
                                AssetListAndMissingCount(
                                    assetList = emptyList(),
                                    assetsMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.RFI] != null) {
                            referenceRepository.getReferencedRfis(it.referenceUids[RelationshipEntityType.RFI]!!)
                        } else {
                            Observable.just(
                                PGRfiListAndMissingCount(
                                    rfiList = emptyList(),
                                    rfisMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.DOCUMENT_LINEAGE] != null) {
                            referenceRepository.getReferencedDocuments(it.referenceUids[RelationshipEntityType.DOCUMENT_LINEAGE]!!)
                                .toObservable()
                        } else {
                            Observable.just(
                                DocumentListAndMissingCount(
                                    documentList = emptyList(),
                                    documentsMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.SUBMITTAL] != null) {
                            submittalsRepository.getSubmittalReferencesForUids(it.referenceUids[RelationshipEntityType.SUBMITTAL]!!)
                                .toObservable()
                        } else {
                            Observable.just(
                                GGSubmittalListAndMissingCount(
                                    submittalList = emptyList(),
                                    submittalsMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.SHEET_LINEAGE] != null) {
                            sheetRepository.getSheetListItemsBySheetReferenceIds(it.referenceUids[RelationshipEntityType.SHEET_LINEAGE]!!)
                                .toObservable()
                        } else {
                            Observable.just(
                                SheetListAndMissingCount(
                                    sheetList = emptyList(),
                                    sheetsMissing = 0
                                )
                            )
                        }),
                        (if (it.referenceUids[RelationshipEntityType.FORM] != null) {
                            formRepository.fetchByUids(it.referenceUids[RelationshipEntityType.FORM]!!)
                                .toObservable()
                        } else {
                            // Forms have no missing count, so the fallback is an empty list.
                            Observable.just(emptyList())
                        }),
                        (if (it.referenceUids[RelationshipEntityType.FORM_FIELD] != null) {
                            // Form field references are grouped by form.
                            // getFormFieldEntityUidAndSchema splits each id into a form uid and a
                            // schema uid, so ids that split to (f1, s1) and (f1, s2) give f1 ->
                            // [s1, s2].
                            val map = HashMap<String, MutableList<String>>()
                            it.referenceUids[RelationshipEntityType.FORM_FIELD]!!.forEach {
                                val formFieldAndSchemaUid = it.getFormFieldEntityUidAndSchema()
                                val formUid = formFieldAndSchemaUid.first
                                val schemaUid = formFieldAndSchemaUid.second
                                val list = map[formUid]
                                if (list != null) {
                                    list.add(schemaUid)
                                } else {
                                    val schemaList = arrayListOf<String>()
                                    schemaList.add(schemaUid)
                                    map[formUid] = schemaList
                                }
                            }
                            // The grouping is copied into a HashMap with List values for the
                            // repository call.
                            formRepository.fetchByUidWithSchemaUid(HashMap<String, List<String>>(map)).toObservable()
                        } else {
                            Observable.just(emptyList())
                        }),
                        Observables.combineLatest(
                            (if (it.referenceUids[RelationshipEntityType.SCHEDULE_ACTIVITY] != null) {
                                scheduleReferenceRepository.getScheduleActivities(it.referenceUids[RelationshipEntityType.SCHEDULE_ACTIVITY]!!)
                                    .toObservable()
                            } else {
                                Observable.just(
                                    ScheduleActivityListAndMissingCount(
                                        scheduleActivityList = emptyList(),
                                        activitiesMissing = 0
                                    )
                                )
                            }),
                            (if (it.referenceUids[RelationshipEntityType.PHOTO] != null) {
                                // Photo ids are wrapped as GGPhotoUid. The result is turned into
                                // an Observable of lists, and each photo is converted with
                                // toPhotoModel.
                                photoRepository.fetchByUids(it.referenceUids[RelationshipEntityType.PHOTO]!!.map {
                                    GGPhotoUid(
                                        it
                                    )
                                })
                                    .observableList().map {
                                        it.map { it.toPhotoModel() }
                                    }
                            } else {
                                Observable.just(emptyList())
                            }),
                            { schedule, photos -> Pair(schedule, photos) }
                        ),
                        { issues,
                          assets,
                          rfis,
                          documents,
                          submittals,
                          sheets,
                          forms,
                          formFields,
                          schedulesApnPhotos ->
                            Action.SetReferencesData(
                                ReferencesData(
                                    issues.issueList.associateBy { it.uid.uidString },
                                    assets.assetList.associateBy { it.uid.uidString },
                                    rfis.rfiList.associateBy { it.uid },
                                    documents.documentList.associateBy(
                                        { it.lineageUrn ?: "" },
                                        { it.toDocumentDetailItem() }),
                                    submittals.submittalList.associateBy { it.uid },
                                    sheets.sheetList.associateBy { it.historySetUid },
                                    forms.associateBy { it.uid },
                                    formFields.associateBy { it.uid },
                                    schedulesApnPhotos.first.scheduleActivityList.associateBy { it.scheduleActivity.scheduleId + "-" + it.scheduleActivity.uniqueId },
                                    schedulesApnPhotos.second.associateBy { it.uid.uidString }
                                )
                            )
                        })
                        .onErrorReturnItem(
                            Action.SetReferencesData(
                                ReferencesData(
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap(),
                                    emptyMap()
                                )
                            )
                        )
                }

        }

        /**
         * switchMap restarts the user query for each LoadUsersData. Users are keyed by autodeskId;
         * companies and roles are keyed by memberGroupId, and those without one are dropped.
         */
        private val loadUsersData = { effects: Observable<Effect> ->
            effects.ofType(Effect.LoadUsersData::class.java)
                .switchMap {
                    userRepository.getUsers(
                        includeCompanies = true,
                        includeRoles = true
                    ).map {
                        val usersMap = it.filterIsInstance(UserModel.Build.User::class.java).associateBy { it.autodeskId }
                        // The null filter comes first, so the !! that follows cannot fail.
                        val companiesMap = it.filterIsInstance(UserModel.Build.Company::class.java).filter { it.memberGroupId != null }.associateBy { it.memberGroupId!!.uidString }
                        val rolesMap = it.filterIsInstance(UserModel.Build.Role::class.java).filter { it.memberGroupId != null }.associateBy { it.memberGroupId!!.uidString }
                        Action.SetUsersData(usersMap, rolesMap, companiesMap)
                    }.toObservable()
                }
        }

        /**
         * publish shares one subscription to the effects stream between both transformers, so
         * every effect reaches both ofType filters without subscribing upstream twice.
         */
        override fun invoke(effects: Observable<Effect>) = effects.publish {
                Observable.merge(it.compose(loadReferencesData), it.compose(loadUsersData))
        }

    }

    // Inputs to the updater: the item list and lookup results, expansion toggles, and paging or
    // retry requests.
    sealed class Action {
        /**
         * A null activityLogLoadingState leaves the current loading state unchanged.
         */
        data class SetItems(
            val items: List<ActivityLogEntry>,
            val activityLogLoadingState: ActivityLogLoadingState?
        ) : Action()

        data class SetReferencesData(val referencesData: ReferencesData) : Action()

        data class SetUsersData(
            val usersMap: Map<String, UserModel.Build.User>,
            val rolesMap: Map<String, UserModel.Build.Role>,
            val companiesMap: Map<String, UserModel.Build.Company>,
        ) : Action()

        data class ChangeExpanded(
            val entryId: String,
            val attributeId: String,
            val isExpanded: Boolean
        ) : Action()

        object NotifyTryAgain : Action()
        object NotifyLoadNextPage : Action()
    }

    sealed class Effect {
        /**
         * Ids to resolve, grouped by entity type, as collected by the SetItems branch.
         */
        data class LoadReferencesData(val referenceUids: Map<RelationshipEntityType, MutableList<String>>) : Effect()
        /**
         * Issued only as the initial effect of the view model.
         */
        object LoadUsersData : Effect()
    }

    // One-shot signals emitted through addEvent instead of being kept in State.
    enum class Event {
        NotifyLoadNextPage,
        NotifyTryAgain
    }

    // Lookup maps built in the processor. Issues, assets and photos are keyed by uidString,
    // documents by lineage URN with values converted to DocumentDetailItem, and sheets by
    // historySetUid. Schedule activities are keyed by scheduleId and uniqueId joined with "-", so
    // "s1" and "7" give "s1-7". When two results share a key, associateBy keeps the last one.
    data class ReferencesData(
        val issues: Map<String, IssueModel>,
        val assets: Map<String, UIAssetListModel>,
        val rfis: Map<String, PGRfiListModel>,
        val documents: Map<String, DocumentDetailItem>,
        val submittals: Map<String, GGSubmittalReferenceModel>,
        val sheets: Map<String, SheetListItem>,
        val forms: Map<String, FormModel>,
        val formFields: Map<String, FormModel>,
        val scheduleActivities: Map<String, ScheduleActivityReferenceModel>,
        val photos: Map<String, PhotoModel.GG>
    )

    // Creates view models with the UI scheduler and gives effects the IO scheduler.
    class Factory @Inject constructor(
        val processor: ActivityLogProcessor,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * The result is cast to T without checking modelClass, so this factory returns an
         * ActivityLogViewModel whatever class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ActivityLogViewModel(
                processor,
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler
            ) as T
    }
}
