/*
 * Removes a database file through the Application by the config's filename and returns the
 * platform result.
 */
package com.ixlebex.pgfoundation.sqldelight

import android.app.Application

class DBDeletion (
    private val application: Application
) : AppDBDeletion {

    override fun deleteDatabase(config: DBConfig): Boolean {
        return application.deleteDatabase(config.dbFilename)
    }

}
