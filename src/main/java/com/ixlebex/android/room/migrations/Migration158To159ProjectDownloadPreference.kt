/*
 * Runs no SQL. For each project whose on-device preference is set, it records that a download was
 * attempted, reading the flag that the 157 to 158 step writes.
 */
package com.ixlebex.android.room.migrations

import android.annotation.SuppressLint
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.getString

class Migration158To159ProjectDownloadPreference(private val app: IxleBexApp) : Migration(158, 159) {

  @SuppressLint("Range")
  override fun migrate(database: SupportSQLiteDatabase) {
    database.query("SELECT uid FROM projects").use { cursor ->
    while (cursor.moveToNext()) {
      val uid = cursor.getString("uid")
      val onDevice = app.preferences.isProjectOnDevice(uid)
      // Projects that are not on device are left untouched, so no false value is ever written
      // here.
      if (onDevice) {
        app.preferences.setProjectAttemptedDownload(uid, true)
      }
    }
    }
  }
}
