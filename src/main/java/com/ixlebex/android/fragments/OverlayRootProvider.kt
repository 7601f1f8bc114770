package com.ixlebex.android.fragments

import android.content.Context
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Supplies the fragment's content root as the overlay's DrawerLayout, returning the same view on
 * every call.
 */
internal class OverlayRootProvider(
    private val owner: ElephantMarkupsExtensionFragment,
) : (Context) -> DrawerLayout {
    override fun invoke(context: Context): DrawerLayout {
        // Detach the root from any previous parent so the overlay can add it fresh.
        owner.content.root.parent?.let { parent ->
            (parent as ViewGroup).removeView(owner.content.root)
        }
        // Has no parent at this point, so the caller can add it without the already-has-a-parent
        // exception.
        return owner.content.root
    }
}
