/*
 * Passes a finished screenshot's path to the share bottom sheet's onScreenshotComplete handler.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.fragments.ShareBottomSheet

internal class ScreenshotCompleteHandler(
    private val bottomSheet: ShareBottomSheet
) : (String) -> Unit {
    override fun invoke(snapshotPath: String) = bottomSheet.onScreenshotComplete(snapshotPath)
}
