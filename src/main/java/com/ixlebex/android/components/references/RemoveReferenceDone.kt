/*
 * No-op completion callback that RemoveReferenceEffect passes to deleteReference.
 */
package com.ixlebex.android.components.references

internal object RemoveReferenceDone :() -> Unit {
    override operator fun invoke() {}
}
