/*
 * Pairs each sync kind with a string name; fromString does an exact, case-sensitive lookup and
 * returns null when nothing matches.
 */
package com.ixlebex.android.domain.model.sync

enum class SyncKey(val keyName: String) {
  VERSION_SET("version_set"),
  HISTORY_SET("history_set"),
  SHEET("sheet"),
  SNAPSHOT("snapshot"),
  DOCUMENT("document"),
  PHOTO("photo");

  companion object {
    fun fromString(name: String): SyncKey? {
      return values().find { it.keyName == name }
    }
  }
}
