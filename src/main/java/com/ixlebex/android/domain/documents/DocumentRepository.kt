/*
 * Reads documents, folders, folder permissions and download settings for the project held in
 * projectContext, choosing between the IxleBex store (pgDocumentRepository) and the Build stores
 * (documentRepository, folderRepository, objectRepository). Most methods branch on projectMode,
 * which is fixed once at construction from projectContext.projectType unless a caller supplies it.
 * getFilesAndFolders and fetchByUidsOrUrnsIncludingDeleted instead load the stored project and
 * branch on its ProjectModel subtype, so those two follow the stored project rather than
 * projectMode. The permission helpers form a chain: a Maybe lookup by folder or document uid, a
 * blocking get, then conversion to a comma-joined string of permission names. Download retries and
 * download or offload requests are passed on to projectContext.folderDocumentDownloadOperations.
 */
package com.ixlebex.android.domain.documents

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.android.domain.exceptions.ProjectNotFoundException
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.asMaybe
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderTreeItem
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository as BuildDocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.FolderRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/**
 * Serves documents and folders of the current project from either the IxleBex or the Build store,
 * depending on the project's mode.
 */
@ProjectScope
class DocumentRepository @Inject constructor(
    private val projectContext: ProjectContext,
    private val pgDocumentRepository: PGDocumentRepository,
    private val projectRepository: ProjectRepository,
    private val documentRepository: BuildDocumentRepository,
    private val folderRepository: FolderRepository,
    private val projectMode: ProjectMode = projectContext.projectType.toProjectMode()
) {

    /**
     * Retrieves a flowable list of the documents and folders of the current project.
     *
     * @return Flowable<List<Document>>, list of folders and documents, or an empty list if the project is not found
     */
    fun getFilesAndFolders(): Flowable<List<Document>> {
        // A missing project becomes ProjectNotFoundException, which the onErrorReturn at the end
        // turns into one empty list. Any other error still reaches the subscriber.
        return projectRepository.getProjectWithUid(projectContext.projectUid.uidString)
                .map {
                    when (it) {
                        Optional.None -> throw ProjectNotFoundException(projectContext.projectUid)
                        is Optional.Some -> it.item
                    }
                }
                .flatMapPublisher { project ->
                    when (project) {
                        is ProjectModel.IxleBex -> pgDocumentRepository.getDocumentNamespacedFilesAndFolders(
                                projectContext.projectUid.uidString
                        )

                        is ProjectModel.Build -> {
                            // Each Build query is cut to its first emission with take(1), so this
                            // branch emits once and does not follow later store changes. Folders
                            // are placed before documents in the combined list.
                            documentRepository.all().flowableList()
                                    .take(1L)
                                    .map { documents -> documents.map { it.toDomain(projectContext.projectUid) } }
                                    .flatMap { docs ->
                                        folderRepository.all().flowableList().take(1L)
                                                .map { folders -> folders.map { it.toDomain(projectContext.projectUid) } + docs }
                                    }
                        }
                    }
                }
                .onErrorReturn {
                    if (it is ProjectNotFoundException) listOf() else throw it
                }
    }

    /**
     * Both branches run their lookup when this method is called, not when the Maybe is subscribed.
     * In Build mode a null from maybe() becomes Maybe.empty().
     */
    fun getFileByUid(uid: DocumentUid): Maybe<Document> {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                Maybe.just(pgDocumentRepository.getByUid(projectContext.projectUid.uidString, uid.uidString))
            }
            ProjectMode.BUILD -> {
                documentRepository.getDocumentByUid(uid)
                        .maybe()
                        ?.toDomain(projectContext.projectUid)
                        ?.let { Maybe.just(it) } ?: Maybe.empty()
            }
        }
    }

    /**
     * Build mode maps the root folder's uid string into an Optional. When no root folder exists,
     * the empty Maybe falls back to the empty Optional given to toSingle.
     */
    fun getRootFolderUid(): Single<com.ixlebex.android.domain.helpers.Optional<String>> {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                // IxleBex projects have no root folder here, so the result is always empty.
                Single.just(com.ixlebex.android.domain.helpers.Optional.empty())
            }
            ProjectMode.BUILD -> {
                folderRepository.getRootFolder().asMaybe()
                        .map { it.uid.uidString.toOptional() }
                        .toSingle(com.ixlebex.android.domain.helpers.Optional.empty())
            }
        }
    }

    /**
     * Unlike getFilesAndFolders, a missing project is not swallowed here; the
     * IllegalStateException reaches subscribers as an error.
     */
    fun fetchByUidsOrUrnsIncludingDeleted(referenceUidsOrUrns: List<String>): Flowable<List<Document>> = projectRepository.getProjectWithUid(
            projectContext.projectUid.uidString
    )
            .map {
                when (it) {
                    Optional.None -> throw IllegalStateException("Expected Project not in the database: ${projectContext.projectUid}")
                    is Optional.Some -> it.item
                }
            }
            .flatMapPublisher { project ->
                when (project) {
                    is ProjectModel.IxleBex -> {
                        // The IxleBex store receives the references as a list, duplicates
                        // included.
                        pgDocumentRepository.getByUids(
                                projectContext.projectUid.uidString,
                                referenceUidsOrUrns
                        )
                    }
                    is ProjectModel.Build -> {
                        // The Build store receives the references as a set, so duplicates collapse
                        // before the query. There is no take(1), so every emission of the query is
                        // mapped to domain documents.
                        documentRepository.fetchByUidsOrUrns(referenceUidsOrUrns.toSet())
                                .flowableList()
                                .map { documents -> documents.map { it.toDomain(projectContext.projectUid) } }
                    }
                }
            }

    /**
     * An empty filteredFormats means no filtering. projectUid is used only by the IxleBex branch;
     * the Build branch maps with projectContext.projectUid.
     */
    fun getDocumentNamespacedFiles(
            projectUid: String,
            filteredFormats: Set<String> = setOf()
    ): Flowable<List<Document>> {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                // The IxleBex branch compares fileExtension exactly as stored, with no case
                // change.
                pgDocumentRepository.getDocumentNamespacedFiles(
                        projectUid
                )
                        .map { documents: List<Document> ->
                            documents.filter { filteredFormats.isEmpty() || filteredFormats.contains(it.fileExtension) }
                        }
            }
            ProjectMode.BUILD -> {
                // The Build branch lowercases each extension before the lookup. An extension "PDF"
                // therefore matches "pdf" in filteredFormats but not "PDF", so Build callers need
                // lowercase formats.
                documentRepository.allWithUnordered()
                        .flowableList()
                        .map { documents: List<DocumentModel> ->
                            documents.filter { document: DocumentModel ->
                                filteredFormats.isEmpty()
                                        || filteredFormats.contains(document.extension.lowercase())
                            }
                                    .map { it.toDomain(projectContext.projectUid) }
                        }
            }
        }
    }


    /**
     * The two modes report a missing folder differently.
     */
    fun getFolderNameByUid(uid: String): Maybe<String> {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> {
                pgDocumentRepository.getFolderNameByUid(uid)
            }
            ProjectMode.BUILD -> {
                // In Build mode a missing folder gives Maybe.just("") rather than an empty Maybe,
                // so callers receive an empty name instead of no value.
                return Maybe.just(folderRepository.getByUid(FolderUid(uid))
                        .maybe()
                        ?.name ?: "")
            }
        }
    }

    /**
     * This always goes to the IxleBex source, whatever the project mode.
     */
    fun getFieldReportFolders(
            projectUid: String,
            parentUid: String? = null
    ): Flowable<List<Document>> {
        return pgDocumentRepository.getFieldReportFolders(
                projectUid,
                parentUid
        )
    }

    /**
     * There is no mode check, so the retry is passed on in IxleBex mode as well.
     */
    fun retryDownloadErrorDocuments() {
        projectContext.folderDocumentDownloadOperations.retryDownloadErrorDocuments()
    }

    /**
     * Runs synchronously on the calling thread. In Build mode the store's tree is read once into a
     * list.
     */
    fun getFolderTree(): List<FolderTreeItem> {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> emptyList()
            ProjectMode.BUILD -> {
                folderRepository.getFolderTree().list()
            }
        }
    }

    /**
     * Null both in IxleBex mode and when no setting is stored for the uid.
     */
    fun getFolderDocumentDownloadSettingByUid(uid: String): DownloadSetting? {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> null
            ProjectMode.BUILD -> {
                // Only the setting field of the stored record is returned; a null from maybe()
                // propagates through the safe call as null.
                return projectContext.objectRepository.folderDocumentDownloadSettingRepository
                        .getDownloadSettingByUid(DownloadSettingOwnerUid(uid))
                        .maybe()
                        ?.setting
            }
        }
    }

    /**
     * Returns null in IxleBex mode but an empty Maybe in Build mode when no permission exists, so
     * callers see two different "nothing" results.
     */
    private fun getFolderPermissionByFolderUid(uid: FolderUid): Maybe<FolderPermissionModel>? {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> null
            ProjectMode.BUILD -> {
                return projectContext.objectRepository.folderPermissionRepository.getFolderPermissionByUid(
                        uid
                )
                        .maybe()
                        ?.let { Maybe.just(it) } ?: Maybe.empty()
            }
        }
    }

    /**
     * Same null-versus-empty split as getFolderPermissionByFolderUid, but the permission is looked
     * up through the document's uid.
     */
    fun getFolderPermissionByDocumentUid(documentUid: DocumentUid): Maybe<FolderPermissionModel>? {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> null
            ProjectMode.BUILD -> {
                return projectContext.objectRepository.folderPermissionRepository.getFolderPermissionByDocumentUid(
                        documentUid
                )
                        .maybe()
                        ?.let { Maybe.just(it) } ?: Maybe.empty()
            }
        }
    }

    /**
     * blockingGet blocks the calling thread. In IxleBex mode, or with no permission, the result
     * is an empty string.
     */
    fun getFolderPermissionStringFromDocumentUid(documentUid: DocumentUid) = processPermissionItem(getFolderPermissionByDocumentUid(
            documentUid
    )?.blockingGet())

    /**
     * Blocks the calling thread. In IxleBex mode the safe call yields null, and in Build mode an
     * empty Maybe's blockingGet also yields null; both end as an empty string.
     */
    fun getFolderPermissionString(uid: FolderUid) = processPermissionItem(getFolderPermissionByFolderUid(uid)?.blockingGet())

    /**
     * Returns null both in IxleBex mode and when Build mode finds no permission, because
     * blockingGet on an empty Maybe gives null.
     */
    fun getFolderPermission(uid: FolderUid) = getFolderPermissionByFolderUid(uid)?.blockingGet()

    /**
     * For example, permissions named VIEW and EDIT produce "VIEW,EDIT", and a null item produces
     * "".
     */
    private fun processPermissionItem(permissionItem: FolderPermissionModel?) = convertFolderPermissionToSet(permissionItem).joinToString(",")

    private fun convertFolderPermissionToSet(permissionItem: FolderPermissionModel?): Set<String> {
        // mutableSetOf keeps insertion order, so names keep the order of the permissions
        // collection and a repeated name appears only once.
        val permissionSet = mutableSetOf<String>()
        // A null item or null permissions leaves the set empty.
        permissionItem?.permissions?.forEach {
            permissionSet.add(it.name)
        }
        return permissionSet
    }

    fun updateFolderDocumentDownloadSetting(
            uid: String,
            autoDownload: Boolean,
            isFolder: Boolean
    ) {
        // IxleBex projects have no per-item download settings, so nothing happens there. In Build
        // mode, isFolder chooses between the folder and document operations, and autoDownload
        // chooses between downloading and offloading.
        when (projectMode) {
            ProjectMode.IXLEBEX -> Unit
            ProjectMode.BUILD -> {
                if (autoDownload) {
                    if (isFolder) {
                        projectContext.folderDocumentDownloadOperations.autoDownloadFolder(FolderUid(uid))
                    }
                    else {
                        projectContext.folderDocumentDownloadOperations.autoDownloadDocument(
                                DocumentUid(uid)
                        )
                    }
                }
                else {
                    if (isFolder) {
                        projectContext.folderDocumentDownloadOperations.offloadFolder(FolderUid(uid))
                    }
                    else {
                        projectContext.folderDocumentDownloadOperations.offloadDocument(DocumentUid(uid))
                    }
                }
            }
        }
    }
}
