/*
 * Builds scanner tabs from a string array resource and is bound as AssetsScannerTabsProvider in
 * the activity scope. It keeps only the first tab when barcode scanning alone is requested or the
 * device has no NFC adapter.
 */
package com.ixlebex.assets.providers

import android.content.Context
import android.nfc.NfcAdapter
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.assets.R
import com.ixlebex.assets.scanner.tabs.AssetsScannerTab
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class AssetsScannerTabsProviderImpl @Inject constructor(
    @AppContext val context: Context,
) : AssetsScannerTabsProvider {
    override fun getScannerTabs(onlyBarcodeScanner: Boolean): List<AssetsScannerTab> {
        // NfcAdapter.getDefaultAdapter returns null on devices without NFC. With three array
        // entries and onlyBarcodeScanner true, the result is a one-element list holding the first
        // tab. first() throws if the array is empty.
        return if (onlyBarcodeScanner || NfcAdapter.getDefaultAdapter(context) == null) {
            listOf(context.resources.getStringArray(R.array.assets_scanner_tab_sections)
                .map(::AssetsScannerTab).first())
        } else {
            // Otherwise every array entry becomes a tab, in resource order, and the NFC check is
            // the only device condition consulted.
            context.resources.getStringArray(R.array.assets_scanner_tab_sections)
                .map(::AssetsScannerTab)
        }
    }
}
