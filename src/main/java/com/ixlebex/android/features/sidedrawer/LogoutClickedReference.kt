/*
 * Bound zero-argument reference that calls a fragment's logout handler when invoked, for use as a
 * plain callback.
 */
package com.ixlebex.android.features.sidedrawer

import kotlin.jvm.internal.FunctionReferenceImpl

private class LogoutClickedReference(private val instance: Any) :
        FunctionReferenceImpl(0, instance, SideDrawerFragment::class.java, "onLogoutClicked", "onLogoutClicked()V", 0),
        () -> Any? {
    override fun invoke() {
        (instance as SideDrawerFragment).onLogoutClicked()
    }
}
