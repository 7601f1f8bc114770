/*
 * Holds the six navigation arguments of the issue reference picker and converts them to and from a
 * Bundle or a SavedStateHandle, using the same string keys in both directions. Both read methods
 * fill a missing key with the same default the constructor declares. referrerType is written as
 * Parcelable or Serializable, depending on which interface the ReferrerType class implements. If
 * it implements neither, the write methods leave it out without error, but the read methods throw
 * when the key is present.
 */
package com.ixlebex.android.components.issues

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.domain.references.ReferrerType
import java.io.Serializable

/**
 * Every parameter has a default (UNDEFINED, null or false), so a caller can omit any argument and
 * a reader can rebuild the object from an empty Bundle.
 */
data class IssuesReferencePickerFragmentArgs(
  val referrerType: ReferrerType = ReferrerType.UNDEFINED,
  val previouslySelectedUidsConcat: String? = null,
  val schemaUid: String? = null,
  val locationUid: String? = null,
  val typeUid: String? = null,
  val callOnBackPressedAfterSelection: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the ReferrerType class, not at the value, so every instance takes the
    // same branch; Parcelable wins when the class implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(ReferrerType::class.java)) {
      result.putParcelable("referrerType", this.referrerType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReferrerType::class.java)) {
      result.putSerializable("referrerType", this.referrerType as Serializable)
    }

    // putString accepts null, so a null uid is stored as a present key with a null value, and
    // fromBundle reads it back as null through getString.
    result.putString("previouslySelectedUidsConcat", this.previouslySelectedUidsConcat)
    result.putString("schemaUid", this.schemaUid)
    result.putString("locationUid", this.locationUid)
    result.putString("typeUid", this.typeUid)
    result.putBoolean("callOnBackPressedAfterSelection", this.callOnBackPressedAfterSelection)
    return result
  }

  /**
   * Writes the same keys and values as toBundle, so fromSavedStateHandle can rebuild an equal
   * object from the result.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ReferrerType::class.java)) {
      result.set("referrerType", this.referrerType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ReferrerType::class.java)) {
      result.set("referrerType", this.referrerType as Serializable)
    }

    result["previouslySelectedUidsConcat"] = this.previouslySelectedUidsConcat
    result["schemaUid"] = this.schemaUid
    result["locationUid"] = this.locationUid
    result["typeUid"] = this.typeUid
    result["callOnBackPressedAfterSelection"] = this.callOnBackPressedAfterSelection
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IssuesReferencePickerFragmentArgs {
      // The class loader is set before any value is read so that Parcelable values in the Bundle
      // can be unmarshalled with this app's classes.
      bundle.classLoader = IssuesReferencePickerFragmentArgs::class.java.classLoader
      val __referrerType : ReferrerType?
      if (bundle.containsKey("referrerType")) {
        if (Parcelable::class.java.isAssignableFrom(ReferrerType::class.java) ||
            Serializable::class.java.isAssignableFrom(ReferrerType::class.java)) {
          // A key that is present but holds null is rejected; only a key that is absent falls back
          // to UNDEFINED.
          __referrerType = bundle.get("referrerType") as ReferrerType?
          if (__referrerType == null) {
            throw IllegalArgumentException("Argument \"referrerType\" is marked as non-null but was passed a null value.")
          }
        } else {
          // Reached only when the key is present and ReferrerType implements neither Parcelable
          // nor Serializable.
          throw UnsupportedOperationException(ReferrerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __referrerType = ReferrerType.UNDEFINED
      }
      val __previouslySelectedUidsConcat : String?
      if (bundle.containsKey("previouslySelectedUidsConcat")) {
        __previouslySelectedUidsConcat = bundle.getString("previouslySelectedUidsConcat")
      } else {
        __previouslySelectedUidsConcat = null
      }
      val __schemaUid : String?
      if (bundle.containsKey("schemaUid")) {
        __schemaUid = bundle.getString("schemaUid")
      } else {
        __schemaUid = null
      }
      val __locationUid : String?
      if (bundle.containsKey("locationUid")) {
        __locationUid = bundle.getString("locationUid")
      } else {
        __locationUid = null
      }
      val __typeUid : String?
      if (bundle.containsKey("typeUid")) {
        __typeUid = bundle.getString("typeUid")
      } else {
        __typeUid = null
      }
      val __callOnBackPressedAfterSelection : Boolean
      if (bundle.containsKey("callOnBackPressedAfterSelection")) {
        // getBoolean returns false for a key that holds null, so here a null value silently
        // becomes false instead of throwing.
        __callOnBackPressedAfterSelection = bundle.getBoolean("callOnBackPressedAfterSelection")
      } else {
        __callOnBackPressedAfterSelection = false
      }
      return IssuesReferencePickerFragmentArgs(__referrerType, __previouslySelectedUidsConcat,
          __schemaUid, __locationUid, __typeUid, __callOnBackPressedAfterSelection)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssuesReferencePickerFragmentArgs
        {
      val __referrerType : ReferrerType?
      if (savedStateHandle.contains("referrerType")) {
        if (Parcelable::class.java.isAssignableFrom(ReferrerType::class.java) ||
            Serializable::class.java.isAssignableFrom(ReferrerType::class.java)) {
          // The value type is inferred from the declared ReferrerType? local; a stored value of
          // another type fails when it is cast to ReferrerType.
          __referrerType = savedStateHandle["referrerType"]
          if (__referrerType == null) {
            throw IllegalArgumentException("Argument \"referrerType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ReferrerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __referrerType = ReferrerType.UNDEFINED
      }
      val __previouslySelectedUidsConcat : String?
      if (savedStateHandle.contains("previouslySelectedUidsConcat")) {
        // An absent key and a key holding null give the same result, which is null.
        __previouslySelectedUidsConcat = savedStateHandle["previouslySelectedUidsConcat"]
      } else {
        __previouslySelectedUidsConcat = null
      }
      val __schemaUid : String?
      if (savedStateHandle.contains("schemaUid")) {
        __schemaUid = savedStateHandle["schemaUid"]
      } else {
        __schemaUid = null
      }
      val __locationUid : String?
      if (savedStateHandle.contains("locationUid")) {
        __locationUid = savedStateHandle["locationUid"]
      } else {
        __locationUid = null
      }
      val __typeUid : String?
      if (savedStateHandle.contains("typeUid")) {
        __typeUid = savedStateHandle["typeUid"]
      } else {
        __typeUid = null
      }
      val __callOnBackPressedAfterSelection : Boolean?
      if (savedStateHandle.contains("callOnBackPressedAfterSelection")) {
        // The value is read as a nullable Boolean, so a stored null is seen here and rejected;
        // fromBundle, by contrast, turns the same null into false.
        __callOnBackPressedAfterSelection = savedStateHandle["callOnBackPressedAfterSelection"]
        if (__callOnBackPressedAfterSelection == null) {
          throw IllegalArgumentException("Argument \"callOnBackPressedAfterSelection\" of type boolean does not support null values")
        }
      } else {
        __callOnBackPressedAfterSelection = false
      }
      return IssuesReferencePickerFragmentArgs(__referrerType, __previouslySelectedUidsConcat,
          __schemaUid, __locationUid, __typeUid, __callOnBackPressedAfterSelection)
    }
  }
}
