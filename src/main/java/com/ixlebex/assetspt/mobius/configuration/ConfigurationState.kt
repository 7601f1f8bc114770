/*
 * Holds the only configuration state: the sheet uid set by SelectSheetUid.
 */
package com.ixlebex.assetspt.mobius.configuration

internal data class ConfigurationState(
    val sheetUid: String
)
