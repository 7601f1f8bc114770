/*
 * A zero-argument function object; invoking it has no effect and returns Unit.
 */
package com.ixlebex.elephant.compose

internal object ShowAllButtonPreviewLambda : Function0<Unit> {
    override fun invoke() {}
}
