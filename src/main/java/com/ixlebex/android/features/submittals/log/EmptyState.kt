/*
 * Holds resource IDs for an empty-state view; text and button text may be null, and search and
 * filter actions default to shown.
 */
package com.ixlebex.android.features.submittals.log

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EmptyState(
    @StringRes val title: Int,
    @DrawableRes val imageSrc: Int,
    @StringRes val text: Int? = null,
    @StringRes val buttonText: Int? = null,
    val showSearchAndFilterActions: Boolean = true
)
