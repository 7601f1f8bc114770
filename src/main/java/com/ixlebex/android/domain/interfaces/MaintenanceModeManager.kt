/*
 * Declares maintenance-mode control: starting takes the called URL and a possibly null OkHttp
 * response, and a separate flag tracks whether the user was notified.
 */
package com.ixlebex.android.domain.interfaces

import okhttp3.Response

interface MaintenanceModeManager {
    fun startMaintenanceMode(urlCalled: String, response: Response?)
    fun stopMaintenanceMode()
    fun isMaintenanceMode(): Boolean
    fun isUserNotifiedOfMaintenance(): Boolean
    fun setUserNotifiedOfMaintenance(notified: Boolean)
}
