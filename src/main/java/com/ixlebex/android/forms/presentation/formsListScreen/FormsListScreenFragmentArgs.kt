/*
 * Holds the two required string arguments of the forms list screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "templateUid" and "templateName". Reading back is
 * strict: a missing key or a null value for either argument throws IllegalArgumentException.
 * Because of that, a round trip through the matching to and from methods gives back an equal
 * instance.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FormsListScreenFragmentArgs(
  val templateUid: String,
  val templateName: String
) : NavArgs {
  /**
   * These keys must match the ones read in fromBundle, because renaming a key on only one side
   * makes reading fail as "missing".
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("templateUid", this.templateUid)
    result.putString("templateName", this.templateName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("templateUid", this.templateUid)
    result.set("templateName", this.templateName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FormsListScreenFragmentArgs {
      // The class loader is set before any value is read so the bundle can unmarshal its contents
      // with this module's classes.
      bundle.classLoader = FormsListScreenFragmentArgs::class.java.classLoader
      val __templateUid : String?
      if (bundle.containsKey("templateUid")) {
        __templateUid = bundle.getString("templateUid")
        if (__templateUid == null) {
          throw IllegalArgumentException("Argument \"templateUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateUid\" is missing and does not have an android:defaultValue")
      }
      val __templateName : String?
      if (bundle.containsKey("templateName")) {
        __templateName = bundle.getString("templateName")
        if (__templateName == null) {
          throw IllegalArgumentException("Argument \"templateName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateName\" is missing and does not have an android:defaultValue")
      }
      return FormsListScreenFragmentArgs(__templateUid, __templateName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormsListScreenFragmentArgs {
      // These are the same checks and messages as in fromBundle, but the values come from a
      // SavedStateHandle and there is no class loader step.
      val __templateUid : String?
      if (savedStateHandle.contains("templateUid")) {
        __templateUid = savedStateHandle["templateUid"]
        if (__templateUid == null) {
          throw IllegalArgumentException("Argument \"templateUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateUid\" is missing and does not have an android:defaultValue")
      }
      val __templateName : String?
      if (savedStateHandle.contains("templateName")) {
        __templateName = savedStateHandle["templateName"]
        if (__templateName == null) {
          throw IllegalArgumentException("Argument \"templateName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"templateName\" is missing and does not have an android:defaultValue")
      }
      return FormsListScreenFragmentArgs(__templateUid, __templateName)
    }
  }
}
