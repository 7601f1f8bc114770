/*
 * Puts the fragment's assets sheet presenter into assets mode each time it is invoked.
 */
package com.ixlebex.android.sheets

internal class EnterAssetsModeAction(private val fragment: AcsSheetFragment) : () -> Unit {
    override fun invoke() = fragment.assetsSheetViewPresenter.enterAssetsMode()
}
