/*
 * Zero-argument callback that tells the form instance fragment to open the assets selector picker.
 */
package com.ixlebex.android.fieldreports.instanceV2

internal class AssetSectionOpenAssetsSelector(
    private val fragment: FormInstanceFragment
) : () -> Unit {

    override fun invoke() {
        fragment.openAssetsSelectorPicker()
    }

}
