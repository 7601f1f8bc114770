package com.ixlebex.android.features.submittals.log

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * Text and button are optional and default to null; search and filter actions show unless turned
 * off.
 */
data class EmptyState(
    @IdRes val title: Int,
    @DrawableRes val imageSrc: Int,
    @IdRes val text: Int? = null,
    @IdRes val buttonText: Int? = null,
    val showSearchAndFilterActions: Boolean = true
)
