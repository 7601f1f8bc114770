/*
 * Supplies the ViewPager2 pages for the scanner container. Position 0 gives a barcode scanner
 * fragment and every other position gives an NFC scanner fragment. Each fragment is built through
 * the container's child fragment factory and receives the container's navigation arguments.
 */
package com.ixlebex.assets.scanner.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixlebex.assets.scanner.AssetsScannedListFragmentArgs
import com.ixlebex.assets.scanner.AssetsScannerContainerFragment
import com.ixlebex.assets.scanner.barcode.AssetBarcodeScannerFragment
import com.ixlebex.assets.scanner.nfc.AssetNfcScannerFragment

internal class AssetsScannerContainerTabsAdapter(
    private val fragment: AssetsScannerContainerFragment,
    private val tabs: List<AssetsScannerTab>,
    private val args: AssetsScannedListFragmentArgs
) : FragmentStateAdapter(fragment) {

    /**
     * The page count follows the tabs list, but the names in the list are never read here.
     */
    override fun getItemCount() = tabs.size

    /**
     * Only the position picks the page type, so a three-entry tab list would give positions 1 and
     * 2 both an NFC fragment.
     */
    override fun createFragment(position: Int): Fragment =
        if(position == 0) {
            fragment
                .childFragmentManager
                .fragmentFactory
                .instantiate(
                    AssetBarcodeScannerFragment::class.java.classLoader!!,
                    AssetBarcodeScannerFragment::class.java.name
                ) as AssetBarcodeScannerFragment
        } else {
            fragment
                .childFragmentManager
                .fragmentFactory
                .instantiate(
                    AssetNfcScannerFragment::class.java.classLoader!!,
                    AssetNfcScannerFragment::class.java.name
                ) as AssetNfcScannerFragment
        }.apply {
            // The factory may return a fragment with no arguments, so an empty Bundle is set first
            // to keep requireArguments from throwing.
            if(arguments == null) {
                arguments = Bundle()
            }
            // putAll merges into any arguments already present, so keys shared with args are
            // overwritten and all other keys are kept.
            requireArguments().putAll(Bundle().apply { putAll(args.toBundle()) })
        }
}
