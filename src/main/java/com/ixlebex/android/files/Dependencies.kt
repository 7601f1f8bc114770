/*
 * Declares what a files view needs from its host: an Observable of RenderData to draw from, plus
 * actions for folder navigation, search, going back, opening documents, the download status bar,
 * the upload list, alert dialogs and permission-checked folder navigation. It also exposes the
 * local flags, the project context and the in-project sync starter.
 */
package com.ixlebex.android.files

import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import io.reactivex.Observable

interface Dependencies {

    /**
     * The out projection lets an implementation return a stream of any RenderData subtype.
     */
    fun getRenderDataStream(): Observable<out RenderData>

    /**
     * Navigate to a folder
     */
    fun navigateToFolder(folder: FilesNavigationItem.Folder)

    /**
     * Set the Search view open
     */
    fun setSearchOpen(open: Boolean)

    /**
     * Set the Search query
     */
    fun setSearchQuery(query: String)

    /**
     * Clear the Search query
     */
    fun clearSearchQuery()

    /**
     * Navigate back
     */
    fun navigateBack()

    fun showNavigationDrawer()

    /**
     * from defaults to null, so callers with no analytics Source can leave it out.
     */
    fun openDocument(
        document: DocumentModel,
        from: Source? = null
    )

    fun loadFolderTree()

    fun showDotMenu(item: FilesNavigationItem)

    fun showBimHealthCheck(document: DocumentModel)

    fun toggleAllFiles()

    val localFlags: LocalFlags

    val projectContext: ProjectContext

    fun startStatusBarDismissTimer()

    fun cancelStatusBarDismissTimer()

    fun isFileExist(relativePath: String): Boolean

    /**
     * invisibleType is a DownloadStatusBarType value, and autoDismiss is false unless the caller
     * passes true.
     */
    fun closeDownloadStatusBar(
        invisibleType: DownloadStatusBarType,
        autoDismiss: Boolean = false
    )

    fun displayUploadList(show: Boolean)

    fun retryDownloadErrorFiles()

    val inProjectSyncStarter: InProjectSyncStarter

    fun displayAlertDialog(
        show: Boolean,
        message: String
    )

    fun checkPermissionsAndNavigateOrWarn(folderUid: FolderUid)
}
