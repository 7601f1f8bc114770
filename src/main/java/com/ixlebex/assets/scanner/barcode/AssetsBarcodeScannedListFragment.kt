/*
 * Barcode variant of AssetsScannedListFragment. Dependency injection builds it with an
 * AssetsScannerViewModelFactory, which it passes on to the superclass. It is registered in the
 * activity-scope fragment map under its own class, and its only change is the empty-state model.
 */
package com.ixlebex.assets.scanner.barcode

import androidx.fragment.app.Fragment

import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.scanner.epoxy.AssetsEmptyBarcodeListStateEpoxyModel
import com.ixlebex.assets.scanner.epoxy.AssetsEmptyBarcodeListStateEpoxyModel_
import com.ixlebex.assets.scanner.scannedList.AssetsScannedListFragment
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetsBarcodeScannedListFragment::class)
class AssetsBarcodeScannedListFragment @Inject constructor(scannerViewModelFactory: AssetsScannerViewModelFactory) :
    AssetsScannedListFragment(scannerViewModelFactory) {

    /**
     * Ignores isMultipleScan and returns a new model with the fixed id "emptyBarcodeScannedList".
     * Because the id is fixed, Epoxy treats the empty state as the same item on every rebuild,
     * whether the flag is true or false.
     */
    override fun getEmptyState(isMultipleScan: Boolean): AssetsEmptyBarcodeListStateEpoxyModel {
        return AssetsEmptyBarcodeListStateEpoxyModel_()
            .id("emptyBarcodeScannedList")
    }
}
