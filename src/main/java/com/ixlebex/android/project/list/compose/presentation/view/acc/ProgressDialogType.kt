/*
 * Kinds of progress dialog: license, project removal, storage settings change.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

enum class ProgressDialogType {
    LICENSE,
    PROJECT_REMOVE,
    STORAGE_SETTINGS_CHANGE
}
