/*
 * Exposes the project's collections, each with its sheet count, as a stream created on first use,
 * and provides an injectable factory that builds this view model from its dependencies. The
 * factory ignores the requested class and always returns this view model, so it must only be used
 * to request this type.
 */
package com.ixlebex.android.sheets.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel

import io.reactivex.Observable
import javax.inject.Inject

class SheetsCollectionViewModel(
    private val ixleBexApp: IxleBexApp,
    private val projectContext: ProjectContext,
    val projectUid: ProjectUid,
    private val sheetCollectionRepository: SheetCollectionListItemRepository,
    val preferences: Preferences
) : ViewModel() {

    /**
     * Built on first access and then reused, so every reader gets the same Observable instance for
     * this view model's lifetime.
     */
    val sheetCollection: Observable<List<CollectionWithSheetCountModel>> by lazy {
        sheetCollectionRepository.getCollectionsWithSheetCount()
    }

    class Factory @Inject constructor(private val ixleBexApp: IxleBexApp, private val projectContext: ProjectContext,
                  private val projectUid: ProjectUid,
                  private val sheetCollectionRepository: SheetCollectionListItemRepository,
                  private val preferences: Preferences)
        : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SheetsCollectionViewModel(ixleBexApp, projectContext, projectUid, sheetCollectionRepository, preferences) as T
        }
    }
}
