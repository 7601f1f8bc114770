/*
 * Callbacks for each outcome of pushing one item: success, HTTP error, sync error, lock error,
 * permission error or maintenance mode.
 */
package com.ixlebex.android.push

import com.ixlebex.android.push.tasks.PushResponse

interface PushItemLifecycleObserver {
    fun onSuccess(item: PushItem, pushResponse: PushResponse)

    fun onHttpError(item: PushItem, pushResponse: PushResponse)

    /**
     * Unlike the other failure callbacks, both the message and the response may be null here.
     */
    fun onSyncError(item: PushItem, errorMessage: String?, pushResponse: PushResponse?)

    fun onSyncLockError(item: PushItem, pushResponse: PushResponse)

    fun onPermissionsSyncError(item: PushItem, pushResponse: PushResponse)

    /**
     * Receives only the nullable response body, not the full response or status code.
     */
    fun onMaintenanceMode(item: PushItem, body: String?)
}
