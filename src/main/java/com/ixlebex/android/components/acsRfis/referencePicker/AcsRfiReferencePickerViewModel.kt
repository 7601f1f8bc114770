/*
 * Supplies a picker screen with RFIs that can be chosen as references, filtered by a search term
 * and paired with the ids created during the session, along with the current user and the
 * maintenance mode. Three BehaviorSubjects hold the inputs: referrer id, search term and created
 * ids. The setter methods push values into them. `rfis` rebuilds the repository query whenever the
 * referrer id changes, filters that list through `filterRfis` on every new search term, and pairs
 * the result with the created ids. `onCleared` clears the disposables handed to the cached flows.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.acsRfi.AcsRfiReferencePickerRepository
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class AcsRfiReferencePickerViewModel(
  private val rfiRefPickerRepository: AcsRfiReferencePickerRepository,
  rfiUserMeRepository: RfiUserMeRepository
): ViewModel() {

  val maintenanceMode: RfiMaintenanceMode = rfiRefPickerRepository.maintenanceMode

  val userMeFlowable: Flowable<Optional<RfiUserMeModel>> = rfiUserMeRepository.rfiUserMe()
    .flowableOptional()
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())

  /**
   * Starts with an empty list so that `combineLatest` in `rfis` can emit before any id is set.
   */
  private val createdSubject = BehaviorSubject.createDefault<List<String>>(emptyList())
  private val searchTermSubject = BehaviorSubject.createDefault<String>("")
  private val referrerIdSubject = BehaviorSubject.createDefault<String>("")

  private val disposables = CompositeDisposable()

  private val createdFlow = createdSubject.toFlowable(BackpressureStrategy.LATEST)
    .toDistinctAndCachedOnScheduler(
      disposables,
      scheduler = AndroidSchedulers.mainThread()
    )

  /**
   * `switchMap` drops the previous referrer's query when a new id arrives. For example, setting ""
   * and then "42" swaps `getListWithoutVoid` for the referred-from query. Each emission is a Pair
   * of the filtered list and the created ids.
   */
  val rfis = referrerIdSubject.toFlowable(BackpressureStrategy.LATEST)
    .switchMap { rfiReferrerId ->
      Flowable.combineLatest(
        rfisAndSearch(rfiReferrerId),
        createdFlow,
        { list, id -> Pair(list, id) }
      )
    }.toDistinctAndCachedOnScheduler(
      disposables,
      scheduler = AndroidSchedulers.mainThread()
    ).subscribeOn(Schedulers.io())

  private fun rfisAndSearch(rfiReferrerId: String): Flowable<List<PGRfiListModel>> {
    // An empty referrer id means no referrer filter is applied.
    val rfis = if (rfiReferrerId.isEmpty()) {
      rfiRefPickerRepository.getListWithoutVoid()
    } else {
      rfiRefPickerRepository.getListWithoutVoidAndReferredFromRfiId(rfiReferrerId)
    }
    // Each call gets its own disposables, cleared on cancel. When `switchMap` drops this stream,
    // its resources are released rather than piling up in the view model's `disposables`.
    val streamDisposables = CompositeDisposable()
    return Flowable.combineLatest(
      rfis,
      searchTermSubject.toFlowable(BackpressureStrategy.LATEST)
    ) { it, searchTerm -> filterRfis(it, searchTerm) }
      .toDistinctAndCachedOnScheduler(
        streamDisposables,
        scheduler = AndroidSchedulers.mainThread()
      ).replay(1)
      .autoConnect(1)
      .doOnCancel { streamDisposables.clear() }
  }

  // Keeps RFIs whose title, custom identifier or first user's name contains the search term, ignoring case.
  private fun filterRfis(rfis: List<PGRfiListModel>, searchTerm: String): List<PGRfiListModel> {
    // An empty or null term returns the input list unchanged.
    if (TextUtils.isEmpty(searchTerm)) return rfis

    val newList = mutableListOf<PGRfiListModel>()
    rfis.forEach {
      if (
        it.title?.contains(searchTerm, true) == true
        || it.customIdentifier?.contains(searchTerm, true) == true
        || it.users[0].name.contains(searchTerm, true)
      ) {
        newList.add(it)
      }
    }
    return newList
  }

  fun setRfiReferrerId(rfiReferrerId: String) {
    referrerIdSubject.onNext(rfiReferrerId)
  }

  fun setCreatedRFIId(id: String) {
    // An empty id resets the list. Any other id is appended, and duplicates are kept. For example,
    // "a", "b", "a" gives [a, b, a], and then "" gives [].
    if (id.isEmpty()) {
      createdSubject.onNext(emptyList())
    } else {
      val list = createdSubject.value?.toMutableList() ?: mutableListOf()
      list.add(id)
      // Emits a fresh read-only copy rather than handing the subject a list that is still being
      // mutated.
      createdSubject.onNext(list.toList())
    }
  }

  fun setSearchQuery(query: String) {
    searchTermSubject.onNext(query)
  }

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }

  /**
   * Builds this view model from injected repositories for any requested `modelClass`.
   */
  class Factory @Inject constructor(
    private val rfiRefPickerRepository: AcsRfiReferencePickerRepository,
    private val rfiUserMeRepository: RfiUserMeRepository
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      AcsRfiReferencePickerViewModel(
        rfiRefPickerRepository,
        rfiUserMeRepository
      ) as T
  }
}
