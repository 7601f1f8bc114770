/*
 * Converts the comments screen's navigation arguments between a typed value object and the two
 * key-value containers Android uses to pass them, a Bundle and a SavedStateHandle. Values are
 * written by toBundle or toSavedStateHandle and read back by the matching companion factory. Both
 * directions use the same underscored string keys, so a key renamed on one side must be renamed on
 * the other. On read, project uid, destination uid and comment type are required, and every other
 * field falls back to the default the constructor declares. The comment type is stored as
 * Parcelable or Serializable, chosen by a run-time check on CommentType's class.
 */
package com.ixlebex.android.components.comments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.pgfoundation.models.comment.CommentType
import java.io.Serializable

/**
 * Args for `AcsCommentsFragment`
 *
 * @param ARGPROJECTUID Uid of project.
 * @param ARGDESTINATIONUID Uid of the object the comment is attached to.
 * @param ARGCOMMENTTYPE Type of object the comment is attached to.
 * @param ARGENABLEMENTIONS Indicates if mentioning feature should be available.
 * @param ARGUSEEXTERNALUSERS Indicates if external users should be available in mentioning feature.
 * @param ARGMAXCHARACTERS Maximum number of characters.
 * @param ARGCUSTOMUSERMODELSORDER Custom order of user models.
 * @param ARGSHOWTOOLBAR Show/Hide the toolbar.
 * @param ARGDESTINATIONPARENTUID Uid of parent of the destination attached to comment.
 * @param ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT Override for the push operation description
 * when adding a comment.
 * @param ARGTOOLBARTITLE The title to be displayed in the toolbar.
 */
data class AcsCommentsFragmentArgs(
  val ARGPROJECTUID: String,
  val ARGDESTINATIONUID: String,
  val ARGCOMMENTTYPE: CommentType,
  val ARGENABLEMENTIONS: Boolean = false,
  val ARGCUSTOMUSERMODELSORDER: Array<String>? = null,
  val ARGDESTINATIONPARENTUID: String? = null,
  val ARGUSEEXTERNALUSERS: Boolean = false,
  val ARGMAXCHARACTERS: Int = 1000,
  val ARGSHOWTOOLBAR: Boolean = true,
  val ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT: String? = null,
  val ARGTOOLBARTITLE: String? = null
) : NavArgs {
  /**
   * Builds a fresh Bundle holding every field under the keys fromBundle reads, including optional
   * fields that are null. A null string or string array is still put, so the key exists afterwards
   * and fromBundle reads it as null instead of taking the missing-key path; both paths end at
   * null, so the round trip keeps the value.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ARG_PROJECT_UID", this.ARGPROJECTUID)
    result.putString("ARG_DESTINATION_UID", this.ARGDESTINATIONUID)
    result.putBoolean("ARG_ENABLE_MENTIONS", this.ARGENABLEMENTIONS)
    result.putStringArray("ARG_CUSTOM_USER_MODELS_ORDER", this.ARGCUSTOMUSERMODELSORDER)
    result.putString("ARG_DESTINATION_PARENT_UID", this.ARGDESTINATIONPARENTUID)
    // Parcelable is tested before Serializable, so a CommentType implementing both is written as
    // Parcelable. A Kotlin enum implements Serializable through java.lang.Enum, so an enum takes
    // the second branch. The test is on the class, not the value, so every call takes the same
    // branch, and a type with neither would throw before the later fields are written.
    if (Parcelable::class.java.isAssignableFrom(CommentType::class.java)) {
      result.putParcelable("ARG_COMMENT_TYPE", this.ARGCOMMENTTYPE as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CommentType::class.java)) {
      result.putSerializable("ARG_COMMENT_TYPE", this.ARGCOMMENTTYPE as Serializable)
    } else {
      throw UnsupportedOperationException(CommentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Primitive fields are always written, and fromBundle only substitutes its defaults when a key
    // is absent, so these stored values win on read.
    result.putBoolean("ARG_USE_EXTERNAL_USERS", this.ARGUSEEXTERNALUSERS)
    result.putInt("ARG_MAX_CHARACTERS", this.ARGMAXCHARACTERS)
    result.putBoolean("ARG_SHOW_TOOLBAR", this.ARGSHOWTOOLBAR)
    result.putString("ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT", this.ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT)
    result.putString("ARG_TOOLBAR_TITLE", this.ARGTOOLBARTITLE)
    return result
  }

  /**
   * Mirrors toBundle key for key but stores into a SavedStateHandle through set, with the same
   * Parcelable-then-Serializable choice for the comment type; null optional values become explicit
   * null entries, which fromSavedStateHandle reads back as null.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ARG_PROJECT_UID", this.ARGPROJECTUID)
    result.set("ARG_DESTINATION_UID", this.ARGDESTINATIONUID)
    result.set("ARG_ENABLE_MENTIONS", this.ARGENABLEMENTIONS)
    result.set("ARG_CUSTOM_USER_MODELS_ORDER", this.ARGCUSTOMUSERMODELSORDER)
    result.set("ARG_DESTINATION_PARENT_UID", this.ARGDESTINATIONPARENTUID)
    if (Parcelable::class.java.isAssignableFrom(CommentType::class.java)) {
      result.set("ARG_COMMENT_TYPE", this.ARGCOMMENTTYPE as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CommentType::class.java)) {
      result.set("ARG_COMMENT_TYPE", this.ARGCOMMENTTYPE as Serializable)
    } else {
      throw UnsupportedOperationException(CommentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("ARG_USE_EXTERNAL_USERS", this.ARGUSEEXTERNALUSERS)
    result.set("ARG_MAX_CHARACTERS", this.ARGMAXCHARACTERS)
    result.set("ARG_SHOW_TOOLBAR", this.ARGSHOWTOOLBAR)
    result.set("ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT",
        this.ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT)
    result.set("ARG_TOOLBAR_TITLE", this.ARGTOOLBARTITLE)
    return result
  }

  /**
   * Each factory tests a required key with contains before reading it, so a missing key and a key
   * present with null give different error messages.
   */
  companion object {
    /**
     * Reads the arguments back from a Bundle and throws IllegalArgumentException when a required
     * key is missing or holds null. Keys are checked in the order they are read, so with both uids
     * absent the error names ARG_PROJECT_UID.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): AcsCommentsFragmentArgs {
      // The Bundle's class loader is set to this class's loader so that a Parcelable or
      // Serializable CommentType stored in it can be resolved when the Bundle is unparceled.
      bundle.classLoader = AcsCommentsFragmentArgs::class.java.classLoader
      val __ARGPROJECTUID : String?
      if (bundle.containsKey("ARG_PROJECT_UID")) {
        __ARGPROJECTUID = bundle.getString("ARG_PROJECT_UID")
        if (__ARGPROJECTUID == null) {
          throw IllegalArgumentException("Argument \"ARG_PROJECT_UID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_PROJECT_UID\" is missing and does not have an android:defaultValue")
      }
      val __ARGDESTINATIONUID : String?
      if (bundle.containsKey("ARG_DESTINATION_UID")) {
        __ARGDESTINATIONUID = bundle.getString("ARG_DESTINATION_UID")
        if (__ARGDESTINATIONUID == null) {
          throw IllegalArgumentException("Argument \"ARG_DESTINATION_UID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_DESTINATION_UID\" is missing and does not have an android:defaultValue")
      }
      // Booleans and ints are read with the Bundle's primitive getters, which cannot return null,
      // so unlike fromSavedStateHandle there is no null check for these keys.
      val __ARGENABLEMENTIONS : Boolean
      if (bundle.containsKey("ARG_ENABLE_MENTIONS")) {
        __ARGENABLEMENTIONS = bundle.getBoolean("ARG_ENABLE_MENTIONS")
      } else {
        __ARGENABLEMENTIONS = false
      }
      // Optional nullable fields become null both when the key is absent and when it is present
      // with null, so unlike the required uids they never raise an error.
      val __ARGCUSTOMUSERMODELSORDER : Array<String>?
      if (bundle.containsKey("ARG_CUSTOM_USER_MODELS_ORDER")) {
        __ARGCUSTOMUSERMODELSORDER = bundle.getStringArray("ARG_CUSTOM_USER_MODELS_ORDER")
      } else {
        __ARGCUSTOMUSERMODELSORDER = null
      }
      val __ARGDESTINATIONPARENTUID : String?
      if (bundle.containsKey("ARG_DESTINATION_PARENT_UID")) {
        __ARGDESTINATIONPARENTUID = bundle.getString("ARG_DESTINATION_PARENT_UID")
      } else {
        __ARGDESTINATIONPARENTUID = null
      }
      val __ARGCOMMENTTYPE : CommentType?
      if (bundle.containsKey("ARG_COMMENT_TYPE")) {
        // The class check only rejects an unsupported CommentType; once it passes, the untyped get
        // is cast to CommentType?, so a value of another class under this key fails the cast with
        // ClassCastException rather than reaching the null check below.
        if (Parcelable::class.java.isAssignableFrom(CommentType::class.java) ||
            Serializable::class.java.isAssignableFrom(CommentType::class.java)) {
          __ARGCOMMENTTYPE = bundle.get("ARG_COMMENT_TYPE") as CommentType?
        } else {
          throw UnsupportedOperationException(CommentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ARGCOMMENTTYPE == null) {
          throw IllegalArgumentException("Argument \"ARG_COMMENT_TYPE\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_COMMENT_TYPE\" is missing and does not have an android:defaultValue")
      }
      val __ARGUSEEXTERNALUSERS : Boolean
      if (bundle.containsKey("ARG_USE_EXTERNAL_USERS")) {
        __ARGUSEEXTERNALUSERS = bundle.getBoolean("ARG_USE_EXTERNAL_USERS")
      } else {
        __ARGUSEEXTERNALUSERS = false
      }
      // Worked example: a Bundle without ARG_MAX_CHARACTERS gives 1000, matching the constructor
      // default, while one holding 250 gives 250; no range check is applied, so 0 or a negative
      // number passes through unchanged.
      val __ARGMAXCHARACTERS : Int
      if (bundle.containsKey("ARG_MAX_CHARACTERS")) {
        __ARGMAXCHARACTERS = bundle.getInt("ARG_MAX_CHARACTERS")
      } else {
        __ARGMAXCHARACTERS = 1000
      }
      val __ARGSHOWTOOLBAR : Boolean
      if (bundle.containsKey("ARG_SHOW_TOOLBAR")) {
        __ARGSHOWTOOLBAR = bundle.getBoolean("ARG_SHOW_TOOLBAR")
      } else {
        __ARGSHOWTOOLBAR = true
      }
      val __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT : String?
      if (bundle.containsKey("ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT")) {
        __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT = bundle.getString("ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT")
      } else {
        __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT = null
      }
      val __ARGTOOLBARTITLE : String?
      if (bundle.containsKey("ARG_TOOLBAR_TITLE")) {
        __ARGTOOLBARTITLE = bundle.getString("ARG_TOOLBAR_TITLE")
      } else {
        __ARGTOOLBARTITLE = null
      }
      // Arguments are passed by position, so this order must follow the constructor's parameter
      // order, where comment type comes third, rather than the order in the class KDoc.
      return AcsCommentsFragmentArgs(__ARGPROJECTUID, __ARGDESTINATIONUID, __ARGCOMMENTTYPE,
          __ARGENABLEMENTIONS, __ARGCUSTOMUSERMODELSORDER, __ARGDESTINATIONPARENTUID,
          __ARGUSEEXTERNALUSERS, __ARGMAXCHARACTERS, __ARGSHOWTOOLBAR,
          __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT, __ARGTOOLBARTITLE)
    }

    /**
     * Reads the arguments from a SavedStateHandle, whose get can return null even for a key that
     * exists, because set accepts null values. Required keys follow the same missing-or-null rules
     * as fromBundle.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcsCommentsFragmentArgs {
      val __ARGPROJECTUID : String?
      if (savedStateHandle.contains("ARG_PROJECT_UID")) {
        __ARGPROJECTUID = savedStateHandle["ARG_PROJECT_UID"]
        if (__ARGPROJECTUID == null) {
          throw IllegalArgumentException("Argument \"ARG_PROJECT_UID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_PROJECT_UID\" is missing and does not have an android:defaultValue")
      }
      val __ARGDESTINATIONUID : String?
      if (savedStateHandle.contains("ARG_DESTINATION_UID")) {
        __ARGDESTINATIONUID = savedStateHandle["ARG_DESTINATION_UID"]
        if (__ARGDESTINATIONUID == null) {
          throw IllegalArgumentException("Argument \"ARG_DESTINATION_UID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_DESTINATION_UID\" is missing and does not have an android:defaultValue")
      }
      // Nullable Boolean and Int locals let a stored null be detected: for these primitive-typed
      // arguments a present null throws IllegalArgumentException, while an absent key takes the
      // default.
      val __ARGENABLEMENTIONS : Boolean?
      if (savedStateHandle.contains("ARG_ENABLE_MENTIONS")) {
        __ARGENABLEMENTIONS = savedStateHandle["ARG_ENABLE_MENTIONS"]
        if (__ARGENABLEMENTIONS == null) {
          throw IllegalArgumentException("Argument \"ARG_ENABLE_MENTIONS\" of type boolean does not support null values")
        }
      } else {
        __ARGENABLEMENTIONS = false
      }
      val __ARGCUSTOMUSERMODELSORDER : Array<String>?
      if (savedStateHandle.contains("ARG_CUSTOM_USER_MODELS_ORDER")) {
        __ARGCUSTOMUSERMODELSORDER = savedStateHandle["ARG_CUSTOM_USER_MODELS_ORDER"]
      } else {
        __ARGCUSTOMUSERMODELSORDER = null
      }
      val __ARGDESTINATIONPARENTUID : String?
      if (savedStateHandle.contains("ARG_DESTINATION_PARENT_UID")) {
        __ARGDESTINATIONPARENTUID = savedStateHandle["ARG_DESTINATION_PARENT_UID"]
      } else {
        __ARGDESTINATIONPARENTUID = null
      }
      val __ARGCOMMENTTYPE : CommentType?
      if (savedStateHandle.contains("ARG_COMMENT_TYPE")) {
        if (Parcelable::class.java.isAssignableFrom(CommentType::class.java) ||
            Serializable::class.java.isAssignableFrom(CommentType::class.java)) {
          __ARGCOMMENTTYPE = savedStateHandle["ARG_COMMENT_TYPE"]
        } else {
          throw UnsupportedOperationException(CommentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ARGCOMMENTTYPE == null) {
          throw IllegalArgumentException("Argument \"ARG_COMMENT_TYPE\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ARG_COMMENT_TYPE\" is missing and does not have an android:defaultValue")
      }
      // Same rule as ARG_ENABLE_MENTIONS: absent gives false, and a present null throws.
      val __ARGUSEEXTERNALUSERS : Boolean?
      if (savedStateHandle.contains("ARG_USE_EXTERNAL_USERS")) {
        __ARGUSEEXTERNALUSERS = savedStateHandle["ARG_USE_EXTERNAL_USERS"]
        if (__ARGUSEEXTERNALUSERS == null) {
          throw IllegalArgumentException("Argument \"ARG_USE_EXTERNAL_USERS\" of type boolean does not support null values")
        }
      } else {
        __ARGUSEEXTERNALUSERS = false
      }
      // With the key absent the result is 1000, with 250 stored it is 250, and a stored null
      // throws instead of falling back to 1000.
      val __ARGMAXCHARACTERS : Int?
      if (savedStateHandle.contains("ARG_MAX_CHARACTERS")) {
        __ARGMAXCHARACTERS = savedStateHandle["ARG_MAX_CHARACTERS"]
        if (__ARGMAXCHARACTERS == null) {
          throw IllegalArgumentException("Argument \"ARG_MAX_CHARACTERS\" of type integer does not support null values")
        }
      } else {
        __ARGMAXCHARACTERS = 1000
      }
      val __ARGSHOWTOOLBAR : Boolean?
      if (savedStateHandle.contains("ARG_SHOW_TOOLBAR")) {
        __ARGSHOWTOOLBAR = savedStateHandle["ARG_SHOW_TOOLBAR"]
        if (__ARGSHOWTOOLBAR == null) {
          throw IllegalArgumentException("Argument \"ARG_SHOW_TOOLBAR\" of type boolean does not support null values")
        }
      } else {
        __ARGSHOWTOOLBAR = true
      }
      // The string fields have no null check, so an explicit null from toSavedStateHandle reads
      // back as null, the same as an absent key.
      val __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT : String?
      if (savedStateHandle.contains("ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT")) {
        __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT =
            savedStateHandle["ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT"]
      } else {
        __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT = null
      }
      val __ARGTOOLBARTITLE : String?
      if (savedStateHandle.contains("ARG_TOOLBAR_TITLE")) {
        __ARGTOOLBARTITLE = savedStateHandle["ARG_TOOLBAR_TITLE"]
      } else {
        __ARGTOOLBARTITLE = null
      }
      // As in fromBundle, the constructor is called by position, so this argument order must track
      // the constructor's parameter order.
      return AcsCommentsFragmentArgs(__ARGPROJECTUID, __ARGDESTINATIONUID, __ARGCOMMENTTYPE,
          __ARGENABLEMENTIONS, __ARGCUSTOMUSERMODELSORDER, __ARGDESTINATIONPARENTUID,
          __ARGUSEEXTERNALUSERS, __ARGMAXCHARACTERS, __ARGSHOWTOOLBAR,
          __ARGPUSHOPERATIONDESCRIPTIONOVERRIDEADDCOMMENT, __ARGTOOLBARTITLE)
    }
  }
}
