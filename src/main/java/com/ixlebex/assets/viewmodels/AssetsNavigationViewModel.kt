/*
 * Relays assets-screen navigation requests to subscribers through a PublishRelay. Only events sent
 * after subscribing are delivered, and none are replayed.
 */
package com.ixlebex.assets.viewmodels

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.pgfoundation.AssetUid
import io.reactivex.Observable

/**
 * A [ViewModel] that publishes navigation events of the assets screens.
 */
class AssetsNavigationViewModel : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {

    sealed class NavigateTo {
        data class Details(val asset: AssetUid) : NavigateTo()
        object AssetCreation : NavigateTo()
    }

    /**
     * A relay never terminates, so an error cannot end navigation.
     */
    private val navigationSubject = PublishRelay.create<NavigateTo>()

    /**
     * This is a no-op that the navigation interface requires.
     */
    override fun deselectLogItem() {
        // no op
    }

    fun observeNavigationEvents(): Observable<NavigateTo> {
        return navigationSubject
    }

    fun navigateToAssetCreation() {
        navigationSubject.accept(NavigateTo.AssetCreation)
    }

    fun navigateToDetails(asset: AssetUid) {
        navigationSubject.accept(NavigateTo.Details(asset))
    }
}
