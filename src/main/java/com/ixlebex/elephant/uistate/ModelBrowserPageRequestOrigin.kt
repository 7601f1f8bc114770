package com.ixlebex.elephant.uistate

/**
 * Enum which represents the origins from which a change to the Model Browser menu page can occur.
 */
enum class ModelBrowserPageRequestOrigin {
    MENU_BUTTON, // User hit one of the buttons which bring certain pages of the browser menu.
    ITEM_DRILL_DOWN, // User is drilling down/up into/out of the hierarchy of the model browser.
    /**
     * Any page change not caused by a menu button or drill-down.
     */
    OTHER,
}
