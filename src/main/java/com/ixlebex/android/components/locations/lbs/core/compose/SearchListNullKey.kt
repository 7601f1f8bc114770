/*
 * Key function that ignores the location it receives and always returns null.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import com.ixlebex.android.components.locations.lbs.core.LBSSelectionModel

object SearchListNullKey : (LBSSelectionModel) -> Nothing? {
    override fun invoke(item: LBSSelectionModel) = null
}
