/*
 * A callback object whose invocation does nothing and returns Unit.
 */
package com.ixlebex.android.domain.issues

internal object DeleteFormItemLevelReferenceCallback : () -> Unit {

    override fun invoke() {}
}
