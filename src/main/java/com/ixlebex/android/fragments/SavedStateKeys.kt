package com.ixlebex.android.fragments

/**
 * Changing a value means state saved under the old key is not restored.
 */
internal interface SavedStateKeys {
    companion object {
        /**
         * Saved-state key for the open sections.
         */
        const val OPEN_SECTIONS = "open items"
    }
}
