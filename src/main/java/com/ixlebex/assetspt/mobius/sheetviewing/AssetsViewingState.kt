/*
 * The state holds no data, so every update returns this same singleton.
 */
package com.ixlebex.assetspt.mobius.sheetviewing

object AssetsViewingState
