/*
 * Declares a contract for appearance providers: a check on a single annotation, then derivation
 * over a list that reports its untyped result through a callback.
 */
package com.ixlebex.av2foundation.appearance_derivation

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

interface AppearanceDataProvider {

    fun canDeriveAppearance(annotation: PgbsAnnotation): Boolean

    fun deriveAppearance(
        annotations: List<PgbsAnnotation>,
        callback: (Any) -> Unit,
        context: DerivationContext? = null
    )
}
