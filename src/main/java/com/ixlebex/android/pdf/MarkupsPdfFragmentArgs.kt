/*
 * Holds the arguments for the markups PDF screen and converts them to and from a Bundle or a
 * SavedStateHandle, using each property's name as its key. The writers put every key, null values
 * included, and the readers require every key and throw IllegalArgumentException when one is
 * absent, so toBundle output reads back through fromBundle and toSavedStateHandle output through
 * fromSavedStateHandle. The two fetcher arguments and the navigation reason are stored as
 * Parcelable when their class implements it, else as Serializable. Only pdfResourceFetcherArgs and
 * projectUid must be non-null.
 */
package com.ixlebex.android.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import java.io.Serializable

/**
 * Implements NavArgs so it can serve as a navigation destination's argument set; as a data class
 * it compares, hashes and copies over all seven values.
 */
public data class MarkupsPdfFragmentArgs(
  public val pdfResourceFetcherArgs: CoreArgs,
  public val pdfManifestResourceFetcherArgs: CoreArgs?,
  public val projectUid: String,
  public val documentUid: String?,
  public val derivativeState: String?,
  public val documentTitle: String?,
  public val navigationReason: DocumentNavigationReason?,
) : NavArgs {
  /**
   * Builds a new Bundle on each call; nullable values are still put under their key, because
   * fromBundle treats a missing key as an error but accepts a null value for the nullable
   * properties.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The isAssignableFrom checks test the declared class at runtime, not the value held;
    // Parcelable is tried first, so a class implementing both interfaces is stored as Parcelable.
    // A Java or Kotlin enum takes the Serializable branch because enums implement Serializable.
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putParcelable("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putSerializable("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as
          Serializable)
    } else {
      // Reached only if CoreArgs implements neither interface; the test does not depend on the
      // instance, so in that case every call would throw here regardless of the values.
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      // Same type test, repeated for the nullable manifest arguments; a null value is stored as a
      // null entry rather than skipped.
      result.putParcelable("pdfManifestResourceFetcherArgs", this.pdfManifestResourceFetcherArgs as
          Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putSerializable("pdfManifestResourceFetcherArgs", this.pdfManifestResourceFetcherArgs
          as Serializable?)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // putString accepts null, so documentUid, derivativeState and documentTitle keep their keys
    // even when their values are null.
    result.putString("projectUid", this.projectUid)
    result.putString("documentUid", this.documentUid)
    result.putString("derivativeState", this.derivativeState)
    result.putString("documentTitle", this.documentTitle)
    // navigationReason follows the same Parcelable-then-Serializable order, tested against the
    // DocumentNavigationReason class.
    if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.putParcelable("navigationReason", this.navigationReason as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.putSerializable("navigationReason", this.navigationReason as Serializable?)
    } else {
      throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key, writing into a new SavedStateHandle; setting a null value still
   * stores the key, so fromSavedStateHandle finds it present.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as Serializable)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfManifestResourceFetcherArgs", this.pdfManifestResourceFetcherArgs as
          Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfManifestResourceFetcherArgs", this.pdfManifestResourceFetcherArgs as
          Serializable?)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("projectUid", this.projectUid)
    result.set("documentUid", this.documentUid)
    result.set("derivativeState", this.derivativeState)
    result.set("documentTitle", this.documentTitle)
    if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.set("navigationReason", this.navigationReason as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.set("navigationReason", this.navigationReason as Serializable?)
    } else {
      throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MarkupsPdfFragmentArgs {
      // Setting this class's loader before any read lets the Bundle unmarshal app classes such as
      // CoreArgs; the default loader may not find them.
      bundle.classLoader = MarkupsPdfFragmentArgs::class.java.classLoader
      // Each property is read with the same pattern: a missing key throws
      // IllegalArgumentException, and only the non-null properties also reject a present but null
      // value. Reading stops at the first failing key, so the exception names only that key.
      val __pdfResourceFetcherArgs : CoreArgs?
      if (bundle.containsKey("pdfResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          // bundle.get returns the stored object unchanged; the cast to CoreArgs? throws
          // ClassCastException if the key holds an object of another type.
          __pdfResourceFetcherArgs = bundle.get("pdfResourceFetcherArgs") as CoreArgs?
          if (__pdfResourceFetcherArgs == null) {
            throw IllegalArgumentException("Argument \"pdfResourceFetcherArgs\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      // The manifest arguments may be null, but the key itself is still required; the null entry
      // that toBundle writes for a null value is accepted.
      val __pdfManifestResourceFetcherArgs : CoreArgs?
      if (bundle.containsKey("pdfManifestResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          __pdfManifestResourceFetcherArgs = bundle.get("pdfManifestResourceFetcherArgs") as
              CoreArgs?
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfManifestResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        // getString yields null both for a null entry and for a non-String value under the key,
        // and either case is rejected for projectUid.
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __documentUid : String?
      if (bundle.containsKey("documentUid")) {
        // Both branches leave the same value as a single getString call, so a present key with a
        // null entry gives a null documentUid; only a missing key throws.
        if (bundle.getString("documentUid") != null) {
          __documentUid = bundle.getString("documentUid")
        } else {
          __documentUid = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"documentUid\" is missing and does not have an android:defaultValue")
      }
      val __derivativeState : String?
      if (bundle.containsKey("derivativeState")) {
        if (bundle.getString("derivativeState") != null) {
          __derivativeState = bundle.getString("derivativeState")
        } else {
          __derivativeState = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"derivativeState\" is missing and does not have an android:defaultValue")
      }
      val __documentTitle : String?
      if (bundle.containsKey("documentTitle")) {
        if (bundle.getString("documentTitle") != null) {
          __documentTitle = bundle.getString("documentTitle")
        } else {
          __documentTitle = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue")
      }
      // A missing key throws, while a null entry gives a null navigationReason.
      val __navigationReason : DocumentNavigationReason?
      if (bundle.containsKey("navigationReason")) {
        if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java) ||
            Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
          __navigationReason = bundle.get("navigationReason") as DocumentNavigationReason?
        } else {
          throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationReason\" is missing and does not have an android:defaultValue")
      }
      // Values are passed in constructor order; the null checks above let the non-null parameters
      // take the checked values.
      return MarkupsPdfFragmentArgs(__pdfResourceFetcherArgs, __pdfManifestResourceFetcherArgs,
          __projectUid, __documentUid, __derivativeState, __documentTitle, __navigationReason)
    }

    /**
     * Applies the same rules as fromBundle to a SavedStateHandle, using contains to test presence;
     * unlike fromBundle, no class loader is set.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MarkupsPdfFragmentArgs {
      val __pdfResourceFetcherArgs : CoreArgs?
      if (savedStateHandle.contains("pdfResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          __pdfResourceFetcherArgs = savedStateHandle.get<CoreArgs?>("pdfResourceFetcherArgs")
          if (__pdfResourceFetcherArgs == null) {
            throw IllegalArgumentException("Argument \"pdfResourceFetcherArgs\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __pdfManifestResourceFetcherArgs : CoreArgs?
      if (savedStateHandle.contains("pdfManifestResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          __pdfManifestResourceFetcherArgs =
              savedStateHandle.get<CoreArgs?>("pdfManifestResourceFetcherArgs")
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfManifestResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        // A present but null projectUid is rejected here, matching the non-null check in
        // fromBundle.
        __projectUid = savedStateHandle.get<String?>("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      val __documentUid : String?
      if (savedStateHandle.contains("documentUid")) {
        // A present key with a null value gives a null documentUid; only absence throws, and the
        // same holds for derivativeState and documentTitle below.
        __documentUid = savedStateHandle.get<String?>("documentUid")
      } else {
        throw IllegalArgumentException("Required argument \"documentUid\" is missing and does not have an android:defaultValue")
      }
      val __derivativeState : String?
      if (savedStateHandle.contains("derivativeState")) {
        __derivativeState = savedStateHandle.get<String?>("derivativeState")
      } else {
        throw IllegalArgumentException("Required argument \"derivativeState\" is missing and does not have an android:defaultValue")
      }
      val __documentTitle : String?
      if (savedStateHandle.contains("documentTitle")) {
        __documentTitle = savedStateHandle.get<String?>("documentTitle")
      } else {
        throw IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue")
      }
      val __navigationReason : DocumentNavigationReason?
      if (savedStateHandle.contains("navigationReason")) {
        if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java) ||
            Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
          // As in fromBundle, navigationReason may be null but its key must exist.
          __navigationReason = savedStateHandle.get<DocumentNavigationReason?>("navigationReason")
        } else {
          throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationReason\" is missing and does not have an android:defaultValue")
      }
      return MarkupsPdfFragmentArgs(__pdfResourceFetcherArgs, __pdfManifestResourceFetcherArgs,
          __projectUid, __documentUid, __derivativeState, __documentTitle, __navigationReason)
    }
  }
}
