/*
 * Names the actions that can lead to the no-internet dialog.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

enum class NoInternetDialogSource {
    DOWNLOAD, SYNC, REFRESH;
}
