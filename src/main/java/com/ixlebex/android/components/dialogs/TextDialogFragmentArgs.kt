/*
 * Carries the eight arguments of a text dialog as a data class that can be written into a Bundle
 * or a SavedStateHandle and rebuilt from either by the two companion readers. Both writers and
 * both readers use the same eight string keys, so a value written by toBundle is found by
 * fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle in the same way. TITLE,
 * MESSAGE and the two button ids are required, and the readers throw IllegalArgumentException when
 * one is absent. The other four fall back to the same defaults as the constructor.
 */
package com.ixlebex.android.components.dialogs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Field names do not match their keys: POSITIVEBTNREDID is stored under POSITIVE_BTN_RED_ID, and
 * the other fields gain underscores in their keys. Renaming a key therefore means changing all
 * four methods together.
 */
data class TextDialogFragmentArgs(
  val TITLE: String,
  val MESSAGE: String,
  val POSITIVEBTNREDID: Int,
  val NEGATIVEBTNRESID: Int,
  val ISCANCELLABLE: Boolean = true,
  val CUSTOMPOSITIVEBTNCOLORRESID: Int = 0,
  val CUSTOMNEGATIVEBTNCOLORRESID: Int = 0,
  val EXTRASTRINGPARAM: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Every field is written, including those still at their defaults, so a bundle made here never
    // reaches the fallback branches of fromBundle.
    result.putString("TITLE", this.TITLE)
    result.putString("MESSAGE", this.MESSAGE)
    // This key must match the spelling in fromBundle and in both SavedStateHandle methods;
    // changing it in one place makes the reader throw for a missing required argument.
    result.putInt("POSITIVE_BTN_RED_ID", this.POSITIVEBTNREDID)
    result.putInt("NEGATIVE_BTN_RES_ID", this.NEGATIVEBTNRESID)
    result.putBoolean("IS_CANCELLABLE", this.ISCANCELLABLE)
    result.putInt("CUSTOM_POSITIVE_BTN_COLOR_RES_ID", this.CUSTOMPOSITIVEBTNCOLORRESID)
    result.putInt("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID", this.CUSTOMNEGATIVEBTNCOLORRESID)
    result.putString("EXTRA_STRING_PARAM", this.EXTRASTRINGPARAM)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Values are stored boxed under the same keys as toBundle, and fromSavedStateHandle reads them
    // back as the same types.
    result.set("TITLE", this.TITLE)
    result.set("MESSAGE", this.MESSAGE)
    result.set("POSITIVE_BTN_RED_ID", this.POSITIVEBTNREDID)
    result.set("NEGATIVE_BTN_RES_ID", this.NEGATIVEBTNRESID)
    result.set("IS_CANCELLABLE", this.ISCANCELLABLE)
    result.set("CUSTOM_POSITIVE_BTN_COLOR_RES_ID", this.CUSTOMPOSITIVEBTNCOLORRESID)
    result.set("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID", this.CUSTOMNEGATIVEBTNCOLORRESID)
    result.set("EXTRA_STRING_PARAM", this.EXTRASTRINGPARAM)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TextDialogFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.classLoader = TextDialogFragmentArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("TITLE")) {
        __title = bundle.getString("TITLE")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"TITLE\" is missing and does not have an android:defaultValue")
      }
      val __message : String?
      if (bundle.containsKey("MESSAGE")) {
        __message = bundle.getString("MESSAGE")
        if (__message == null) {
          throw IllegalArgumentException("Argument \"MESSAGE\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"MESSAGE\" is missing and does not have an android:defaultValue")
      }
      val __positiveBtnResId : Int
      if (bundle.containsKey("POSITIVE_BTN_RED_ID")) {
        // Only presence is checked for the integer ids; getInt itself cannot yield null.
        __positiveBtnResId = bundle.getInt("POSITIVE_BTN_RED_ID")
      } else {
        throw IllegalArgumentException("Required argument \"POSITIVE_BTN_RED_ID\" is missing and does not have an android:defaultValue")
      }
      val __negativeBtnResId : Int
      if (bundle.containsKey("NEGATIVE_BTN_RES_ID")) {
        __negativeBtnResId = bundle.getInt("NEGATIVE_BTN_RES_ID")
      } else {
        throw IllegalArgumentException("Required argument \"NEGATIVE_BTN_RES_ID\" is missing and does not have an android:defaultValue")
      }
      val __isCancellable : Boolean
      // IS_CANCELLABLE is optional, so a bundle without it yields true, matching the constructor
      // default.
      if (bundle.containsKey("IS_CANCELLABLE")) {
        __isCancellable = bundle.getBoolean("IS_CANCELLABLE")
      } else {
        __isCancellable = true
      }
      val __customPositiveBtnColorResId : Int
      if (bundle.containsKey("CUSTOM_POSITIVE_BTN_COLOR_RES_ID")) {
        __customPositiveBtnColorResId = bundle.getInt("CUSTOM_POSITIVE_BTN_COLOR_RES_ID")
      } else {
        __customPositiveBtnColorResId = 0
      }
      val __customNegativeBtnColorResId : Int
      if (bundle.containsKey("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID")) {
        __customNegativeBtnColorResId = bundle.getInt("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID")
      } else {
        __customNegativeBtnColorResId = 0
      }
      val __extraStringParam : String?
      if (bundle.containsKey("EXTRA_STRING_PARAM")) {
        __extraStringParam = bundle.getString("EXTRA_STRING_PARAM")
        if (__extraStringParam == null) {
          throw IllegalArgumentException("Argument \"EXTRA_STRING_PARAM\" is marked as non-null but was passed a null value.")
        }
      } else {
        __extraStringParam = ""
      }
      // Arguments are passed by position in constructor order, so any reordering of the
      // constructor parameters must be mirrored here and in fromSavedStateHandle.
      return TextDialogFragmentArgs(__title, __message, __positiveBtnResId, __negativeBtnResId,
          __isCancellable, __customPositiveBtnColorResId, __customNegativeBtnColorResId,
          __extraStringParam)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TextDialogFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("TITLE")) {
        // The indexed get reads the value as the declared local type. As in fromBundle, a present
        // key that holds null is rejected.
        __title = savedStateHandle["TITLE"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"TITLE\" is missing and does not have an android:defaultValue")
      }
      val __message : String?
      if (savedStateHandle.contains("MESSAGE")) {
        __message = savedStateHandle["MESSAGE"]
        if (__message == null) {
          throw IllegalArgumentException("Argument \"MESSAGE\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"MESSAGE\" is missing and does not have an android:defaultValue")
      }
      val __positiveBtnResId : Int?
      if (savedStateHandle.contains("POSITIVE_BTN_RED_ID")) {
        __positiveBtnResId = savedStateHandle["POSITIVE_BTN_RED_ID"]
        // Unlike in fromBundle, a stored null is possible here even for integers and booleans, so
        // those keys get a null check as well.
        if (__positiveBtnResId == null) {
          throw IllegalArgumentException("Argument \"POSITIVE_BTN_RED_ID\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"POSITIVE_BTN_RED_ID\" is missing and does not have an android:defaultValue")
      }
      val __negativeBtnResId : Int?
      if (savedStateHandle.contains("NEGATIVE_BTN_RES_ID")) {
        __negativeBtnResId = savedStateHandle["NEGATIVE_BTN_RES_ID"]
        if (__negativeBtnResId == null) {
          throw IllegalArgumentException("Argument \"NEGATIVE_BTN_RES_ID\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"NEGATIVE_BTN_RES_ID\" is missing and does not have an android:defaultValue")
      }
      val __isCancellable : Boolean?
      if (savedStateHandle.contains("IS_CANCELLABLE")) {
        __isCancellable = savedStateHandle["IS_CANCELLABLE"]
        if (__isCancellable == null) {
          throw IllegalArgumentException("Argument \"IS_CANCELLABLE\" of type boolean does not support null values")
        }
      } else {
        // Absent optional keys take the constructor defaults: true here, 0 for the two colour ids,
        // and the empty default for EXTRA_STRING_PARAM.
        __isCancellable = true
      }
      val __customPositiveBtnColorResId : Int?
      if (savedStateHandle.contains("CUSTOM_POSITIVE_BTN_COLOR_RES_ID")) {
        __customPositiveBtnColorResId = savedStateHandle["CUSTOM_POSITIVE_BTN_COLOR_RES_ID"]
        if (__customPositiveBtnColorResId == null) {
          throw IllegalArgumentException("Argument \"CUSTOM_POSITIVE_BTN_COLOR_RES_ID\" of type integer does not support null values")
        }
      } else {
        __customPositiveBtnColorResId = 0
      }
      val __customNegativeBtnColorResId : Int?
      if (savedStateHandle.contains("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID")) {
        __customNegativeBtnColorResId = savedStateHandle["CUSTOM_NEGATIVE_BTN_COLOR_RES_ID"]
        if (__customNegativeBtnColorResId == null) {
          throw IllegalArgumentException("Argument \"CUSTOM_NEGATIVE_BTN_COLOR_RES_ID\" of type integer does not support null values")
        }
      } else {
        __customNegativeBtnColorResId = 0
      }
      val __extraStringParam : String?
      if (savedStateHandle.contains("EXTRA_STRING_PARAM")) {
        __extraStringParam = savedStateHandle["EXTRA_STRING_PARAM"]
        if (__extraStringParam == null) {
          throw IllegalArgumentException("Argument \"EXTRA_STRING_PARAM\" is marked as non-null but was passed a null value")
        }
      } else {
        __extraStringParam = ""
      }
      // Each nullable local is non-null by this point, since every null path above throws.
      return TextDialogFragmentArgs(__title, __message, __positiveBtnResId, __negativeBtnResId,
          __isCancellable, __customPositiveBtnColorResId, __customNegativeBtnColorResId,
          __extraStringParam)
    }
  }
}
