/*
 * Two actions; only EnterAssetsMode emits an event, while ExitAssetsMode changes nothing.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

sealed class AssetsViewingAction {
    data object EnterAssetsMode : AssetsViewingAction()
    data object ExitAssetsMode : AssetsViewingAction()
}
