/*
 * Stores boolean flag overrides in one private SharedPreferences file and merges them into a
 * session's flag list. Every method opens the preferences file again through getSharedPrefs.
 * Writes go through the androidx edit extension, which applies the change once the block ends.
 */
package com.ixlebex.android.io.flags

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository

class FlagOverrideRepositoryImpl(private val context: Context) : FlagOverrideRepository {
  
  companion object {
    /**
     * This is the name of the preferences file, not a key inside it; each flag name is stored as
     * its own key.
     */
    private const val KEY = "feature_override_key"
  }
  
  private fun getSharedPrefs(): SharedPreferences {
    return context.getSharedPreferences(
        KEY,
        Context.MODE_PRIVATE
    )
  }

  override fun storeOverride(
      valueName: String,
      value: Boolean
  ) {
    getSharedPrefs().edit {
      putBoolean(valueName, value)
    }
  }

  override fun removeValue(
      valueName: String) {
    getSharedPrefs().edit {
      remove(valueName)
    }
  }

  override fun clearAllValues() {
    getSharedPrefs().edit {
      clear()
    }
  }

  override fun doesContainValue(valueName: String): Boolean =
      getSharedPrefs().contains(valueName)

  override fun getValue(
      valueName: String,
      defaultValue: Boolean): Boolean {
    return getSharedPrefs().getBoolean(valueName, defaultValue)
  }

  /**
   * Starts from the session flags. For each overrideable flag that has a stored override, it adds
   * the flag when the value is true and removes it when false. Flags with no stored override keep
   * their session state. Example: session [a, b], overrideable [b, c] and stored b=false, c=true
   * give [a, c].
   */
  override fun getFlagsWithOverrides(flagsForSession: List<String>, overrideableFlags: List<String>): List<String> {
    val allFlags = mutableListOf<String>()
    allFlags.addAll(flagsForSession)
    overrideableFlags.forEach { key ->
      if (doesContainValue(key)) {
        // The contains checks stop a true override from adding a duplicate and skip removal when
        // the flag is already absent.
        if (getValue(key) && !allFlags.contains(key)) {
          allFlags.add(key)
        }
        else if (!getValue(key) && allFlags.contains(key)) {
          allFlags.remove(key)
        }
      }
    }
    return allFlags
  }
}
