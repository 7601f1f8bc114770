/*
 * Hands a screenshot failure's Throwable, unchanged, to the share bottom sheet's onScreenshotError
 * handler.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.fragments.ShareBottomSheet

internal class ScreenshotErrorHandler(
    private val bottomSheet: ShareBottomSheet
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = bottomSheet.onScreenshotError(error)
}
