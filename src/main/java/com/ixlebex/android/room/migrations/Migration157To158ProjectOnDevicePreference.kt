/*
 * Runs no SQL. It reads every project uid from projects and stores an on-device flag for each
 * project in the app preferences.
 */
package com.ixlebex.android.room.migrations

import android.annotation.SuppressLint
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.getString
import com.ixlebex.android.extensions.getLocalUserVersion

/**
 * Marks each project as on device when its local user version is above zero.
 */
class Migration157To158ProjectOnDevicePreference(private val app: IxleBexApp) : Migration(157, 158) {

  @SuppressLint("Range")
  override fun migrate(database: SupportSQLiteDatabase) {
    val cursor = database.query("SELECT uid FROM projects")
    while (cursor.moveToNext()) {
      val uid = cursor.getString("uid")

      val localUserVersion = getLocalUserVersion(app.preferences, uid)

      // The flag is true only for positive versions: 3 stores true, while 0 or -1 stores false.
      app.preferences.setProjectOnDevice(uid, localUserVersion > 0)
    }
    cursor.close()
  }
}
