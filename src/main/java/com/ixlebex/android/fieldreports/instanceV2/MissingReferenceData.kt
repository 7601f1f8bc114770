package com.ixlebex.android.fieldreports.instanceV2

/**
 * Provides data needed to map missing reference logic in composition
 * [refsShowing] The quantity of references currently showing
 * [shouldShowMissingRefs] Controls visual effect description
 * [missingRefsAmount] Amount of references missing that still need to be added to the document
 */
data class MissingReferenceData(
    val refsShowing : Int,
    val shouldShowMissingRefs : Boolean,
    val missingRefsAmount : Int
)
