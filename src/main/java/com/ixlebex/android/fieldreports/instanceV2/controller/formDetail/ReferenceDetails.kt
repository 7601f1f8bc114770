/*
 * Immutable state for a reference section. The placeholder is null until it is set.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.core.adapters.PlaceHolderData

data class ReferenceDetails(
    val placeHolderData: PlaceHolderData? = null
)
