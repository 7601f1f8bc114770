/*
 * Holds the reference-sections state for a new reference; it is null until one is set.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.components.references.compose.ReferenceSectionsState

data class NewReferenceDetails (
    val state: ReferenceSectionsState? = null
)
