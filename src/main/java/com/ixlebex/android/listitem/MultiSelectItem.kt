/*
 * Row showing a string resource and a quantity; accept calls no visitor method.
 */
package com.ixlebex.android.listitem

import androidx.annotation.StringRes

class MultiSelectItem(
        @StringRes val textRes: Int,
        val quantity: Int
) : ListItem {
    override fun accept(clickVisitor: ListItemClickVisitor) {

    }

}
