/*
 * Wraps the onCheckedChanged call for one search result in a function object, so the row's check
 * callback carries mobius, the item, context, the selection count and the settings as fields.
 * Invoking it passes all five on unchanged.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import android.content.Context
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

internal class SearchListOnCheckedChanged(
    private val mobius: LBSMobius,
    private val item: LBSSelectionModel,
    private val context: Context,
    private val sizeOfSelected: Int,
    private val lbsSettings: LBSFragment.LbsSettings
) : () -> Unit {
    override fun invoke() {
        onCheckedChanged(mobius, item, context, sizeOfSelected, lbsSettings)
    }
}
