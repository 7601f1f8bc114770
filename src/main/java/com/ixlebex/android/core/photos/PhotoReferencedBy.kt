/*
 * Lists the kinds of items that can reference a photo, each paired with a string resource for its
 * label.
 */
package com.ixlebex.android.core.photos

import androidx.annotation.StringRes
import com.ixlebex.core.R

enum class PhotoReferencedBy(
    @StringRes
    val displayString: Int
) {
    ASSETS(R.string.assets),
    FORMS(R.string.forms),
    ISSUES(R.string.issues),
    MARKUPS(R.string.sheets),
    RFIS(R.string.rfis),
    SUBMITTALS(R.string.submittals)
}
