/*
 * Resolves streams of uid lists into documents and sheet list items, and sends new references for
 * an RFI instance to the reference repository. Both read methods use switchMap, so a new uid list
 * cancels the lookup still running for the previous list. The document stream runs on the IO
 * scheduler, is delivered on the UI scheduler, and is shared among its subscribers. The sheet
 * stream sets no scheduler, so it runs wherever it is subscribed.
 */
package com.ixlebex.android.ggrfi.details.references

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import javax.inject.Inject

class AcsRfiReferenceRepository @Inject constructor(
    private val referenceRepo: ReferenceRepository,
    val sheetRepository: SheetListItemRepository,
    private val pgFoundationNetwork: PGFoundationNetwork,
    private val documentRepository: DocumentRepository,
    @param:AppContext private val context: Context,
    @param:UiScheduler private val uiScheduler: Scheduler,
    @param:IoScheduler private val bgScheduler: Scheduler
) {
    /**
     * The missing count compares sizes only: for 5 uids where the fetch returns 3 documents, it
     * reports 2 missing. replay(1).refCount() shares one upstream: a late subscriber gets the last
     * value at once, and the upstream is disposed when the last subscriber leaves.
     */
    fun getInMemoryDocuments(documentUids: Flowable<List<String>>): Flowable<DocumentListAndMissingCount> =
        documentUids
            .switchMap { docs ->
                documentRepository.fetchByUidsOrUrnsIncludingDeleted(docs)
                    .map { docList ->
                        DocumentListAndMissingCount(docList, docs.size - docList.size)
                    }
            }
            .subscribeOn(bgScheduler)
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()

    /**
     * An empty uid list emits an empty list at once. Otherwise toList emits only after every
     * per-uid lookup completes, so a lookup that never completes holds the list back. flatMap does
     * not keep uid order.
     */
    fun getInMemorySheetList(sheetsUids: Flowable<List<String>>): Flowable<List<SheetListItem>> =
        sheetsUids
            .switchMap { uidList ->
                Flowable.fromIterable(uidList)
                    .flatMap {
                        // An absent sheet becomes SheetListItem.EMPTY, and distinct() then keeps
                        // only one of any equal items, so several absent uids give a single EMPTY
                        // entry.
                        sheetRepository.getSheetListItemBySheetHistoryUid(SheetHistoryUid(it))
                            .map { sheetListItem ->
                                when (sheetListItem) {
                                    is Optional.Some -> sheetListItem.item
                                    else -> SheetListItem.EMPTY
                                }
                            }
                            .toFlowable(BackpressureStrategy.LATEST)
                    }
                    .distinct()
                    .toList()
                    .toFlowable()
            }

    /**
     * This call does not wait for a result: the callback ignores it, so failures are not reported
     * here. createdAt is the time of the call.
     */
    fun insertReferencesToRepository(references: List<Pair<String, ReferenceType>>, instanceUid: String) {
        // The request is built and sent even for an empty reference list. Items keep the order of
        // the input pairs.
        referenceRepo.createReferences(
            request = ReferenceRepository.CreateReferencesRequest.AcsRfi(
                instanceUid,
                references.map {
                    ReferenceRepository.ReferenceItem(
                        it.first,
                        it.second
                    )
                },
                createdAt = AbsoluteDateTime.now()
            ),
            legacyPushReferences = { /* no-op */ },
            forge = pgFoundationNetwork.forgeEnvironment
        )
    }
}
