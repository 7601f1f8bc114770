/*
 * Writes each string it receives into the given location dropdown as its displayed text.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.genericviews.DropdownView

internal class LocationTextSetter(private val dropdown: DropdownView) : (String) -> Unit {
    override fun invoke(t: String) {
        dropdown.setText(t)
    }
}
