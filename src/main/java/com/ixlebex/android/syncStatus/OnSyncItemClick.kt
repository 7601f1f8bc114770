/*
 * Generic row callbacks for retry, discard and plain taps on item T.
 */
package com.ixlebex.android.syncStatus

interface OnSyncItemClick<T> {
    fun onRetryClicked(item: T)
    fun onDiscardClicked(item: T)
    fun onItemClicked(item: T)
}
