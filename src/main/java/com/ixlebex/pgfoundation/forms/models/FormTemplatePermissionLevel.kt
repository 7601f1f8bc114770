/*
 * Names the permission levels on a template and maps each to one bit, so any set of levels fits in
 * a single Long. NONE maps to zero and sets no bit.
 */
package com.ixlebex.pgfoundation.forms.models

enum class FormTemplatePermissionLevel {
    NONE,
    EDITOR,
    VIEWER,
    REVIEWER,
    MANAGER;

    fun toBitmask() =
        when (this) {
            NONE -> NONE_BITMASK
            EDITOR -> EDITOR_BITMASK
            VIEWER -> VIEWER_BITMASK
            REVIEWER -> REVIEWER_BITMASK
            MANAGER -> MANAGER_BITMASK

        }

    companion object {
        /**
         * Each level owns a distinct bit (1, 2, 4, 8), so a combined mask is an OR of these;
         * editor plus manager gives 9.
         */
        const val EDITOR_BITMASK: Long = 1
        const val VIEWER_BITMASK: Long = 1 shl 1
        const val REVIEWER_BITMASK: Long = 1 shl 2
        const val MANAGER_BITMASK: Long = 1 shl 3

        const val NONE_BITMASK: Long = 0
        const val EDITOR_SERIAL_NAME = "editor"
        const val VIEWER_SERIAL_NAME = "viewer"
        const val REVIEWER_SERIAL_NAME = "reviewer"
        const val MANAGER_SERIAL_NAME = "manager"
    }
}
