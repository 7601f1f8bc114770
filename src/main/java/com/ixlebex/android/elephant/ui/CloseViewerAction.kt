/*
 * Adapts the fragment's closeViewer to a plain no-argument callback.
 */
package com.ixlebex.android.elephant.ui

class CloseViewerAction(private val fragment: ElephantFragment) : () -> Unit {
    override fun invoke() {
        fragment.closeViewer()
    }
}
