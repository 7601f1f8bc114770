/*
 * Binds the AssetsViewingState singleton and a new AssetsViewingUpdater into a MobiusViewModel for
 * sheet viewing.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

import com.ixlebex.android.mvi.MobiusViewModel

class AssetsPTSheetViewingViewModel : MobiusViewModel<AssetsViewingAction, AssetsViewingEffect, AssetsViewingState, AssetsViewingState, AssetsViewingEvent>(
    AssetsViewingState,
    updater = AssetsViewingUpdater()
)
