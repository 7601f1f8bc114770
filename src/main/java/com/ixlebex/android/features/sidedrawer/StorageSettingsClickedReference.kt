/*
 * Bound zero-argument reference that calls a fragment's storage-settings handler when invoked, so
 * it can serve as a plain callback.
 */
package com.ixlebex.android.features.sidedrawer

import kotlin.jvm.internal.FunctionReferenceImpl

private class StorageSettingsClickedReference(private val instance: Any) :
        FunctionReferenceImpl(0, instance, SideDrawerFragment::class.java, "onStorageSettingsClicked", "onStorageSettingsClicked()V", 0),
        () -> Any? {
    override fun invoke() {
        (instance as SideDrawerFragment).onStorageSettingsClicked()
    }
}
