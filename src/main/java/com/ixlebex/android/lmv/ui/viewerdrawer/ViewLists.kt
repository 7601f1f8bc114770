/*
 * Holds a viewer drawer's lists, with the measure unit and settings lists defaulted from builder
 * functions, and tracks model browser navigation. Popping and resetting both return copies whose
 * root node is the back stack's last entry, or null when reset finds the stack empty.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.pgfoundation.viewables.ModelTreeInstanceManager

data class ViewLists(
    val elephantFeatureFlags: ElephantFeatureFlags,
    val views2D: List<Item2D3DView> = emptyList(),
    val views3D: List<Item2D3DView> = emptyList(),
    val levels: List<LevelItem> = emptyList(),
    val viewpoints: List<ViewpointItem> = emptyList(),
    val measureUnits: List<ViewerDrawerItem> = buildMesaureUnitItemList(),
    val settingsItems: List<SettingsItem> = buildSettingsItemList(elephantFeatureFlags),
    val modelBrowserRootNode: ModelBrowserItem? = null,
    val modelBrowserBackStack: List<ModelBrowserItem> = emptyList(),
    val modelTreeInstanceManager: ModelTreeInstanceManager? = null,
) {
    /**
     * Needs at least two entries, because popping removes one and the remaining last entry becomes
     * the root.
     */
    fun canGoBackInModelBrowser(): Boolean = modelBrowserBackStack.size > 1

    /**
     * Should only be called if canGoBackInModelBrowser
     */
    fun popModelBrowserBackStack(): ViewLists {
        if (modelBrowserBackStack.isEmpty()) {
            // unexpected
            return this
        }
        // Example: stack [A, B, C] becomes [A, B] with root B.
        val newBackstack = modelBrowserBackStack.dropLast(1)
        return copy(
            modelBrowserRootNode = newBackstack.last(),
            modelBrowserBackStack = newBackstack,
        )
    }

    fun resetModelBrowser(): ViewLists {
        return if (modelBrowserBackStack.isEmpty()) {
            copy(modelBrowserRootNode = null)
        } else {
            copy(modelBrowserRootNode = modelBrowserBackStack.last())
        }
    }
}
