/*
 * Runs no SQL. It writes an empty string set under user_flags in user preferences, replacing any
 * set already stored under that key, and apply saves the change asynchronously.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixlebex.android.io.preferences.Preferences

class Migration165to166UserFlagStorageMigration(
  private val preferences: Preferences
): Migration(165, 166) {

  val PREF_KEY_USER_FLAGS = "user_flags"

  override fun migrate(database: SupportSQLiteDatabase) {
    preferences.userPreferences.edit().putStringSet(
        PREF_KEY_USER_FLAGS,
        setOf()
    ).apply()
  }
}
