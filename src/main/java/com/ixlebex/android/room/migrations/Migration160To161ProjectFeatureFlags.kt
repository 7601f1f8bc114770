/*
 * Copies each project's features column, a JSON array of strings, from the projects table into
 * user preferences. The flags are stored as a string set under a key built from the project uid.
 */
package com.ixlebex.android.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fasterxml.jackson.core.type.TypeReference
import com.ixlebex.android.core.getString
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.preferences.Preferences

class Migration160To161ProjectFeatureFlags(private val preferences: Preferences) : Migration(160, 161) {

  override fun migrate(database: SupportSQLiteDatabase) {
    database.query("SELECT uid, features FROM projects").use { cursor ->
    while (cursor.moveToNext()) {
      val uid = cursor.getString("uid")
      val featuresJson = cursor.getString("features")

      // Parses the JSON as a list of strings, and toSet below collapses duplicates: ["a","b","a"]
      // is stored as {a, b}.
      val featureFlags = JsonHelper.getMapper().readValue(featuresJson, object : TypeReference<List<String>>() {})

      preferences.userPreferences.edit()
          .putStringSet(projectFlagsDeviceKey(uid), featureFlags.toSet())
          .apply()
    }
    }
  }

  /**
   * For project uid p1, the key is projectFlags:p1.
   */
  private fun projectFlagsDeviceKey(projectUid: String) = "projectFlags:$projectUid"
}
