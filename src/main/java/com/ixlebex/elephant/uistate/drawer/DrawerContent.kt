/*
 * Models each panel the drawer can show as a sealed hierarchy, where every variant carries the
 * data it displays and three flags for search, closing and a divider. A helper at the end decides
 * when a viewpoint list counts as empty.
 */
package com.ixlebex.elephant.uistate.drawer

import com.ixlebex.elephant.uistate.interfaces.LevelData
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.ViewpointRepresentation
import com.ixlebex.elephant.uistate.interfaces.assets.Asset

/**
 * Defaults make a panel unsearchable, closeable and divided; subclasses change a flag by
 * overriding it through their constructor.
 */
sealed class DrawerContent(
    open val isSearchable: Boolean = false,
    open val isCloseable: Boolean = true,
    open val isDividerShown: Boolean = true
) {

    sealed class Assets(
        override val isSearchable: Boolean,
        override val isCloseable: Boolean = true
    ) : DrawerContent(isSearchable, isCloseable) {

        data class List(val viewableGuid: String) : Assets(true)

        /**
         * Filters can be neither searched nor closed.
         */
        data object Filters : Assets(false, false)

        data class Details(val asset: Asset) : Assets(false)
    }

    data class IssuesList(val viewableGuid: String) : DrawerContent()

    data class IssueDetails(val pin: MarkupPin) : DrawerContent() {

        /**
         * Equality looks only at pin.key, so two panels whose pins share a key are equal even if
         * other pin data differs; hashCode uses the same key to stay consistent.
         */
        override fun equals(other: Any?): Boolean = (other as? IssueDetails)?.let { pin.key == it.pin.key } ?: false

        override fun hashCode(): Int = pin.key.hashCode()
    }

    data object IssueTypeSelector : DrawerContent()

    data object Settings : DrawerContent()

    data class ViewpointsList(val viewpoints: List<ViewpointRepresentation>) : DrawerContent()

    sealed class ViewSwitching : DrawerContent() {

        data class ViewsList(val views: Any, val title: String = "") : ViewSwitching()

        data object Menu : ViewSwitching()
    }

    data object UnitsList : DrawerContent()

    data class LevelsList(val levels: List<LevelData>) : DrawerContent()

    /**
     * ModelBrowser is the only variant that hides the divider by default.
     */
    data class ModelBrowser(
        val data: Any,
        val rootId: UInt,
        override val isDividerShown: Boolean = false
    ) : DrawerContent()

    /**
     * Every Properties panel is searchable and keeps the other defaults.
     */
    sealed class Properties : DrawerContent(isSearchable = true) {

        data class AllCategories(val element: com.ixlebex.elephant.uistate.Properties.Element) : Properties()

        data class Category(val category: com.ixlebex.elephant.uistate.Properties.Category) : Properties()

        data object EmptyCategories : Properties()

        data class Property(val property: com.ixlebex.elephant.uistate.Properties.Property) : Properties()
    }
}

private const val VIEWPOINT_DEFAULT_NAME = "Default"

/**
 * Because && binds tighter than ||, this is true for an empty list or for a single viewpoint named
 * "Default"; for example [Default] gives true, while [Default, A] gives false.
 */
fun List<ViewpointRepresentation>.isViewpointsEmpty() = isEmpty() || size == 1 && this[0].name == VIEWPOINT_DEFAULT_NAME
