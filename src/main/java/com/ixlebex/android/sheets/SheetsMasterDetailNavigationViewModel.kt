/*
 * Keeps the navigation state that the master and detail panes share in Rx relays, and exposes most
 * of it as read-only observables through hide(). Selection, navigation target, split-screen flag
 * and collapse flag sit in BehaviorRelays, so late subscribers get the latest value. Bottom-sheet
 * requests go through a PublishRelay and reach only current subscribers.
 */
package com.ixlebex.android.sheets

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.sheets.collection.CollectionNavigate
import com.ixlebex.android.sheets.collection.CollectionSelected
import io.reactivex.Observable

class SheetsMasterDetailNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    val isSplitScreenSubject = BehaviorRelay.create<Boolean>()

    /**
     * An empty uid stands for no selection; deselectLogItem resets to it.
     */
    private val _collectionSelect =
        BehaviorRelay.createDefault(CollectionSelected(""))

    val collectionSelectObservable: Observable<CollectionSelected> = _collectionSelect.hide()

    private val _onNavigationRelay = BehaviorRelay.create<Optional<CollectionNavigate>>()

    val onNavigateObservable: Observable<Optional<CollectionNavigate>> =
        _onNavigationRelay.hide()

    val showBottomSheetDialog = PublishRelay.create<Any>()

    private val _collectionCollapseRelay = BehaviorRelay.createDefault<Boolean>(false)

    val collectionCollapseObserver = _collectionCollapseRelay.hide()

    fun isSplitScreen(value: Boolean) {
        isSplitScreenSubject.accept(value)
    }

    override fun deselectLogItem() {
        // The empty Optional marks no navigation target, because RxJava 2 relays reject null.
        _onNavigationRelay.accept(Optional.empty())
        _collectionSelect.accept(CollectionSelected(""))
    }

    fun toggleCollectionCollapseState() {
        // The relay is seeded with false, so the first toggle emits true.
        _collectionCollapseRelay.accept(!(_collectionCollapseRelay.value ?: false))
    }

    fun navigateCollection(collection: CollectionNavigate) {
        _onNavigationRelay.accept(Optional.of(collection))
    }

    fun selectCollection(collectionUid: String, keepSearch: Boolean = false) {
        _collectionSelect.accept(CollectionSelected(collectionUid, keepSearch))
    }
}
