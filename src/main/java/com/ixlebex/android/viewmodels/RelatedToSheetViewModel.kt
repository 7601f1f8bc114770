/*
 * Gathers everything linked to one sheet (other sheets, documents and RFIs) and exposes it as
 * reactive streams for a "related items" button and dialog. Each value pushed into
 * relatedItemsSubject reruns all three lookups on the IO scheduler and delivers one RelatedItems
 * bundle on the main thread. That bundle feeds the count and visibility streams, is cached in
 * currentData for analytics, and turns on the enabled flag. reloadQuery starts a new load, the
 * dialog callbacks drive relatedItemType, and onCleared tears down the shared upstream connection.
 */
package com.ixlebex.android.viewmodels

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.RelatedToSheetAnalytics
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.fragments.RelatedToSheetFragment
import com.ixlebex.android.helpers.ProjectRfiHelper
import com.ixlebex.android.repository.DocumentRepository
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class RelatedToSheetViewModel(private val app: Application, private val projectUid: String, private val sheetUid: String) : AndroidViewModel(app) {

    /**
     * Analytics are taken from the project component looked up by the raw string uid, while
     * projectComponent below is looked up with a ProjectUid wrapper.
     */
    private val analytics: RelatedToSheetAnalytics = IxleBexApp.getApp(app).getProjectComponent(projectUid).analytics.related

    /**
     * Starts at ALL; onMorePressed narrows it to one category, and back, dismiss and cancel all
     * return it to ALL.
     */
    private val relatedItemTypeSubject = BehaviorSubject.createDefault(RelatedItemType.ALL)
    val relatedItemType: Observable<RelatedItemType> = relatedItemTypeSubject
    /**
     * Seeded with sheetUid so the first subscriber triggers a load at once; the emitted value is
     * ignored by the map, and each later onNext only serves as a reload trigger.
     */
    private val relatedItemsSubject = BehaviorSubject.createDefault(sheetUid)

    private val daoFactory: DaoFactory by lazy { (app as IxleBexApp).daoFactory }
    private val pgDatabase: PGDatabase = IxleBexApp.getApp(app).pgDatabase
    private val documentRepo = DocumentRepository(pgDatabase.documentDao)
    private val projectComponent: ProjectComponent = IxleBexApp.getApp(app).getProjectComponent(ProjectUid(projectUid))
    private val projectRfiHelper: ProjectRfiHelper = projectComponent.projectRfiHelper

    /**
     * Stays false until a load finishes and is set false again by reloadQuery, so the UI can block
     * interaction while the data is stale.
     */
    private val isRelatedItemsEnabledSubject = BehaviorSubject.createDefault(false)

    val isRelatedItemsEnabled: Observable<Boolean> = isRelatedItemsEnabledSubject

    /**
     * Latest loaded bundle; it is null before the first load and between reloadQuery and the next
     * result, and both analytics calls check for that.
     */
    private var currentData: RelatedItems? = null

    val relatedItems: Observable<RelatedItems> = relatedItemsSubject
            .observeOn(Schedulers.io())
            .map {
                // The three lookups run one after another on the same IO thread, and each blocks
                // until its own result is ready.
                RelatedItems(
                        sheets = getSheetItems(),
                        documents = getDocumentItems(),
                        rfis = getRfiItems()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { data -> currentData = data }
            .doOnNext { isRelatedItemsEnabledSubject.onNext(true) }
            .replay(1)
            .autoConnect(1) { autoConnectDisposable = it }

    //We need to dispose if we have started auto connect
    private var autoConnectDisposable: Disposable? = null

    /**
     * Total across categories, e.g. 2 sheets, 1 document and 0 RFIs gives 3.
     */
    val relatedItemsCount: Observable<Int> = relatedItems
            .map { it.sheets.size + it.documents.size + it.rfis.size }

    /**
     * distinctUntilChanged means a reload that keeps the count above zero does not log the appear
     * event again; only a change from hidden to visible does.
     */
    val isRelatedItemsVisible: Observable<Boolean> = relatedItemsCount
            .map { it > 0 }
            .distinctUntilChanged()
            .doOnNext {
                // currentData is set by an earlier doOnNext in the same main-thread chain, so it
                // is normally already filled when this runs.
                if (it && currentData != null)
                    analytics.relatedItemsButtonAppear(currentData!!)
            }
            .replay(1)
            .autoConnect()


    /**
     * Disposing the auto-connect subscription stops any reload still running on the IO thread.
     */
    override fun onCleared() {
        autoConnectDisposable?.dispose()
        super.onCleared()
    }

    /**
     * The fragment is shown even if no data has arrived yet; only the analytics event depends on
     * currentData.
     */
    fun onClickRelatedToSheet(fragmentManager: FragmentManager) {
        RelatedToSheetFragment.newInstance(sheetUid, projectUid)
                .show(fragmentManager, "related_fragment_tag")

        if (currentData == null)
            Timber.e("Related to sheet clicked before data loaded")
        else
            analytics.relatedItemsButtonClicked(currentData!!)
    }

    /**
     * The flag and cache are cleared before re-emitting, so any UI reading them sees the stale
     * state before the new query starts.
     */
    fun reloadQuery() {
        isRelatedItemsEnabledSubject.onNext(false)
        currentData = null
        relatedItemsSubject.onNext(sheetUid)

    }

    fun onBackPressed() {
        relatedItemTypeSubject.onNext(RelatedItemType.ALL)
    }

    fun onDialogDismissed() {
        relatedItemTypeSubject.onNext(RelatedItemType.ALL)
    }

    fun onDialogCanceled() {
        relatedItemTypeSubject.onNext(RelatedItemType.ALL)
    }

    fun onMorePressed(itemType: RelatedItemType) {
        relatedItemTypeSubject.onNext(itemType)
    }

    /**
     * Selects sheets whose uid is the linked_to value of a link annotation where either sheet_uid
     * or linked_to equals this sheet, sorted by title ignoring case.
     */
    private fun getSheetItems(): List<RelatedAdapterItem> {
        val sheets = CrudMapper(app, Sheet.EMPTY)
                .getAll(
                        SqlQuery.withWhere(
                                SubSelection.`in`(
                                        "uid", "annotations",
                                        SqlQuery.withWhere(
                                                BasicConjunction.and(
                                                        BasicSelection.`is`("type", "link"),
                                                        BasicConjunction.or(BasicSelection.`is`("sheet_uid", sheetUid), BasicSelection.`is`("linked_to", sheetUid))))
                                                .projectionFromColumns("linked_to"))).order(
                                BasicOrder.ascCollateNocase("title")))

        return sheets.map { RelatedAdapterItem(sheet = it, linkMode = "sheet") }
    }

    /**
     * Blocks the calling IO thread until the first document list is emitted.
     */
    private fun getDocumentItems(): List<RelatedAdapterItem> {

        val attachments = getDocsRelatedToSheet()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .blockingFirst()

        return attachments.map { RelatedAdapterItem(attachment = it, linkMode = "attachment") }
    }

    /**
     * References are read once when the Flowable is built, and each emitted document list is then
     * filtered against that same set, keeping the repository's order.
     */
    private fun getDocsRelatedToSheet(): Flowable<List<Document>> {
        val references = daoFactory.referenceDao.getReferrerAndLinkedToUidsForSheet(sheetUid)

        return documentRepo.getDocumentNamespacedFiles(projectUid).map { attachments ->
            val documents = mutableListOf<Document>()
            attachments.forEach {
                if (references.contains(it.uid)) {
                    documents.add(it)
                }
            }

            return@map documents
        }
    }

    /**
     * The project's RFI version is resolved synchronously and picks the source: the Room-backed v2
     * DAO or the legacy SQL tables.
     */
    private fun getRfiItems(): List<RelatedAdapterItem> {

        return if (projectRfiHelper.hasRfiV2().blockingFirst())
            getRfiV2Items()
        else
            getRfiV1Items()

    }

    /**
     * Unlike the sheet query, this matches only annotations whose sheet_uid is this sheet. The
     * inner join drops RFIs whose status has no row in rfi_labels, and newest numbers come first.
     */
    private fun getRfiV1Items(): List<RelatedAdapterItem> {
        val db = (app as IxleBexApp)
                .getDb()
                .readableDb()

        val relatedRfis = mutableListOf<RelatedAdapterItem>()
        val cursor = db.query("""
                SELECT rfi.*, rfi_labels.color, rfi_labels.label
                FROM rfi
                INNER JOIN rfi_labels ON rfi.status = rfi_labels.uid
                WHERE rfi.uid IN (SELECT linked_to FROM annotations WHERE type = ? AND sheet_uid = ?)
                ORDER BY rfi.num DESC""", arrayOf("link", sheetUid))

        try {
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val rfi = DbRfi.fromCursorCompat(cursor).toDomain()
            val color = cursor.getString(cursor.getColumnIndex("color"))
            val label = cursor.getString(cursor.getColumnIndex("label"))
            val rfiWithLabel = RfiWithLabel(rfi, color, label)
            relatedRfis.add(RelatedAdapterItem(rfiWithLabel = rfiWithLabel, linkMode = "rfi"))

            cursor.moveToNext()
        }
        } finally {
            // The cursor is closed even if mapping a row throws.
            cursor.close()
        }

        return relatedRfis
    }

    private fun getRfiV2Items(): List<RelatedAdapterItem> {
        val rfiV2Dao = (app as IxleBexApp).pgDatabase.rfiV2WithStatusDao

        return rfiV2Dao.getAllOnSheet(sheetUid)
                .map { RelatedAdapterItem(rfiV2WithStatus = it, linkMode = "rfi2") }
    }


    data class RelatedItems(
            val sheets: List<RelatedAdapterItem>,
            val documents: List<RelatedAdapterItem>,
            val rfis: List<RelatedAdapterItem>
    )

    /**
     * Each item fills one payload field, and linkMode records which one: "sheet", "attachment",
     * "rfi" or "rfi2"; moreCount defaults to null.
     */
    data class RelatedAdapterItem(val sheet: Sheet? = null,
                                  val attachment: Document? = null,
                                  val rfiWithLabel: RfiWithLabel? = null,
                                  val rfiV2WithStatus: RfiV2WithStatusDao.RfiV2WithStatusRelation? = null,
                                  val linkMode: String,
                                  val moreCount: Int? = null)

    /**
     * Carries the label color and text joined from rfi_labels next to the legacy RFI.
     */
    data class RfiWithLabel(val rfi: Rfi, val color: String, val label: String)

    /**
     * ALL shows every category; the other values are passed through onMorePressed to show a single
     * category.
     */
    enum class RelatedItemType { ALL, SHEET, DOCUMENT, RFI }

}
