/*
 * Holds the three required string navigation arguments for the comment screen. It moves them into
 * and out of a Bundle or a SavedStateHandle under the fixed keys "projectUid", "destinationUid"
 * and "type". The writers always store all three keys. The readers check the keys in that same
 * order and throw IllegalArgumentException at the first one that is missing or null, so a value
 * produced by toBundle or toSavedStateHandle reads back into an equal instance.
 */
package com.ixlebex.android.comments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommentFragmentArgs(
  val projectUid: String,
  val destinationUid: String,
  val type: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // Key names here must match the ones fromBundle checks, or reading the bundle back will throw.
    val result = Bundle()
    result.putString("projectUid", this.projectUid)
    result.putString("destinationUid", this.destinationUid)
    result.putString("type", this.type)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Starts from an empty handle, so it holds only these three entries.
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("destinationUid", this.destinationUid)
    result.set("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommentFragmentArgs {
      // Sets the class loader before any read, because a Bundle unpacks its contents lazily with
      // that loader.
      bundle.setClassLoader(CommentFragmentArgs::class.java.classLoader)
      // containsKey separates an absent key from one stored with a null value. Both cases throw,
      // but with different messages. For example, a Bundle from putString("projectUid", null)
      // reports "passed a null value", while an empty Bundle reports "missing".
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __destinationUid : String?
      if (bundle.containsKey("destinationUid")) {
        __destinationUid = bundle.getString("destinationUid")
        if (__destinationUid == null) {
          throw IllegalArgumentException("Argument \"destinationUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationUid\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (bundle.containsKey("type")) {
        __type = bundle.getString("type")
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // All three locals are known to be non-null here, because every null or missing path above
      // has already thrown.
      return CommentFragmentArgs(__projectUid, __destinationUid, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommentFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __destinationUid : String?
      if (savedStateHandle.contains("destinationUid")) {
        __destinationUid = savedStateHandle["destinationUid"]
        if (__destinationUid == null) {
          throw IllegalArgumentException("Argument \"destinationUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"destinationUid\" is missing and does not have an android:defaultValue")
      }
      val __type : String?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all three keys were present with non-null values.
      return CommentFragmentArgs(__projectUid, __destinationUid, __type)
    }
  }
}
