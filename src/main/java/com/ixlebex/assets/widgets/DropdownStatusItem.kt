/*
 * Wraps a status model as a dropdown list item whose label is the status label, without using the
 * passed resources.
 */
package com.ixlebex.assets.widgets

import android.content.res.Resources
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel

data class DropdownStatusItem(
    val status: GGAssetStatusModel
) : AbstractDropdownPopupWindow.ListItem {
    override fun toLabel(resources: Resources) = status.label
}
