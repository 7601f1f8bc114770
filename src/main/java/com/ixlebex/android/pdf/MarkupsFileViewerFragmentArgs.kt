/*
 * Holds the eight navigation arguments for the markups file viewer and converts them to and from a
 * Bundle and a SavedStateHandle under fixed string keys, one key per property name. The writers
 * and readers are paired (toBundle with fromBundle, toSavedStateHandle with fromSavedStateHandle),
 * so a key renamed in one must be renamed in its partner. Object-typed fields are stored as
 * Parcelable when their class implements Parcelable, else as Serializable, else an
 * UnsupportedOperationException is thrown. Both readers require every key to be present, even for
 * nullable properties, and reject a null value only for pdfResourceFetcherArgs and projectUid.
 */
package com.ixlebex.android.pdf

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.components.utils.FileViewerMode
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import java.io.Serializable

/**
 * Only pdfResourceFetcherArgs and projectUid are non-null; the other six may be null but must
 * still be passed, because the readers treat a missing key as an error.
 */
public data class MarkupsFileViewerFragmentArgs(
  public val pdfResourceFetcherArgs: CoreArgs,
  public val projectUid: String,
  public val documentUid: String?,
  public val derivativeState: String?,
  public val pdfManifestResourceFetcherArgs: CoreArgs?,
  public val documentTitle: String?,
  public val navigationReason: DocumentNavigationReason?,
  public val viewerType: FileViewerMode?,
) : NavArgs {
  /**
   * Builds a fresh Bundle that fromBundle can read back into an equal instance; every property is
   * written, including nulls, so each key is present afterwards.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends only on the declared class CoreArgs, not on the runtime value, so for a
    // given build the same branch is taken on every call.
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      // Unlike the manifest args below, this cast is non-null, matching the non-null property.
      result.putParcelable("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putSerializable("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as
          Serializable)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // projectUid is non-null here, which is what lets fromBundle insist on a non-null value.
    result.putString("projectUid", this.projectUid)
    // A null documentUid is still stored under its key, for example documentUid = null gives
    // containsKey("documentUid") true and getString returning null, so fromBundle rebuilds null
    // instead of throwing.
    result.putString("documentUid", this.documentUid)
    result.putString("derivativeState", this.derivativeState)
    // Same type test as for pdfResourceFetcherArgs, but with a nullable cast, so a null manifest
    // args value is stored as a present key with a null value.
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putParcelable("pdfManifestResourceFetcherArgs",
          this.pdfManifestResourceFetcherArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.putSerializable("pdfManifestResourceFetcherArgs",
          this.pdfManifestResourceFetcherArgs as Serializable?)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("documentTitle", this.documentTitle)
    // Chooses putParcelable or putSerializable by what DocumentNavigationReason implements; a null
    // reason is written either way.
    if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.putParcelable("navigationReason", this.navigationReason as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.putSerializable("navigationReason", this.navigationReason as Serializable?)
    } else {
      throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Same per-type choice for FileViewerMode; a null viewerType still leaves the key in the
    // Bundle.
    if (Parcelable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
      result.putParcelable("viewerType", this.viewerType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
      result.putSerializable("viewerType", this.viewerType as Serializable?)
    } else {
      throw UnsupportedOperationException(FileViewerMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The returned Bundle holds exactly eight keys, one for each property.
    return result
  }

  /**
   * Mirrors toBundle key for key but writes into a new SavedStateHandle, which
   * fromSavedStateHandle reads; the same Parcelable-then-Serializable choice is made for each
   * object-typed field.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfResourceFetcherArgs",
          this.pdfResourceFetcherArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfResourceFetcherArgs", this.pdfResourceFetcherArgs as Serializable)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Plain strings and null values go straight into the handle; null is stored under the key so
    // contains() is true on read.
    result.set("projectUid", this.projectUid)
    result.set("documentUid", this.documentUid)
    result.set("derivativeState", this.derivativeState)
    if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfManifestResourceFetcherArgs",
          this.pdfManifestResourceFetcherArgs as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
      result.set("pdfManifestResourceFetcherArgs",
          this.pdfManifestResourceFetcherArgs as Serializable?)
    } else {
      throw UnsupportedOperationException(CoreArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("documentTitle", this.documentTitle)
    if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.set("navigationReason", this.navigationReason as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
      result.set("navigationReason", this.navigationReason as Serializable?)
    } else {
      throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
      result.set("viewerType", this.viewerType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
      result.set("viewerType", this.viewerType as Serializable?)
    } else {
      throw UnsupportedOperationException(FileViewerMode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Readers that rebuild the arguments, each checking presence before value for every key in the
   * same order as the constructor parameters.
   */
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MarkupsFileViewerFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal app-defined Parcelable classes such as
      // CoreArgs instead of failing to find them with the default loader.
      bundle.classLoader = MarkupsFileViewerFragmentArgs::class.java.classLoader
      val __pdfResourceFetcherArgs : CoreArgs?
      if (bundle.containsKey("pdfResourceFetcherArgs")) {
        // The type test only guards the read; the value is fetched untyped and cast, so a stored
        // object of another class fails with a ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          __pdfResourceFetcherArgs =
              bundle.get("pdfResourceFetcherArgs") as CoreArgs?
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected just as a missing key is, since the property
        // is non-null.
        if (__pdfResourceFetcherArgs == null) {
          throw IllegalArgumentException("Argument \"pdfResourceFetcherArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __projectUid : String?
      if (bundle.containsKey("projectUid")) {
        __projectUid = bundle.getString("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      // From here the nullable arguments accept a stored null, but a missing key still throws.
      val __documentUid : String?
      if (bundle.containsKey("documentUid")) {
        __documentUid = bundle.getString("documentUid")
      } else {
        throw IllegalArgumentException("Required argument \"documentUid\" is missing and does not have an android:defaultValue")
      }
      val __derivativeState : String?
      if (bundle.containsKey("derivativeState")) {
        __derivativeState = bundle.getString("derivativeState")
      } else {
        throw IllegalArgumentException("Required argument \"derivativeState\" is missing and does not have an android:defaultValue")
      }
      // The key must be present even though a null manifest args value is accepted.
      val __pdfManifestResourceFetcherArgs : CoreArgs?
      if (bundle.containsKey("pdfManifestResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          __pdfManifestResourceFetcherArgs =
              bundle.get("pdfManifestResourceFetcherArgs") as CoreArgs?
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfManifestResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __documentTitle : String?
      if (bundle.containsKey("documentTitle")) {
        __documentTitle = bundle.getString("documentTitle")
      } else {
        throw IllegalArgumentException("Required argument \"documentTitle\" is missing and does not have an android:defaultValue")
      }
      val __navigationReason : DocumentNavigationReason?
      if (bundle.containsKey("navigationReason")) {
        if (Parcelable::class.java.isAssignableFrom(DocumentNavigationReason::class.java) ||
            Serializable::class.java.isAssignableFrom(DocumentNavigationReason::class.java)) {
          __navigationReason =
              bundle.get("navigationReason") as DocumentNavigationReason?
        } else {
          throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationReason\" is missing and does not have an android:defaultValue")
      }
      val __viewerType : FileViewerMode?
      if (bundle.containsKey("viewerType")) {
        if (Parcelable::class.java.isAssignableFrom(FileViewerMode::class.java) ||
            Serializable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
          __viewerType = bundle.get("viewerType") as FileViewerMode?
        } else {
          throw UnsupportedOperationException(FileViewerMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewerType\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all eight keys were found and both non-null arguments held values.
      return MarkupsFileViewerFragmentArgs(__pdfResourceFetcherArgs, __projectUid, __documentUid,
          __derivativeState, __pdfManifestResourceFetcherArgs, __documentTitle, __navigationReason,
          __viewerType)
    }

    /**
     * Same rules as fromBundle: every key required, null rejected only for pdfResourceFetcherArgs
     * and projectUid, and an UnsupportedOperationException for object types that are neither
     * Parcelable nor Serializable.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MarkupsFileViewerFragmentArgs {
      val __pdfResourceFetcherArgs : CoreArgs?
      if (savedStateHandle.contains("pdfResourceFetcherArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CoreArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CoreArgs::class.java)) {
          // The typed get performs an unchecked cast, so a value of another class surfaces later
          // as a ClassCastException where it is used.
          __pdfResourceFetcherArgs = savedStateHandle.get<CoreArgs?>("pdfResourceFetcherArgs")
        } else {
          throw UnsupportedOperationException(CoreArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // contains() is true for a key set to null, so this separate check is what rejects an
        // explicit null.
        if (__pdfResourceFetcherArgs == null) {
          throw IllegalArgumentException("Argument \"pdfResourceFetcherArgs\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pdfResourceFetcherArgs\" is missing and does not have an android:defaultValue")
      }
      val __projectUid : String?
      if (savedStateHandle.contains("projectUid")) {
        __projectUid = savedStateHandle.get<String?>("projectUid")
        if (__projectUid == null) {
          throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
      }
      // A documentUid stored as null passes the presence check and is returned as null.
      val __documentUid : String?
      if (savedStateHandle.contains("documentUid")) {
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
      // Presence is required even though the manifest args value itself may be null.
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
          __navigationReason =
              savedStateHandle.get<DocumentNavigationReason?>("navigationReason")
        } else {
          throw UnsupportedOperationException(DocumentNavigationReason::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationReason\" is missing and does not have an android:defaultValue")
      }
      val __viewerType : FileViewerMode?
      if (savedStateHandle.contains("viewerType")) {
        if (Parcelable::class.java.isAssignableFrom(FileViewerMode::class.java) ||
            Serializable::class.java.isAssignableFrom(FileViewerMode::class.java)) {
          __viewerType = savedStateHandle.get<FileViewerMode?>("viewerType")
        } else {
          throw UnsupportedOperationException(FileViewerMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewerType\" is missing and does not have an android:defaultValue")
      }
      // Constructor order matches the property order in the class header; swapping two String
      // arguments here would compile but mix up the values.
      return MarkupsFileViewerFragmentArgs(__pdfResourceFetcherArgs, __projectUid, __documentUid,
          __derivativeState, __pdfManifestResourceFetcherArgs, __documentTitle, __navigationReason,
          __viewerType)
    }
  }
}
