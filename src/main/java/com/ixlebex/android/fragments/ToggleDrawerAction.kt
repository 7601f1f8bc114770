package com.ixlebex.android.fragments

/** Toolbar action that toggles the drawer of [fragment]. */
private class ToggleDrawerAction (
    private val fragment: ElephantMarkupsExtensionFragment
) : () -> Unit {
    override fun invoke() {
        // Delegates to the fragment; this action keeps no drawer state of its own.
        fragment.toggleDrawer()
    }
}
