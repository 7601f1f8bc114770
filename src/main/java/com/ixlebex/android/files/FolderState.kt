package com.ixlebex.android.files

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.feature.documents.models.FolderPermissionLevel

sealed class FolderState {
    abstract fun displayItems(searchQuery: String?): List<FilesNavigationItem>
    abstract val currentFolder: FilesNavigationItem.Folder?

    /**
     * All of the provided folders and all of their items, flattened into a single, one-level-deep list.
     */
    data class AllFiles(val folders: List<FilesNavigationItem.Folder>) : FolderState() {
        override val currentFolder: FilesNavigationItem.Folder? = null

        /**
         * The folders and files to be displayed in the UI.
         * If [searchQuery] is non-null, this is a filtered list that contains only matches for the query.
         * Only non-empty folders are included.
         */
        override fun displayItems(searchQuery: String?): List<FilesNavigationItem> {
            // With a query, items inside each folder are filtered; folder names themselves are
            // never matched, so a folder survives only through its items.
            val foldersAndFiles = searchQuery?.let {
                folders.map { folder ->
                    folder.copy(items = folder.items.filterForSearch(it))
                }
            } ?: folders

            // Each non-empty folder is emitted as a header followed by its items, so folders [A:
            // x, y] and [B: empty] give [A, x, y].
            return foldersAndFiles.fold(emptyList()) { acc, folder ->
                if (folder.items.isEmpty()) acc
                else acc + folder + folder.items
            }
        }
    }

    /**
     * A single folder and the items directly within it.
     * If [currentFolder] contains other folders, these folders' contents are not displayed.
     */
    data class Single(
        override val currentFolder: FilesNavigationItem.Folder,
        val folderPermissionLevel: FolderPermissionLevel? = null
    ) : FolderState() {
        /**
         * The folders and files to be displayed in the UI. If [searchQuery] is non-null, this is a filtered list that contains only matches for the query.
         */
        override fun displayItems(searchQuery: String?): List<FilesNavigationItem> {
            // Only direct items are filtered, so a subfolder matches by its own name and its
            // contents are never searched.
            return searchQuery?.let { currentFolder.items.filterForSearch(it) } ?: currentFolder.items
        }
    }


    /**
     * The FolderState is not yet known.
     */
    data class None(val loadingType: LoadingType, override val currentFolder: FilesNavigationItem.Folder? = null) : FolderState() {
        /**
         * Nothing is shown until the state is known, even when currentFolder is set.
         */
        override fun displayItems(searchQuery: String?): List<FilesNavigationItem> = emptyList()
    }

    /**
     * Case-insensitive substring match; an empty query keeps every item.
     */
    protected fun List<FilesNavigationItem>.filterForSearch(searchQuery: String) =
        filter {
            it.name.contains(searchQuery, ignoreCase = true)
        }
}
