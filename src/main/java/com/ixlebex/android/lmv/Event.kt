/*
 * Defines the closed set of viewer events: hiding, showing, isolating, focusing and selecting
 * objects by numeric id, minimap and first-person toggles, property and menu popups placed at x/y
 * coordinates, and session actions such as logout, closing and reloading. Cases without a payload
 * are singleton objects and the rest are data classes.
 */
package com.ixlebex.android.lmv

import com.ixlebex.android.bim.properties.BIMObject

sealed class Event {
    data class HideObject(val objectId: Long) : Event()
    data class ShowObject(val objectId: Long) : Event()
    object ShowAllObjects : Event()
    data class IsolateObject(val objectId: Long) : Event()
    data class UnisolateObject(val objectId: Long) : Event()
    /**
     * fromCallback is false unless the sender passes it.
     */
    data class SetMinimapEnabled(val enable: Boolean, val fromCallback: Boolean = false) :
        Event()

    data class SetFirstPersonEnabled(val enable: Boolean) : Event()
    object SetJoystickPosition : Event()

    data class FocusObject(val objectId: Long) : Event()
    data class SelectObject(val objectId: Long) : Event()

    data class ShowObjectProperties(val annotation: BIMObject?, val x: Int, val y: Int) : Event()
    data class ShowContextualMenu(val selectedModelPartId: Long, val x: Int, val y: Int) : Event()
    object DismissContextualMenu : Event()
    object ShowMissingMarkupsDialog : Event()

    object SoftLogout : Event()
    object CloseViewer : Event()
    object ReloadModel : Event()
    object FetchDefaultMeasureUnit : Event()
}
