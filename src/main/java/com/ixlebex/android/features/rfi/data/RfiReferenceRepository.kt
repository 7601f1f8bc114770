/*
 * Reads and writes the links between one RFI and its attached documents, snapshots and photos.
 * Each read method asks the reference DAO for references whose referrer is that RFI and maps the
 * emitted reference rows to full items through a lookup for each asset type, so the result emits
 * again whenever the references change. Each write changes the local DAO and makes a matching call
 * on the push item factory.
 */
package com.ixlebex.android.features.rfi.data

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.interfaces.RfiReferencedItem
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.AssetReference.AssetType
import com.ixlebex.android.dmodel.AssetReference.ReferrerType
import com.ixlebex.android.dmodel.AssetReferenceBundle
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.documents.extensions.toDomain
import com.ixlebex.android.documents.extensions.toRfiReference
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.extensions.toAsset
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RfiReferenceRepository(val app: IxleBexApp) {
    private val referenceDao = app.daoFactory.referenceDao

    private val pushItemFactory: PushItemFactory = app.pushItemFactory

    /**
     * This repository is built here over the document DAO, and only documents() uses it.
     */
    private val documentRepo = DocumentRepository(app.pgDatabase.documentDao)

    /**
     * Because of switchMap, each new reference list drops the lookup for the previous list, so
     * only documents for the latest list are emitted. subscribeOn runs the DAO query on the io
     * scheduler.
     */
    fun documents(projectUid: String, referrerUid: String): Flowable<List<Document>> =
            referenceDao.getReferences(
                    projectUid,
                    referrerUid,
                    ReferrerType.RFI,
                    AssetType.DOCUMENT)
                    .switchMap { (documentRepo.getByUids(projectUid, it.map { it.assetUid })) }
                    .subscribeOn(Schedulers.io())


    /**
     * A new CrudMapper is built for every emitted reference list, and the whole list is handed to
     * toAsset.
     */
    fun snapshots(projectUid: String, referrerUid: String): Flowable<List<Snapshot>> =
            referenceDao.getReferences(
                    projectUid,
                    referrerUid,
                    ReferrerType.RFI,
                    AssetType.SNAPSHOT)
                    .switchMap { it.toAsset(CrudMapper(app, Snapshot.EMPTY)) }
                    .subscribeOn(Schedulers.io())

    fun photos(projectUid: String, referrerUid: String): Flowable<List<Photo>> =
            referenceDao.getReferences(
                    projectUid,
                    referrerUid,
                    ReferrerType.RFI,
                    AssetType.PHOTO)
                    .switchMap {
                        // Deleted photos are fetched too, so a photo that is deleted after being
                        // referenced still appears here.
                        app.getProjectComponent(projectUid).photoRepository()
                                .fetchByUidsIncludingDeleted(it.map { it.assetUid })
                    }
                    .subscribeOn(Schedulers.io())

    // Resolves every referenced asset to its item and orders them newest first.
    fun getSortedRefs(projectUid: String, referrerUid: String): Flowable<List<RfiReferencedItem>> =
            referenceDao.getReferences(projectUid,
                    referrerUid,
                    ReferrerType.RFI).distinctUntilChanged()
                    .flatMap {
                        // distinctUntilChanged above skips this work when the DAO emits an equal
                        // list. Each asset is then looked up with blocking calls, so the list is
                        // built on the thread that emits the references, because this method sets
                        // no scheduler of its own.
                        val refs = mutableListOf<RfiReferencedItem>()
                        it.forEach {
                            val ref: RfiReferencedItem? = when (it.assetType) {
                                AssetType.PHOTO ->
                                    app.getProjectComponent(projectUid).photoRepository().fetchOptionalOneByUid(it.assetUid).blockingFirst().let {
                                        when (it) {
                                            is Optional.Some<*> -> it.item as Photo
                                            Optional.None -> null
                                        }
                                    }
                                AssetType.SNAPSHOT ->
                                    CrudMapper(app, Snapshot.EMPTY)
                                            .getOne(BasicSelection.`is`("uid", it.assetUid))
                                // When blockingGet returns null, the null-safe chain gives null
                                // and the reference is skipped.
                                AssetType.DOCUMENT ->
                                    app.pgDatabase.documentDao.getByUid(it.assetUid)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .blockingGet()?.toDomain()?.toRfiReference()
                                else -> null
                            }
                            // Null results are left out, so the list can be shorter than the
                            // reference list. They come from missing assets or from asset types
                            // other than the three handled above.
                            ref?.let { refs.add(it) }
                        }
                        // Items are ordered by epoch millis, largest first. For example, items
                        // created at 1000 and 2000 ms come out as 2000, then 1000. Lists of zero
                        // or one item are not sorted.
                        if (refs.size > 1) refs.sortByDescending { it.createdAt.toEpochMilli() }
                        // Each reference list gives exactly one resolved list.
                        Flowable.just(refs)
                    }

    /**
     * The DAO row is written first, and then the push bundle is built from the same four values.
     */
    fun insert(projectUid: String, rfiUid: String, assetType: AssetType, uid: String) {
        referenceDao.insert(projectUid, ReferrerType.RFI, rfiUid, assetType, uid)
        pushItemFactory.addRfiReference(AssetReferenceBundle(projectUid, rfiUid, assetType, uid))
    }

    /**
     * Unlike the other insert methods, this one calls the push factory before the DAO insert.
     */
    fun insert(assetReference: AssetReference) {
        pushItemFactory.addRfiReference(AssetReferenceBundle(assetReference))
        referenceDao.insert(assetReference)
    }

    /**
     * The whole list is passed to the DAO in one call, and then each reference gets its own push
     * call. An empty list makes no push calls.
     */
    fun insert(references: List<AssetReference>) {
        referenceDao.insert(references)
        for (ref in references) {
            pushItemFactory.addRfiReference(AssetReferenceBundle(ref))
        }
    }

    fun delete(assetReference: AssetReference) {
        referenceDao.delete(assetReference)
        pushItemFactory.deleteRfiReference(assetReference)
    }

    /**
     * Unlike the delete method above, this one also logs an analytics event tagged with the
     * project and RFI uids.
     */
    fun delete(projectUid: String, rfiUid: String, assetType: AssetType, uid: String) {
        referenceDao.delete(
                projectUid,
                ReferrerType.RFI,
                rfiUid,
                assetType,
                uid)
        pushItemFactory.deleteRfiReference(projectUid, rfiUid, assetType.name, uid)
        app.getProjectComponent(projectUid).analytics.rfi.logEvent("rfi.reference.remove", mapOf(Pair("project", projectUid), Pair("rfi", rfiUid)))
    }
}
