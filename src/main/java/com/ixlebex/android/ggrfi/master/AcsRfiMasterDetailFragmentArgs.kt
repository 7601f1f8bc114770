/*
 * Carries one screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, using the same four string keys in both directions. The writers store every
 * field, including nulls. The readers require projectUid to be present and non-null, and set each
 * of the other three to null when its key is absent. A value written by toBundle and read back by
 * fromBundle gives an equal instance.
 */
package com.ixlebex.android.ggrfi.master

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * projectUid is the only required argument; the other three default to null when the class is
 * constructed directly.
 */
data class AcsRfiMasterDetailFragmentArgs(
  val projectUid: String,
  val rfiReferenceUid: String? = null,
  val deeplinkUid: String? = null,
  val source: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The projectUid key is camel-case while the other three keys are snake-case, so any key
    // change must be matched in both readers below.
    result.putString("projectUid", this.projectUid)
    result.putString("rfi_reference_uid", this.rfiReferenceUid)
    result.putString("deeplink_uid", this.deeplinkUid)
    result.putString("source", this.source)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // Nullable fields are stored even when null, so contains() is true for all four keys in the
    // returned handle.
    val result = SavedStateHandle()
    result.set("projectUid", this.projectUid)
    result.set("rfi_reference_uid", this.rfiReferenceUid)
    result.set("deeplink_uid", this.deeplinkUid)
    result.set("source", this.source)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AcsRfiMasterDetailFragmentArgs {
      bundle.classLoader = AcsRfiMasterDetailFragmentArgs::class.java.classLoader
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        // A key that is present but mapped to null is rejected just like a missing key, each with
        // its own message.
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __rfiReferenceUid : String?
      if (bundle.containsKey("rfi_reference_uid")) {
        // A present key whose value is null or not a String still gives null here, the same as an
        // absent key.
        __rfiReferenceUid = bundle.getString("rfi_reference_uid")
      } else {
        __rfiReferenceUid = null
      }
      val __deeplinkUid : String?
      if (bundle.containsKey("deeplink_uid")) {
        __deeplinkUid = bundle.getString("deeplink_uid")
      } else {
        __deeplinkUid = null
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
      } else {
        __source = null
      }
      return AcsRfiMasterDetailFragmentArgs(__projectUid, __rfiReferenceUid, __deeplinkUid,
          __source)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcsRfiMasterDetailFragmentArgs {
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle["projectUid"]
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __rfiReferenceUid : String?
      if (savedStateHandle.contains("rfi_reference_uid")) {
        __rfiReferenceUid = savedStateHandle["rfi_reference_uid"]
      } else {
        __rfiReferenceUid = null
      }
      val __deeplinkUid : String?
      if (savedStateHandle.contains("deeplink_uid")) {
        __deeplinkUid = savedStateHandle["deeplink_uid"]
      } else {
        __deeplinkUid = null
      }
      val __source : String?
      if (savedStateHandle.contains("source")) {
        __source = savedStateHandle["source"]
      } else {
        __source = null
      }
      return AcsRfiMasterDetailFragmentArgs(__projectUid, __rfiReferenceUid, __deeplinkUid,
          __source)
    }
  }
}
