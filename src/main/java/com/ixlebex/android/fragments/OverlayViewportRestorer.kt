package com.ixlebex.android.fragments

import androidx.drawerlayout.widget.DrawerLayout

/**
 * Re-centres the tileView on the fragment's currentViewport; the drawerLayout argument is not
 * read.
 */
internal class OverlayViewportRestorer(
    private val owner: ElephantMarkupsExtensionFragment,
) : (DrawerLayout) -> Unit {
    override fun invoke(drawerLayout: DrawerLayout) {
        // Restore the saved tileView viewport.
        val vp = owner.currentViewport
        // A centerX of zero or less skips the restore and leaves the tileView where it is.
        if (vp.centerX > 0) {
            // Deferred to a post() on the tileView.
            owner.content.tileView.post {
                // The saved centre is divided by scale; for example, centerX 400, centerY 300 and
                // scale 2.0 slide to (200.0, 150.0).
                owner.content.tileView.slideToAndCenterWithScale(
                    vp.centerX.toDouble() / vp.scale,
                    vp.centerY.toDouble() / vp.scale,
                    vp.scale,
                )
            }
        }
    }
}
