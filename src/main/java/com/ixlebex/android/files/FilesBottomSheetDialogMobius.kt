/*
 * View model for the files bottom sheet. It starts from an empty MenuState and uses
 * BottomSheetDialogUpdater for state changes and BottomSheetDialogProcessor, built from the
 * repository and analytics, for effects.
 */
package com.ixlebex.android.files

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

class FilesBottomSheetDialogMobius(
    documentRepository: DocumentRepository,
    fileAnalytics: FileAnalytics
) : MobiusViewModel<MenuAction, MenuEffect, MenuState, MenuState, Nothing>(
    initialState = MenuState(),
    updater = BottomSheetDialogUpdater,
    processor = BottomSheetDialogProcessor(documentRepository, fileAnalytics)
) {

    /**
     * Builds a fresh instance whatever class is requested. The cast is unchecked, so the factory
     * must only be asked for this type.
     */
    class Factory @Inject constructor(
        private val documentRepository: DocumentRepository,
        private val fileAnalytics: FileAnalytics
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FilesBottomSheetDialogMobius(documentRepository, fileAnalytics) as T
        }
    }
}
