/*
 * Groups three uid strings into one Serializable value that can be stored in a Bundle.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable

interface PTObjectTypeFacade {
    data class PTObjectTypeArgs(
        val currentObjectTypeUid: String,
        val ptObjectUid: String,
        val annotationUid: String,
    ): Serializable
}
