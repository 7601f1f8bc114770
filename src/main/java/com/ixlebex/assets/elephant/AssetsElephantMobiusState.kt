package com.ixlebex.assets.elephant

import com.ixlebex.elephant.uistate.interfaces.assets.Asset

/**
 * Only the pre-selection flow writes this; every other action leaves the state as it is.
 */
data class AssetsElephantMobiusState (
    // Asset whose details still have to be opened once the asset mode has been applied.
    val pendingPreSelectedAsset: Asset? = null
)
