/*
 * Ignores its Boolean and always returns the UnusableExternalStorage object. In
 * RefreshStorageEffectHandler, it only receives true after IsUnusablePredicate.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.UnusableExternalStorage

internal object UnusableExternalStorageMapper : Function1<Boolean, UnusableExternalStorage> {
    override fun invoke(it: Boolean) = UnusableExternalStorage
}
