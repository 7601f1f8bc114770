package com.ixlebex.android.documents.viewmodels

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.documents.DocumentAnalytics
import com.ixlebex.android.components.documents.DocumentFilter
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.RecentlyUsedDocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentDisplayModel
import com.ixlebex.android.domain.documents.model.FileDisplayModel
import com.ixlebex.android.domain.documents.model.FolderDisplayModel
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sheets.model.SheetChipDisplayModel
import com.ixlebex.android.parsers.SubfolderParser
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.sheets.toSheetChipDisplayModels
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DocumentFragmentViewModel(application: Application, private val projectUid: ProjectUid) : AndroidViewModel(application) {

    private val disposables = CompositeDisposable()

    private val documentAnalytics: DocumentAnalytics by lazy { getApplication<IxleBexApp>().getProjectComponent(projectUid).analytics.attachments }

    private val daoFactory: DaoFactory by lazy { getApplication<IxleBexApp>().daoFactory }

    /**
     * LiveData of the list of documents currently being displayed as sections with headers.
     */
    val documentSections: LiveData<List<DocumentSection>>
    /**
     * LiveData of whether documents are expanded or not
     */
    val showAllDocuments: LiveData<Boolean>
    /**
     * LiveData of whether sheet filter is applied
     */
    val attachedToSheets: LiveData<Boolean>
    /**
     * LiveData of whether card with filters is visible
     */
    val showFilteringCard: LiveData<Boolean>
    /**
     * LiveData of the current search term
     */
    val searchTerm: LiveData<Optional<String>>
    /**
     * LiveData of whether search is visible or not
     */
    val searchVisible: LiveData<Boolean>
    /**
     * LiveData of whether there are matching documents or not
     */
    val emptyVisible: LiveData<Boolean>

    /**
     * BehaviorSubject driven by a boolean signifying if all documents should be displayed.
     */
    private val allDocumentsSubject: BehaviorSubject<Boolean>

    /**
     * BehaviorSubject driven by a boolean signifying if only documents attached to a sheet should be displayed.
     */
    private val attachedToSheetSubject: BehaviorSubject<Boolean>

    /**
     * BehaviorSubject containing a String path used when expandFolders is false.
     */
    private val documentPathSubject: BehaviorSubject<Optional<String>>

    /**
     * BehaviorSubject containing a search term
     */
    private val searchTermSubject: BehaviorSubject<Optional<String>>

    /**
     * BehaviorSubject driven by a boolean signifying whether the search field should be visible
     */
    private val searchVisibleSubject = BehaviorSubject.createDefault(false)

    /**
     * Combined allDocumentsSubject, attachedToSheetSubject, documentPathSubject and the debounced searchTermSubject
     */
    private val filterObservable: Observable<DocumentFilter>

    /**
     * Observable containing the documentModels to be displayed
     */
    private val sections: Observable<List<DocumentSection>>

    /**
     * Observable of whether any filter is active and the filtering card should be shown
     */
    private val showFilteringCardObservable: Observable<Boolean>

    /**
     * Observable whether to show the empty placeholder or not
     */
    private val emptyVisibleObservable: Observable<Boolean>

    /**
     * Repository of the project's documents and folders.
     */
    private val documentRepository: DocumentRepository

    /**
     * Internal project root folder {@link Optional}.
     */
    private val rootFolderUid: Optional<String>

    /**
     * Get a RecentlyUsedDocumentRepository.
     */
    private val recentlyUsedDocumentModelRepository: RecentlyUsedDocumentRepository by lazy { (application as IxleBexApp).getProjectComponent(projectUid).recentlyUsedDocumentRepository }

    private val referenceDao: ReferenceDao

    /**
     * Mode of the current project
     */
    val projectMode = getApplication<IxleBexApp>().getProjectComponent(projectUid).projectMode

    init {

        val remoteDocumentRepository = com.ixlebex.android.repository.DocumentRepository(getApplication<IxleBexApp>().pgDatabase.documentDao)
        val projectRepository = PGProjectRepository(getApplication<IxleBexApp>())
        val projectFoundationContext = getApplication<IxleBexApp>().pgFoundationContext.projectContext(projectUid)
        documentRepository = DocumentRepository(
                projectFoundationContext,
                remoteDocumentRepository,
                projectRepository,
                projectFoundationContext.objectRepository.documentRepository,
                projectFoundationContext.objectRepository.folderRepository
        )

        allDocumentsSubject = BehaviorSubject.createDefault(false)
        attachedToSheetSubject = BehaviorSubject.createDefault(false)

        documentPathSubject = BehaviorSubject.createDefault(Optional.empty())
        searchTermSubject = BehaviorSubject.createDefault(Optional.empty())

        // Blocks the constructing thread until the root folder uid is known. The doOnSuccess
        // pushes it into documentPathSubject before the filter chain subscribes, so the first
        // filter already targets the root folder rather than the empty default.
        rootFolderUid = documentRepository.getRootFolderUid().subscribeOn(Schedulers.io()).doOnSuccess { documentPathSubject.onNext(it) }.blockingGet()

        referenceDao = daoFactory.referenceDao

        val searchTermObservable = searchTermSubject.debounce(DEBOUNCE_SEARCH_MILLIS, TimeUnit.MILLISECONDS)
        // Only the search term is debounced, so toggles and folder changes apply at once. The
        // subject's initial empty term is also held for 400 ms, so no filter and no sections are
        // emitted until then.
        val combinedSubject: ConnectableObservable<DocumentFilter> = Observable.combineLatest(allDocumentsSubject, attachedToSheetSubject, documentPathSubject, searchTermObservable,
                Function4 { expandFolders: Boolean?, attachedToSheet: Boolean?, path: Optional<String>?, searchTerm: Optional<String>? -> DocumentFilter(expandFolders!!, attachedToSheet!!, projectMode, if (path!!.isPresent()) path.get() else null, if (searchTerm!!.isPresent()) searchTerm.get() else null)})
                .distinctUntilChanged()
                .scan { last: DocumentFilter, new: DocumentFilter ->

                    new.searchTerm?.let {
                        if (last.searchTerm != it) {
                            documentAnalytics.search(projectUid, it, new)
                        }
                    }

                    new.documentSubfolder?.let {
                        if (last.documentSubfolder != it) {
                            documentAnalytics.openFolder(projectUid, new)
                        }
                    }
                    new
                }
                .replay(1)

        // autoConnect(0) connects at construction without waiting for observers. The connection
        // goes into disposables so onCleared ends the upstream subscriptions. Late subscribers get
        // only the latest filter.
        filterObservable = combinedSubject.autoConnect(0) { disposables.add(it) }

        // Repository and DAO work runs on the io scheduler. Each filter's section list is an
        // endless stream; switchMap drops the previous filter's stream so only the newest applies.
        sections = filterObservable
                .observeOn(Schedulers.io())
                .switchMap<List<DocumentSection>> { filterAndSection(it) }
                .replay(1)
                .autoConnect(0) { disposables.add(it) }
        showFilteringCardObservable = filterObservable.map { documentFilter: DocumentFilter -> documentFilter.attachedToSheet || documentFilter.expandFolders }
        // An empty section list means nothing matched, because documentAndFolderSections returns
        // no section at all when it has no models.
        emptyVisibleObservable = sections.map { obj: List<DocumentSection> -> obj.isEmpty() }

        // LATEST keeps only the newest value when the LiveData observer falls behind.
        val strategy = BackpressureStrategy.LATEST
        documentSections = sections.toFlowable(strategy).toLiveData()
        showAllDocuments = allDocumentsSubject.toFlowable(strategy).toLiveData()
        attachedToSheets = attachedToSheetSubject.toFlowable(strategy).toLiveData()
        showFilteringCard = showFilteringCardObservable.toFlowable(strategy).toLiveData()
        searchTerm = searchTermSubject.toFlowable(strategy).toLiveData()
        searchVisible = searchVisibleSubject.toFlowable(strategy).toLiveData()
        emptyVisible = emptyVisibleObservable.toFlowable(strategy).toLiveData()

    }

    /**
     * Disposes the replay connections made in init. Without this they would keep the subjects and
     * repository streams alive.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * A null path returns to the root folder. Opening any folder also clears and hides the search.
     */
    fun showFolderPath(path: String?) {
        if (path == null) {
            documentPathSubject.onNext(rootFolderUid)
        } else {
            documentPathSubject.onNext(Optional.of(path))
        }
        clearSearch()
        searchVisible(false)
    }

    fun saveRecentViewDocument(uid: String) {
        recentlyUsedDocumentModelRepository.markUsed(uid)
    }

    fun toggleExpandFolders() {
        // The subject always has a value because of its default. The check only satisfies the
        // nullable getter.
        val expanded: Boolean? = allDocumentsSubject.value
        if (expanded != null) {
            showAllDocuments(!expanded)
        }
    }

    fun showAttachedToSheet(show: Boolean) {
        attachedToSheetSubject.onNext(show)
        // Logged on every call, even when the value is unchanged.
        documentAnalytics.filterAttachedToSheet(projectUid, show)
    }

    fun searchVisible(show: Boolean) {
        searchVisibleSubject.onNext(show)
        if (!show) {
            clearSearch()
        }
    }

    fun search(term: String) {
        // An empty string is treated as clearing, so the filter carries a null term rather than
        // "".
        if (TextUtils.isEmpty(term)) {
            clearSearch()
        } else {
            searchTermSubject.onNext(Optional.of(term))
        }
    }

    /**
     * Search text and current folder are left as they are. Each reset still logs its analytics
     * event.
     */
    fun clearFilters() {
        showAttachedToSheet(false)
        showAllDocuments(false)
    }

    private fun showAllDocuments(show: Boolean) {
        allDocumentsSubject.onNext(show)
        documentAnalytics.filterExpand(projectUid, show)
    }

    private fun clearSearch() {
        searchTermSubject.onNext(Optional.empty())
    }

    /**
     * Filters the project's files and folders with the given [DocumentFilter] and groups them into sections:
     * one section per folder when folders are expanded, otherwise a single section with the folders and
     * files of the current subfolder.
     *
     * @param documentFilter [DocumentFilter] used to filter the project based on the users selections.
     * @return Observable emitting a sorted List of [DocumentSection]s.
     */
    private fun filterAndSection(documentFilter: DocumentFilter): Observable<List<DocumentSection>> {
        return documentRepository.getFilesAndFolders().map { documents ->
            val filtered: List<Document> = applyFilter(documentFilter, documents, referenceDao)
            // Built from all documents, not the filtered ones, so parent names still resolve when
            // the parent folder itself was filtered out.
            val documentMap: Map<String, Document> = documents.associateBy { it.uid }
            if (documentFilter.expandFolders) {
                allDocumentsSections(filtered, documentMap)
            } else {
                documentAndFolderSections(filtered, documentMap, documentFilter)
            }
        }.toObservable()
    }

    /**
     * Apply a filter to a project and return the filtered list of documents.
     *
     * @param filter [DocumentFilter] used to filter the project based on the users selections.
     * @return List of [Document]s matching the [DocumentFilter].
     */
    private fun applyFilter(filter: DocumentFilter, documents: List<Document>, referenceDao: ReferenceDao): List<Document> {
        var filtered = documents
        val referencedAttachments: Map<String, Document> = documents.associateBy { it.uid }
        filtered = filtered.filter {
            filter.filterBySubfolder(it) && filter.filterBySearch(it, referencedAttachments)
        }
        return filterByAttachedToSheet(filter, filtered, referenceDao)
    }

    /**
     * Filter the given list to include only documents with attachments on sheets, if the
     * attachedToSheet flag is set on the given filter.
     *
     * @param filter [DocumentFilter] used to filter the project based on the users selections.
     * @param documents List of [Document]s to filter based on sheet attachments.
     * @return List of filtered [Document]s.
     */
    private fun filterByAttachedToSheet(filter: DocumentFilter, documents: List<Document>, referenceDao: ReferenceDao): List<Document> {
        if (!filter.attachedToSheet) return documents
        // Runs one DAO query per filter evaluation, and only when the flag is set.
        val attachedUids = referenceDao.getAllReferrerUids("SHEET", "DOCUMENT")
        return documents.filter {
            attachedUids.contains(it.uid)
        }
    }

    /**
     * Returns sections, in alphabetical order based on display path, to display all documents.
     *
     * @param documents list of [Document]s.
     * @return List of sorted [DocumentSection]s based on the folder display path.
     */
    private fun allDocumentsSections(documents: List<Document>, allAttachments: Map<String, Document>): List<DocumentSection> {
        val documentsByFolder: MutableMap<FolderValues, MutableList<Document>> = mutableMapOf()
        val unfiled: String = getApplication<IxleBexApp>().getString(R.string.unfiled)
        val folderComparator: Comparator<FolderValues> = makeFolderComparator(unfiled)

        documents.filter { it.type == Document.Type.FILE }.forEach {
            // getValue throws if the parent uid is not among the project's documents. parent is
            // therefore null only when parentUid is null.
            val parent: Document? = it.parentUid?.let { allAttachments.getValue(it) }
            val displayPath: String = when {
                TextUtils.isEmpty(it.parentUid) -> unfiled
                parent == null -> throw IllegalArgumentException("Required value was null.")
                // The path is a dot-separated list of folder uids, turned into names joined by
                // "/". For example "a.b" becomes "A/B" when a and b are named A and B. Uids not
                // found show the unknown-folder string.
                it.path != null -> it.path!!.split('.').joinToString("/") {
                    allAttachments[it]?.name ?: getApplication<Application>().resources.getString(R.string.unknown_folder)
                }
                else -> parent.name
            }
            val fullPath: String = parent?.path ?: ""
            val folderValues = FolderValues(displayPath, fullPath)
            // Files are grouped by display path only (see FolderValues). Two folders with the same
            // display path share one section, which keeps the fullPath of whichever file came
            // first.
            documentsByFolder.getOrPut(folderValues, { mutableListOf() }).add(it)
        }

        val chips = linkedSheets()
        return documentsByFolder.toSortedMap(folderComparator).map { entry: Map.Entry<FolderValues, MutableList<Document>> ->
            val header: DocumentHeader = DocumentHeader(entry.key.displayPath)

            // File names are compared lowercased in the default locale, so "b.pdf" sorts after
            // "A.pdf".
            val documentModels: List<FileDisplayModel> = entry.value.sortedBy { it.name.toLowerCase() }.map {
                FileDisplayModel(it, chips[it.uid] ?: listOf<SheetChipDisplayModel>())
            }

            DocumentSection(header, documentModels)
        }
    }

    /**
     * Returns a single section with a mix of files and folders. This is based on the documentFilter.
     * For folders, counts the files and sorts by alphabetical order.
     * For files, sorts by alphabetical order.
     *
     * @param documents list of [Document]s.
     * @param documentFilter used to determine which items to show based on users filter settings.
     * @return List of sorted [DocumentSection]s based on the documentFilter.
     */
    private fun documentAndFolderSections(documents: List<Document>, allDocuments: Map<String, Document>, documentFilter: DocumentFilter): List<DocumentSection> {

        val subfolderParser = SubfolderParser(documentFilter.documentSubfolder)
        val subfolders: MutableMap<FolderValues, MutableList<Document>> = mutableMapOf()

        val filesInSubfolder: MutableList<Document> = mutableListOf()
        for (document: Document in documents.filter { it.type == Document.Type.FILE }) {
            // In both modes, files with a null path appear at every folder level. In IXLEBEX
            // mode, files deeper than the current subfolder become folder entries. In BUILD mode
            // they are dropped, and folders come from FOLDER documents below instead.
            if ((projectMode == ProjectMode.IXLEBEX && documentFilter.documentSubfolder == document.path) || document.path == null) {
                filesInSubfolder.add(document)
            } else if (projectMode == ProjectMode.BUILD && documentFilter.documentSubfolder == document.path) {
                filesInSubfolder.add(document)
            } else if (projectMode == ProjectMode.IXLEBEX) {
                addDocumentAsFolder(subfolderParser, subfolders, document)
            }
        }
        if (projectMode == ProjectMode.BUILD) {
            val buildProjectSubFolders: List<Document> = documents.filter { it.type == Document.Type.FOLDER }
            for (document in buildProjectSubFolders) {
                // A BUILD folder is a direct child of the current subfolder when its parentUid
                // matches, or when its path is the subfolder followed by its own uid.
                if (documentFilter.documentSubfolder == document.parentUid || "${documentFilter.documentSubfolder}.${document.uid}" == document.path) {
                    addDocumentAsFolder(subfolderParser, subfolders, document)
                }
            }
        }

        val chips = linkedSheets()
        // key.displayPath is used as a document uid here. getValue throws if no document has that
        // uid. value.size is the number of documents grouped under the key.
        val orderedFolderModels: List<FolderDisplayModel> = subfolders.map { (key, value) ->
            FolderDisplayModel(key.fullPath, key.displayPath, allDocuments.getValue(key.displayPath).name, value.size)
        }.sortedBy { folderModel: FolderDisplayModel ->
            folderModel.displayName.toLowerCase(Locale.getDefault())
        }
        val orderedFileModels: List<FileDisplayModel> = filesInSubfolder.map {
            FileDisplayModel(it, chips[it.uid] ?: listOf<SheetChipDisplayModel>())
        }.sortedBy { it.attachment.name.toLowerCase(Locale.getDefault()) }

        // Folders always precede files, each group sorted by name on its own.
        val models: List<DocumentDisplayModel> = orderedFolderModels + orderedFileModels

        // Returns no section rather than one empty section, so emptyVisible turns true.
        return if (models.isEmpty()) {
            emptyList()
        } else {
            listOf(DocumentSection(null, models))
        }
    }

    /**
     * Adds the given [Document] to the folder map entry for its subfolder.
     *
     * @param subfolderParser is a helper class for parsing subfolder information from a document.
     * @param subfolders is the mapping of documents per folder.
     * @param document is the document to parse into a subfolder.
     */
    private fun addDocumentAsFolder(subfolderParser: SubfolderParser, subfolders: MutableMap<FolderValues, MutableList<Document>>, document: Document) {
        val folderValues = FolderValues(subfolderParser.subfolderDisplayName(document), subfolderParser.subfolderPath(document))
        subfolders.getOrPut(folderValues, { mutableListOf() }).add(document)
    }

    /**
     * A comparator for sorting folders based on display path. Folders are sorted case-insensitive
     * alphabetical with one exception: the unfiled group is always at top.
     */
    private fun makeFolderComparator(unfiledString: String): Comparator<FolderValues> {
        // The unfiled group always sorts first, and everything else sorts case-insensitively. For
        // example [b, Unfiled, A] sorts to [Unfiled, A, b]. The lf != rf check uses displayPath
        // equality, so two unfiled keys compare as 0.
        return Comparator { lf, rf ->
            when {
                lf != rf && lf.displayPath == unfiledString -> -1
                lf != rf && rf.displayPath == unfiledString -> 1
                else -> lf.displayPath.toLowerCase().compareTo(rf.displayPath.toLowerCase()).let { if (it != 0) it else lf.displayPath.compareTo(rf.displayPath) }
            }
        }
    }

    /**
     * Retrieve all Sheet attachments for this project and convert to [SheetChipDisplayModel].
     * @return this project's [SheetChipDisplayModel]s grouped by Document UID
     */
    private fun linkedSheets(): Map<String, List<SheetChipDisplayModel>> {
        // Runs a DAO query every time sections are rebuilt. Documents with no entry get an empty
        // chip list from the callers.
        val results = daoFactory.sheetDao.sheetsRelatedToDocuments(projectUid.uidString)
        return results.mapValues { (_, value) ->
            value.toSheetChipDisplayModels()
        }
    }

    class Factory @Inject constructor(private val application: Application, private val projectUid: ProjectUid) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this class, so it must only be used to obtain a
         * DocumentFragmentViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DocumentFragmentViewModel(application, projectUid) as T
        }
    }

    data class DocumentSection(val header: DocumentHeader? = null, val typedDocuments: List<DocumentDisplayModel>)
    data class DocumentHeader(val name: String? = null)

    companion object {

        /**
         * The millisecond delay used for debouncing search terms
         */
        private const val DEBOUNCE_SEARCH_MILLIS = 400L
    }

    /**
     * Equality and hash use displayPath alone, so keys that differ only in fullPath collapse into
     * one map entry. getOrPut keeps the first key's fullPath.
     */
    private data class FolderValues(val displayPath: String, val fullPath: String) {
        override fun equals(other: Any?): Boolean {
            return other is FolderValues && other.displayPath == displayPath
        }

        override fun hashCode(): Int {
            return displayPath.hashCode()
        }
    }
}
