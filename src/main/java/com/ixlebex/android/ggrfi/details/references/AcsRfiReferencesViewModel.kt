/*
 * A ViewModel that passes uid streams and reference writes straight to AcsRfiReferenceRepository,
 * holding only the RFI id in LiveData. Its nested factory hands the injected repository to every
 * instance it creates.
 */
package com.ixlebex.android.ggrfi.details.references

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.sheets.model.SheetListItem
import io.reactivex.Flowable
import javax.inject.Inject

class AcsRfiReferencesViewModel(
    private val referencesRepo: AcsRfiReferenceRepository
) : ViewModel(){
    private val rfiUid = MutableLiveData<String>()

    /**
     * LiveData.value may only be set on the main thread.
     */
    fun setRfiId(id: String) {
        rfiUid.value = id
    }

    class AcsRfiReferencesViewModelFactory @Inject constructor(
        private val referencesRepo: AcsRfiReferenceRepository
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored. Asking for any other ViewModel type gives an unchecked cast that
         * fails where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AcsRfiReferencesViewModel(referencesRepo) as T
    }

    /**
     * Every call builds a new stream chain from the repository, so callers should keep the result
     * rather than call again.
     */
    fun sheetListInMemoryReferences(savedSheets: Flowable<List<String>>): Flowable<List<SheetListItem>> {
        return referencesRepo.getInMemorySheetList(savedSheets)
    }
    fun documentsInMemoryReferences(savedDocuments: Flowable<List<String>>): Flowable<DocumentListAndMissingCount> {
        return referencesRepo.getInMemoryDocuments(savedDocuments)
    }

    fun addReferences(references: List<Pair<String, ReferenceType>>, instanceUid: String) {
        referencesRepo.insertReferencesToRepository(references, instanceUid)
    }
}
