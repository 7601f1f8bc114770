/*
 * Exposes a project's documents, narrowed by an optional comma-separated format list and a live
 * search term, as maps from folder name to document lists. One repository read is combined with
 * the latest search term, passed through toDistinctAndCachedOnScheduler and replayed, so both
 * public map streams share one upstream. In build mode, folders come from the repository's folder
 * tree, are sorted alphanumerically and searches are reported to analytics; in other modes
 * documents are grouped by a readable form of their path. Clearing the view model clears the
 * shared disposables.
 */
package com.ixlebex.android.components.documents

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class DocumentSelectorViewModel(
    private val app: Application,
    private val documentRepo: DocumentRepository,
    val projectMode: ProjectMode,
    private val projectUid: String,
    private val filteredFormats: String = "",
    private val documnetAnalytics: DocumentAnalytics
) : AndroidViewModel(app) {
    private val makeReadableFolderPath = MakeReadableFolderPath(documentRepo)

    private val disposables = CompositeDisposable()

    /**
     * Starts empty so combineLatest emits the unfiltered list as soon as documents arrive; each
     * setSearchQuery value replaces the term.
     */
    private val searchTermSubject = BehaviorSubject.createDefault("")

    /**
     * Takes the project, mode and repository from injection and only the format filter per call,
     * through DoubleFactory; tag returns the project uid string.
     */
    class Factory @AssistedInject constructor(
        private val application: Application,
        private val documentRepo: DocumentRepository,
        private val projectUid: ProjectUid,
        private val projectMode: ProjectMode,
        private val documentAnalytics: DocumentAnalytics,
        @Assisted private val filteredFormats: String = ""
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DocumentSelectorViewModel(application, documentRepo,projectMode, projectUid.uidString, filteredFormats, documentAnalytics) as T

        fun tag(): String = projectUid.uidString

        @AssistedFactory
        interface DoubleFactory {
            fun create(filteredFormats: String): Factory
        }
    }

    /**
     * take(1) reads the repository list once, so each new search term refilters the same snapshot.
     * replay(1).autoConnect(1) connects on the first subscriber and hands the last result to later
     * ones, so documentsMap and linkableDocumentsMap do not trigger a second load.
     */
    private val documents: Flowable<List<Document>> by lazy {
        Flowable
            .combineLatest(
                documentRepo
                    .getDocumentNamespacedFiles(projectUid, getFilteredFormats(filteredFormats))
                    .take(1)
                    .subscribeOn(Schedulers.io()),
                searchTermSubject.toFlowable(BackpressureStrategy.LATEST),
                BiFunction(::filterDocuments)
            ).toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect(1)
    }

    val documentsMap: Flowable<Map<String, List<Document>>> by lazy {
        documents.map(::mapDocumentsToFolders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    val linkableDocumentsMap: Flowable<Map<String, List<LinkableDocument>>> by lazy {
        documents.map {
            mapDocumentsToFolders(it).mapValues { (_, values) -> values.map { LinkableDocument(it) } }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Disposes the subscriptions added to the composite that was handed to
     * toDistinctAndCachedOnScheduler.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * An empty query returns the list unchanged and logs nothing. Otherwise it keeps names
     * containing the query in any case, e.g. "spec" keeps "Specs.pdf". In build mode, each
     * non-empty term is also sent to analytics.
     */
    internal fun filterDocuments(documents: List<Document>, query: String): List<Document> {
        if (TextUtils.isEmpty(query)) {
            return documents
        }

        if (projectMode == ProjectMode.BUILD) {
            documnetAnalytics.searchFileFromFilePicker(
                query,
                projectUid
            )
        }

        return documents.filter { it.name.contains(query, ignoreCase = true) }
    }

    /**
     * Build mode keys each tree folder by its path, or the unfiled label when the path is null. It
     * matches documents whose parentUid equals the folder uid. Documents with no matching folder
     * are dropped. toMap keeps only the last of two folders with the same name. Empty folders are
     * removed before the keys and the names are sorted.
     */
    internal fun mapDocumentsToFolders(attachments: List<Document>): Map<String, List<Document>> {
        if (projectMode == ProjectMode.BUILD) {
            val attByParentUid = attachments.groupBy { it.parentUid }

            return documentRepo.getFolderTree()
                .map {
                    val name = it.folder.path ?: app.getString(R.string.unfiled)
                    val documentsList = attByParentUid[it.folder.folderModel.uid.uidString] ?: emptyList()
                    name to documentsList
                }.toMap()
                .filterValues { it.isNotEmpty() }
                .entries
                .sortedWith(compareBy(AlphanumericComparator(), Map.Entry<String, List<Document>>::key))
                .associate { (key, documents) ->
                    key to documents.sortedWith(compareBy(AlphanumericComparator()) { it.name })
                }
        }

        // Other modes group by path in order of first appearance. A blank path goes under unfiled.
        // A null readable path becomes the key "".
        return attachments.groupBy { attachment ->
            if (TextUtils.isEmpty(attachment.path)) {
                app.getString(R.string.unfiled)
            } else {
                makeReadableFolderPath.execute(attachment.path ?: "") ?: ""
            }
        }
    }

    /**
     * For example, "pdf,DOCX" gives {"pdf","docx"} and "" gives an empty set. Parts are not
     * trimmed, so "pdf, docx" keeps " docx".
     */
    private fun getFilteredFormats(formats: String): Set<String> =
        if (formats.isEmpty()) {
            emptySet()
        } else {
            formats
                .split(",")
                .map { it.lowercase() }
                .toSet()
        }

    fun setSearchQuery(query: String) {
        searchTermSubject.onNext(query)
    }
}
