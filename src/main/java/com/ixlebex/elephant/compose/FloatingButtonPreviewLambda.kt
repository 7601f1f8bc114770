/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.ixlebex.elephant.compose

internal object FloatingButtonPreviewLambda : Function0<Unit> {
    override fun invoke() {}
}
