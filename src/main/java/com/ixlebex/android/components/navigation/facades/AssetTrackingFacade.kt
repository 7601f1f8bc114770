/*
 * Declares a facade interface extending FragmentFacade, whose nested Serializable arguments carry
 * lists of object and annotation uids.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable
import java.util.ArrayList

interface AssetTrackingFacade : FragmentFacade {
    data class AssetTrackingArgs(
        val objectUids: ArrayList<String>,
        val annotationUids: ArrayList<String>,
    ) : Serializable
}
