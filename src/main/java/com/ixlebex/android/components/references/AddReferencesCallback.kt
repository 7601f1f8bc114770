/*
 * Supplies a do-nothing callback that the add-references handler passes to the repository as its
 * legacy push hook.
 */
package com.ixlebex.android.components.references

internal object AddReferencesCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
