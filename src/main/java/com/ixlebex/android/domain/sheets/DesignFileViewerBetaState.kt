/*
 * Exposes read-write flags for opening, toggling and enabling the beta viewer.
 */
package com.ixlebex.android.domain.sheets

interface DesignFileViewerBetaState {
    var isBetaViewerFilesOpened: Boolean
    var isBetaViewerToggleChecked: Boolean
    var isBetaViewerFilesEnabled: Boolean
}
