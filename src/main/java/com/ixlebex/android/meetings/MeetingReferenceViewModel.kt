/*
 * Holds the referrer id for a meetings screen and exposes each reference kind as a Flowable
 * obtained from MeetingReferenceRepository. setReferrerId must run before any accessor, because
 * every accessor reads the id with a non-null assertion.
 */
package com.ixlebex.android.meetings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.acsRfi.AcsRfiListAndMissingCount
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.issues.IssueListAndMissingCount
import com.ixlebex.android.domain.sheets.model.SheetListAndMissingCount
import com.ixlebex.android.domain.submittalsgg.GGSubmittalListAndMissingCount
import io.reactivex.Flowable
import javax.inject.Inject

class MeetingReferenceViewModel(private val referencesRepo: MeetingReferenceRepository) : ViewModel() {

    /**
     * The value is set through setValue, which LiveData only accepts on the main thread.
     */
    private val referrerUid = MutableLiveData<String>()

    fun setReferrerId(id: String) {
        referrerUid.value = id
    }

    /**
     * Each call builds a new repository stream for the current id, so callers should keep the
     * returned Flowable rather than call again. An unset id throws here.
     */
    fun documentReferences(): Flowable<DocumentListAndMissingCount> = referencesRepo.documents(referrerUid.value!!)

    fun sheetReferences(): Flowable<SheetListAndMissingCount> = referencesRepo.sheets(referrerUid.value!!)

    fun rfiReferences(): Flowable<AcsRfiListAndMissingCount> = referencesRepo.rfis(referrerUid.value!!)

    fun submittalReferences(): Flowable<GGSubmittalListAndMissingCount> =
            referencesRepo.submittals(referrerUid.value!!)

    fun issueReferences(): Flowable<IssueListAndMissingCount> =
        referencesRepo.issues(referrerUid.value!!)

    /**
     * The factory ignores modelClass and always returns a MeetingReferenceViewModel, which makes
     * the unchecked cast valid only when that type is requested.
     */
    class MeetingReferenceViewModelFactory @Inject constructor(private val referencesRepo: MeetingReferenceRepository)
        : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MeetingReferenceViewModel(referencesRepo) as T
        }
    }
}
