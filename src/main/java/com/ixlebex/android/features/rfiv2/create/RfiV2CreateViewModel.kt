/*
 * Backs the screen for creating or editing an RFI by holding the user's edits in relays and
 * turning them into derived streams for the UI. Title, question and manager edits go into behavior
 * relays with starting values, while attachment changes arrive as add or remove operations folded
 * into one reference list. The lists of photos, documents and snapshots are split from that list
 * and looked up in repositories on the background scheduler. The initial stored state is loaded
 * once and compared against the edits to report local changes. submit and delete run the
 * repository work and signal completion through one-shot completables; onCleared disposes every
 * subscription.
 */
package com.ixlebex.android.features.rfiv2.create

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.adapters.ThumbnailModel
import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.toAsset
import com.ixlebex.android.features.rfiv2.data.RfiV2Repository
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.features.rfiv2.helper.RfiV2PermissionHelper
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.features.snapshots.toThumbnailModel
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.functions.Function7
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import timber.log.Timber
import java.util.UUID

class RfiV2CreateViewModel(
    private val app: IxleBexApp,
    private val projectUid: String,
    private val mode: RfiV2CreateActivity.Mode,
    val rfiV2Uid: String,

    @VisibleForTesting
    private val rfiV2Repository: RfiV2Repository,

    @VisibleForTesting
    private val photoRepository: PhotoRepository = app.getProjectComponent(projectUid).photoRepository(),

    @VisibleForTesting
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),

    @VisibleForTesting
    private val bgScheduler: Scheduler = Schedulers.io()

) : ViewModel() {

    /**
     * Declared before rfiV2PermissionHelper because the helper reads userId, a getter over
     * preferences; property initializers run top to bottom, so a later declaration would still be
     * null there.
     */
    private val preferences = app.preferences

    private val rfiV2WithStatusDao = app.pgDatabase.rfiV2WithStatusDao

    private val rfiV2StatusDao = app.pgDatabase.rfiV2StatusDao

    private val userDao = app.pgDatabase.userDao

    private val userAssociationDao = app.pgDatabase.userOrGroupAssociationDao

    private val daoFactory = app.daoFactory

    private val referenceDao = daoFactory.referenceDao

    private val projectRepository = PGProjectRepository(app)

    private val documentRepo = DocumentRepository(app.pgDatabase.documentDao)

    /**
     * userId has no backing field, so passing it here reads the current preference value once, at
     * construction.
     */
    private val rfiV2PermissionHelper = RfiV2PermissionHelper(
        userId,
        projectUid,
        projectRepository,
        userAssociationDao,
        uiScheduler
    )

    /**
     * Owns the cached derived streams and every submit, delete and activity-result subscription;
     * onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    // The user's edits to title, question and managers
    private val titleSubject: BehaviorRelay<Optional<String>> = BehaviorRelay.createDefault(Optional.empty())

    /**
     * The default empty Optional lets combineLatest users such as canSubmit emit before the user
     * types anything.
     */
    private val questionSubject: BehaviorRelay<Optional<String>> = BehaviorRelay.createDefault(Optional.empty())

    /**
     * Starts as an empty list, so managerUids emits at once and canSubmit is false until a manager
     * is chosen.
     */
    private val managersSubject: BehaviorRelay<List<String>> = BehaviorRelay.createDefault(emptyList())

    /**
     * Cleared whenever removeAssetReference runs.
     */
    var pendingAssetRemovalUid: String? = null

    var pendingAssetRemovalType: AssetReference.AssetType? = null

    /*
    Changes to the references are emitted as add/remove operations, which are reduced with scan
    into the current list of references
    */
    private val referenceOperationsRelay: BehaviorRelay<ReferenceOperation> = BehaviorRelay.create()

    /**
     * A CompletableSubject completes only once, so a second successful submit signals nothing new
     * to existing or later subscribers.
     */
    private val submitCompleteSubject: CompletableSubject = CompletableSubject.create()

    private val deleteCompleteSubject: CompletableSubject = CompletableSubject.create()

    /**
     * Built lazily, only when snapshotItems first resolves snapshot references.
     */
    private val snapshotMapper: CrudMapper<Snapshot> by lazy { CrudMapper(app, Snapshot.EMPTY) }

    /**
     * defaultIfEmpty turns a missing RFI into an empty Optional, so firstOrError yields a value
     * instead of failing when no RFI is stored yet.
     */
    private val initialRfiV2WithStatus: Single<Optional<RfiV2WithStatusDao.RfiV2WithStatus>> =
        rfiV2WithStatusDao.get(rfiV2Uid)
            .map { RfiV2CreateViewModelInitialRfiV2WithStatus(it) }
            .defaultIfEmpty(Optional.empty())
            .toFlowable()
            .firstOrError()
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)

    /**
     * Only the first stored list is taken; firstOrError fails the zip in initialRfi if the source
     * ends without emitting.
     */
    private val initialReferences = referenceDao.getReferences(
        projectUid,
        rfiV2Uid,
        AssetReference.ReferrerType.RFI_V2
    ).firstOrError()
        .subscribeOn(bgScheduler)
        .observeOn(uiScheduler)

    private val initialManagers: Single<List<String>> = userAssociationDao
        .find(
            UserOrGroupAssociationEntity.ReferenceType.RFI_V2.toString(),
            rfiV2Uid,
            UserOrGroupAssociationEntity.AssociationType.MANAGER.toString(),
            UserOrGroupAssociationEntity.AssociatorType.USER.toString()
        )
        .map { RfiV2CreateViewModelInitialManagers(it) }
        .firstOrError()
        .subscribeOn(bgScheduler)
        .observeOn(uiScheduler)

    /**
     * Zip waits for all three lookups and fails if any of them fails. It is not cached here, so
     * hasLocalChanges and each submit subscribe to the sources again.
     */
    @VisibleForTesting
    val initialRfi: Single<InitialRfiState> =
        Single.zip(
            initialRfiV2WithStatus,
            initialManagers,
            initialReferences,
            Function3<Optional<RfiV2WithStatusDao.RfiV2WithStatus>, List<String>, List<AssetReference>, InitialRfiState> { rfi, uids, references -> InitialRfiState(rfi, uids, references) }
        )

    /**
     * The scan seed makes this emit an empty list as soon as it is subscribed, before any Add or
     * Remove arrives; each later operation is applied to the previous list.
     */
    val references: Flowable<List<AssetReference>> =
        referenceOperationsRelay
            .scan(emptyList<AssetReference>()) { assetRefs, operation -> RfiV2CreateViewModelReferences(assetRefs, operation) }
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    internal val title: Flowable<Optional<String>> =
        titleSubject.toFlowable(BackpressureStrategy.LATEST).toDistinctAndCached(disposables)

    internal val question: Flowable<Optional<String>> =
        questionSubject.toFlowable(BackpressureStrategy.LATEST).toDistinctAndCached(disposables)

    val photoReferences: Flowable<List<AssetReference>> =
        references.map { RfiV2CreateViewModelPhotoReferences(it) }

    /**
     * switchMap drops the previous lookup whenever the photo reference list changes, so only the
     * latest list's photos are shown.
     */
    val photos: Flowable<List<Photo>> =
        photoReferences.switchMap { photoReferences -> photoRepository.fetchByUidsIncludingDeleted(photoReferences.map { it.assetUid }) }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    val documentReferences: Flowable<List<AssetReference>> =
        references.map { RfiV2CreateViewModelDocumentReferences(it) }

    /**
     * subscribeOn moves the document lookup to the background scheduler before results are
     * delivered on the UI scheduler.
     */
    val documentItems: Flowable<List<DocumentDetailItem>> =
        documentReferences.switchMap { documentReferences -> documentRepo.getByUids(projectUid, documentReferences.map { it.assetUid }) }
            .map { RfiV2CreateViewModelDocumentItems(it) }
            .subscribeOn(bgScheduler)
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    val snapshotReferences: Flowable<List<AssetReference>> =
        references.map { RfiV2CreateViewModelSnapshotReferences(it) }

    /**
     * Each snapshot asset from the mapper is turned into a thumbnail model for the list adapter.
     */
    val snapshotItems: Flowable<List<ThumbnailModel>> =
        snapshotReferences.switchMap { refs -> refs.toAsset(snapshotMapper) }
            .map { it.map { snapshot -> snapshot.toThumbnailModel(app) } }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    private val managerUids: Flowable<List<String>> = managersSubject.toFlowable(BackpressureStrategy.LATEST).toDistinctAndCached(disposables)

    /**
     * observeOn(bgScheduler) puts the user lookup off the main thread, and switchMap cancels a
     * lookup that is still pending when the manager uids change.
     */
    val managerUserEntities: Flowable<List<UserEntity>> =
        managersSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(bgScheduler)
            .switchMap { uids ->
                userDao.fetchByUserIds(uids)
            }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * Emits only after the helper's admin flag and default manager list have each produced a
     * value.
     */
    val managerState: Flowable<ManagerState> =
        Flowable
            .combineLatest(
                rfiV2PermissionHelper.isAdminOrDefaultManager,
                rfiV2PermissionHelper.defaultManagers,
                managerUids,
                Function3<Boolean, List<UserEntity>, List<String>, ManagerState> { isAdmin, defaultManagers, currentlySelectedManagers ->
                    ManagerState(isAdmin, defaultManagers, currentlySelectedManagers)
                }
            )
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    // Whether the current user is an admin or a default manager
    private val isAdminOrDefaultManager = rfiV2PermissionHelper.isAdminOrDefaultManager

    /**
     * A DRAFT can always be deleted. A DRAFT_WITH_MANAGER needs EDIT mode plus either admin or
     * default-manager rights or the current user in the selected managers; for example, a
     * non-admin in EDIT mode with managers [u1] can delete only when userId is u1.
     */
    val canDelete: Flowable<Boolean> =
        Flowable.combineLatest(
            rfiV2StatusDao.getRfiV2Status(rfiV2Uid),
            rfiV2PermissionHelper.isAdminOrDefaultManager,
            managerUids,
            Function3<RfiV2StatusBucket, Boolean, List<String>, Boolean> { statusBucket, isAdminOrDefaultManager, managerUids ->
                val isManager = managerUids.any { it == userId }
                // Any other status bucket yields false.
                statusBucket == RfiV2StatusBucket.DRAFT ||
                        (statusBucket == RfiV2StatusBucket.DRAFT_WITH_MANAGER && (isAdminOrDefaultManager || isManager) && mode == RfiV2CreateActivity.Mode.EDIT)
            }
        ).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    val submitComplete: Completable = submitCompleteSubject

    val deleteComplete: Completable = deleteCompleteSubject

    /**
     * All three must be present: a title "A" with an empty question gives false, as does any title
     * and question with no managers.
     */
    private val canSubmit: Flowable<Boolean> =
        Flowable.combineLatest(
            title,
            question,
            managerUids,
            Function3<Optional<String>, Optional<String>, List<String>, Boolean> { title, question, managers ->
                title.orElse("").isNotEmpty() && question.orElse("").isNotEmpty() && managers.isNotEmpty()
            }
        ).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * isRfiManager is true only when the current user is among the selected manager uids.
     */
    val saveButtonState: Flowable<SaveButtonState> =
        Flowable.combineLatest(
            isAdminOrDefaultManager,
            managerUids,
            canSubmit,
            Function3<Boolean, List<String>, Boolean, SaveButtonState> { isAdminOrDefaultManager, managerUids, canSubmit ->
                SaveButtonState(isAdminOrDefaultManager, managerUids.any { it == userId }, canSubmit)
            }
        ).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * Stays silent until initialRfi has loaded, since combineLatest needs a value from every
     * source.
     */
    val hasLocalChanges: Flowable<Boolean> =
        Flowable.combineLatest(
            initialRfi.toFlowable(),
            title,
            question,
            managerUids,
            references,
            Function5<InitialRfiState, Optional<String>, Optional<String>, List<String>, List<AssetReference>, Boolean> { initialRfi, title, question, managers, references ->
                val titleChanged = initialRfi.rfi.orElse(null)?.rfiV2Entity?.title != title.orElse(null)

                val questionChanged = initialRfi.rfi.orElse(null)?.rfiV2Entity?.question != question.orElse(null)

                // An empty initial manager set never counts as a change
                val managersChanged = initialRfi.managerUids.toSet().run { isNotEmpty() && this != managers.toSet() }

                // Comparing sets ignores order and duplicates, so reordering attachments is not a
                // change.
                val referencesChanged = initialRfi.references.toSet() != references.toSet()

                // Starting with managers {u1}, selecting {u1, u2} makes managersChanged true;
                // starting with no managers, any selection leaves it false.
                titleChanged || questionChanged || managersChanged || referencesChanged
            }
        ).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    val userId: String get() = preferences.currentUserId.orEmpty()

    val imageRequestHandler: ImageRequestHandler by lazy { app.getProjectComponent(projectUid).imageRequestHandler }

    /**
     * Each call builds a new stream and registers it in disposables, so every submit adds one.
     */
    private fun getStatusUid(status: RfiV2StatusBucket): Flowable<UUID> =
        rfiV2StatusDao
            .find(projectUid, status)
            .map { RfiV2CreateViewModelStatusUid(it) }
            .toDistinctAndCached(disposables)

    fun setTitle(title: String?) {
        titleSubject.accept(Optional.of(title))
    }

    fun setQuestion(question: String?) {
        questionSubject.accept(Optional.of(question))
    }

    fun setManagers(uids: List<String>) {
        managersSubject.accept(uids)
    }

    /**
     * Emits a Remove for just this one uid; the scan in references applies it.
     */
    fun removeAssetReference(assetUid: String) {
        pendingAssetRemovalUid = null
        pendingAssetRemovalType = null
        referenceOperationsRelay.accept(ReferenceOperation.Remove(listOf(assetUid)))
    }

    /**
     * The repository delete runs on the background scheduler; on success deleteComplete completes,
     * and on error the failure is only logged, so deleteComplete never completes.
     */
    fun delete() {
        disposables += Single.just(rfiV2Uid)
            .map { rfiV2Repository.delete(it) }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .subscribe({ deleteCompleteSubject.onComplete() }, Timber.Forest::e)
    }

    /**
     * Every source here is a live stream, so only the first combined value is taken and
     * createOrUpdate runs once, after all seven have emitted.
     */
    fun submit(status: RfiV2StatusBucket) {
        // If any source never emits, for example when no status uid is found for the bucket,
        // createOrUpdate is never called and submitComplete stays pending.
        disposables += Flowable
            .combineLatest(
                initialRfi.toFlowable(),
                title,
                question,
                managerUids,
                getStatusUid(status),
                references,
                isAdminOrDefaultManager,
                Function7<InitialRfiState, Optional<String>, Optional<String>, List<String>, UUID, List<AssetReference>, Boolean, CreateRequestFields> { initialRfi, title, question, managerUids, statusUid, references, isAdminOrDefaultManager ->
                    CreateRequestFields(
                        initialRfi,
                        userId,
                        rfiV2Uid,
                        status,
                        title.orElse(null),
                        question.orElse(null),
                        // Managers are only sent when the user is an admin or default manager
                        if (isAdminOrDefaultManager) managerUids else null,
                        statusUid,
                        references
                    )
                }
            )
            .take(1)
            .observeOn(bgScheduler)
            .map {
                // Runs on the background scheduler because of the observeOn just before the map;
                // an error here is logged and submitComplete is not completed.
                rfiV2Repository.createOrUpdate(
                    it.initialRfi,
                    it.userId,
                    it.rfiV2Uid,
                    it.title,
                    it.question,
                    it.managerUids,
                    it.statusUid,
                    it.references
                )
            }
            .observeOn(uiScheduler)
            .subscribe(
                { submitCompleteSubject.onComplete() },
                Timber.Forest::e
            )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Photo capture result
            1111 -> {
                // A missing extra yields an empty uid rather than null.
                val photoUid = data?.getStringExtra("INTENT_ARG_PHOTO_UID").orEmpty()
                // firstElement applies the handling to the reference list current at this moment
                // only, not to later changes.
                disposables += references
                    .firstElement()
                    .map { RfiV2CreateViewModelRemovePhotoReference(photoUid, this@RfiV2CreateViewModel)(it) }
                    .subscribeOn(bgScheduler)
                    .observeOn(uiScheduler)
                    .subscribe(
                        { },
                        Timber.Forest::e
                    )
            }
        }
    }

    /**
     * Wraps each uid in an AssetReference for this RFI with the given asset type, then uses the
     * list overload.
     */
    fun onReferencesSelectedForAssociation(referenceUids: Collection<String>, assetType: AssetReference.AssetType) {
        onReferencesSelectedForAssociation(
            referenceUids.map {
                AssetReference(
                    projectUid,
                    AssetReference.ReferrerType.RFI_V2,
                    rfiV2Uid,
                    assetType,
                    it
                )
            }
        )
    }

    /**
     * Emits one Add carrying the whole list, so the references scan sees the batch as a single
     * operation.
     */
    fun onReferencesSelectedForAssociation(list: List<AssetReference>) {
        referenceOperationsRelay.accept(ReferenceOperation.Add(list))
    }

    /**
     * Disposing first stops the streams before the helper releases its own resources.
     */
    override fun onCleared() {
        disposables.clear()
        rfiV2PermissionHelper.clear()
        super.onCleared()
    }

    /**
     * The requested model class is not checked; this always builds an RfiV2CreateViewModel,
     * leaving the repository and scheduler parameters at their defaults.
     */
    class Factory constructor(
        private val app: IxleBexApp,
        private val projectUid: String,
        private val mode: RfiV2CreateActivity.Mode,
        private val rfiV2Uid: String,
        private val rfiV2Repository: RfiV2Repository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST", "OverridingDeprecatedMember")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RfiV2CreateViewModel(app, projectUid, mode, rfiV2Uid, rfiV2Repository) as T
    }

    /**
     * Fields passed to the repository when the RFI is created or updated.
     */
    data class CreateRequestFields(
        val initialRfi: InitialRfiState,
        val userId: String,
        val rfiV2Uid: String,
        val status: RfiV2StatusBucket,
        val title: String?,
        val question: String?,
        val managerUids: List<String>?,
        val statusUid: UUID,
        val references: List<AssetReference>
    )

    /**
     * Remove carries asset uids while Add carries full references; both are fed through
     * referenceOperationsRelay.
     */
    sealed class ReferenceOperation {
        data class Remove(
            val assetReferenceUids: List<String>
        ) : ReferenceOperation()

        data class Add(
            val assetReferences: List<AssetReference>
        ) : ReferenceOperation()
    }

    /**
     * currentlySelectedManagers holds uids, while defaultManagers holds user entities from the
     * permission helper.
     */
    data class ManagerState(val isAdminOrDefaultManager: Boolean, val defaultManagers: List<UserEntity>, val currentlySelectedManagers: List<String>)

    data class SaveButtonState(
        val isAdminOrDefaultManager: Boolean,
        val isRfiManager: Boolean,
        val canSubmit: Boolean
    )

    /**
     * rfi is empty when no stored RFI exists; the manager uids and references still come from
     * their own lookups.
     */
    data class InitialRfiState(
        val rfi: Optional<RfiV2WithStatusDao.RfiV2WithStatus>,
        val managerUids: List<String>,
        val references: List<AssetReference>
    )
}
