/*
 * Builds the reactive data streams for one RFI detail screen. Question data combines the RFI
 * record, four user-role lists and the photos, snapshots and documents it references. Answer data
 * holds the answer, if there is one, with that answer's own references. Sheet data holds related
 * sheet locations. Each public stream does its work on the background scheduler and delivers on
 * the UI scheduler. Each replays its last value to later subscribers and keeps its upstream
 * connection in a shared CompositeDisposable, which onCleared clears. The Factory builds this
 * ViewModel with the default schedulers.
 */
package com.ixlebex.android.features.rfiv2.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.toAsset
import com.ixlebex.android.features.rfiv2.data.RfiV2AnswerDao
import com.ixlebex.android.features.rfiv2.data.RfiV2DetailDao
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.android.room.entities.SheetEntity
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * uiScheduler defaults to the Android main thread and bgScheduler to the RxJava io pool; Factory
 * passes neither, so it always gets these defaults.
 */
class RfiV2DetailViewModel(
    private val app: IxleBexApp,
    private val projectUid: String,
    private val rfiV2Uid: String,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val bgScheduler: Scheduler = Schedulers.io()
) : ViewModel() {

    /**
     * Holds the connections opened by autoConnect in questionData, answerData and sheetData;
     * clearing it is the only thing that stops those upstreams.
     */
    private val disposables = CompositeDisposable()
    private val dao = app.pgDatabase.rfiV2DetailDao
    private val answerDao = app.pgDatabase.rfiV2AnswerDao
    private val userDao = app.pgDatabase.userOrGroupAssociationDao
    private val referenceDao = app.daoFactory.referenceDao
    private val sheetDao = app.pgDatabase.sheetDao
    private val documentRepo = DocumentRepository(app.pgDatabase.documentDao)
    /**
     * Comes from the component for projectUid, so photo lookups are made within that project.
     */
    private val photoRepository = app.getProjectComponent(projectUid).photoRepository()
    /**
     * Shared by rfiDocuments and answerDocuments: maps each reference to its assetUid and loads
     * those documents for this project.
     */
    private val getDocumentsByReference = { references: List<AssetReference> ->
        documentRepo.getByUids(projectUid, references.map { it.assetUid })
    }

    /**
     * combineLatest emits nothing until all six sources have emitted once; if rfi() never emits,
     * no QuestionData appears. After that, a change in any source re-emits. replay(1) with
     * autoConnect(1) connects on the first subscriber and replays the last value to later ones.
     * Every call builds and connects a new chain.
     */
    fun questionData(): Flowable<QuestionData> =
        Flowable.combineLatest(
            rfi(),
            managers(),
            reviewers(),
            ballInCourt(),
            watchers(),
            references(
                rfiPhotos(),
                rfiSnapshots(),
                rfiDocuments()
            ),
            { rfi, managers, reviewers, ballInCourt, watchers, references ->

                QuestionData(
                    rfi,
                    managers,
                    reviewers,
                    ballInCourt,
                    watchers,
                    references
                )
            }
        )
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1, { disposables.add(it) })
            .subscribeOn(bgScheduler)


    fun answerData(): Flowable<AnswerData> =
        answer()
            .switchMap {
                val answer = if (it.isPresent) it.get() else null

                // With no answer, an empty References is emitted at once, with no reference
                // queries.
                if (answer == null) {
                    Flowable.just(
                        AnswerData(
                            answer,
                            References()
                        )
                    )
                } else {
                    val answerUid = answer.answer.uid.toString()

                    // zip pairs the n-th emission of each source. If photos emit twice while
                    // documents emit once, the second photo list waits for a second document list.
                    // switchMap drops this zip whenever answer() emits again.
                    Flowable.zip(
                        answerPhotos(answerUid),
                        answerSnapshots(answerUid),
                        answerDocuments(answerUid),
                        { photos, snapshots, documents ->
                            AnswerData(
                                answer,
                                References(
                                    photos,
                                    snapshots,
                                    documents
                                )
                            )
                        })
                }
            }
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1, { disposables.add(it) })
            .subscribeOn(bgScheduler)

    /**
     * Wraps each sheet list in SheetData, with the same threading and replay as the other public
     * streams.
     */
    fun sheetData(): Flowable<SheetData> =
        sheetLocations()
            .map { SheetData(it) }
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1, { disposables.add(it) })
            .subscribeOn(bgScheduler)

    private fun rfi(): Flowable<RfiV2DetailDao.Model> =
        dao.find(rfiV2Uid)

    /**
     * Turns an absent result into Optional.empty(), so answerData still emits rather than
     * completing with no value.
     */
    private fun answer(): Flowable<Optional<RfiV2AnswerDao.Answer>> =
        answerDao.findByRfi(rfiV2Uid)
            .map { Optional.of(it) }
            .defaultIfEmpty(Optional.empty())
            .toFlowable()

    /**
     * The four role queries pass the same first, second and fourth arguments and differ only in
     * the role string.
     */
    private fun managers(): Flowable<List<UserEntity>> =
        userDao.find("RFI_V2", rfiV2Uid, "MANAGER", "USER")

    private fun reviewers(): Flowable<List<UserEntity>> =
        userDao.find("RFI_V2", rfiV2Uid, "REVIEWER", "USER")

    private fun ballInCourt(): Flowable<List<UserEntity>> =
        userDao.find("RFI_V2", rfiV2Uid, "BALL_IN_COURT", "USER")

    /**
     * sortedBy is stable, so watchers with equal first names keep the order the DAO returned.
     */
    private fun watchers(): Flowable<List<UserEntity>> =
        userDao.find("RFI_V2", rfiV2Uid, "WATCHER", "USER")
            .map { it.sortedBy { it.firstName } }

    /**
     * Every source must emit, even an empty list, before any References is produced; later updates
     * re-emit with the latest of each list.
     */
    private fun references(
        photos: Flowable<List<Photo>>,
        snapshots: Flowable<List<Snapshot>>,
        documents: Flowable<List<Document>>
    ) =
        Flowable.combineLatest(
            photos,
            snapshots,
            documents,
            { photos, snapshots, documents ->
                References(
                    photos,
                    snapshots,
                    documents
                )
            }
        )

    private fun sheetLocations(): Flowable<List<SheetEntity>> =
        sheetDao.mostRecentSheetsRelatedToRfiV2(rfiV2Uid)

    /**
     * Each new list of photo references replaces the previous fetch, because switchMap disposes
     * it.
     */
    private fun rfiPhotos(): Flowable<List<Photo>> =
        referenceDao.getReferences(
            referrerUid = rfiV2Uid,
            referrerType = AssetReference.ReferrerType.RFI_V2,
            assetType = AssetReference.AssetType.PHOTO
        ).switchMap { photoRepository.fetchByUidsIncludingDeleted(it.map(AssetReference::assetUid)) }

    /**
     * Builds a new CrudMapper for each reference list and maps the references to Snapshot objects
     * through toAsset.
     */
    private fun rfiSnapshots(): Flowable<List<Snapshot>> =
        referenceDao.getReferences(
            referrerUid = rfiV2Uid,
            referrerType = AssetReference.ReferrerType.RFI_V2,
            assetType = AssetReference.AssetType.SNAPSHOT
        ).switchMap { it.toAsset(CrudMapper(app, Snapshot.EMPTY)) }

    private fun rfiDocuments(): Flowable<List<Document>> =
        referenceDao.getReferences(
            referrerUid = rfiV2Uid,
            referrerType = AssetReference.ReferrerType.RFI_V2,
            assetType = AssetReference.AssetType.DOCUMENT
        ).switchMap(getDocumentsByReference)

    /**
     * The answer streams repeat the RFI reference queries, but use the answer's uid and the
     * RFI_V2_ANSWER referrer type.
     */
    private fun answerPhotos(answerUid: String): Flowable<List<Photo>> =
        referenceDao.getReferences(
            referrerUid = answerUid,
            referrerType = AssetReference.ReferrerType.RFI_V2_ANSWER,
            assetType = AssetReference.AssetType.PHOTO
        ).switchMap { photoRepository.fetchByUidsIncludingDeleted(it.map(AssetReference::assetUid)) }

    private fun answerSnapshots(answerUid: String): Flowable<List<Snapshot>> =
        referenceDao.getReferences(
            referrerUid = answerUid,
            referrerType = AssetReference.ReferrerType.RFI_V2_ANSWER,
            assetType = AssetReference.AssetType.SNAPSHOT
        ).switchMap { it.toAsset(CrudMapper(app, Snapshot.EMPTY)) }

    private fun answerDocuments(answerUid: String): Flowable<List<Document>> =
        referenceDao.getReferences(
            referrerUid = answerUid,
            referrerType = AssetReference.ReferrerType.RFI_V2_ANSWER,
            assetType = AssetReference.AssetType.DOCUMENT
        ).switchMap(getDocumentsByReference)

    /**
     * clear disposes the held connections but leaves the container usable; it runs before the
     * superclass cleanup.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Emitted only once every field has a value, so none of these lists is a placeholder.
     */
    data class QuestionData(
        val model: RfiV2DetailDao.Model,
        val managers: List<UserEntity>,
        val reviewers: List<UserEntity>,
        val ballInCourt: List<UserEntity>,
        val watchers: List<UserEntity>,
        val references: References
    )

    /**
     * answer is null only in the no-answer case, which always pairs it with an empty References.
     */
    data class AnswerData(
        val answer: RfiV2AnswerDao.Answer?,
        val references: References
    )

    data class SheetData(val sheetLocations: List<SheetEntity>)

    /**
     * The all-empty defaults let the no-answer case of answerData build References() with no
     * arguments.
     */
    data class References(
        val photos: List<Photo> = emptyList(),
        val snapshots: List<Snapshot> = emptyList(),
        val documents: List<Document> = emptyList()
    )

    class Factory(
        private val app: IxleBexApp,
        private val projectUid: String,
        private val rfiV2Uid: String
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: create returns an RfiV2DetailViewModel whatever modelClass is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RfiV2DetailViewModel(
                app,
                projectUid,
                rfiV2Uid
            ) as T
    }
}
