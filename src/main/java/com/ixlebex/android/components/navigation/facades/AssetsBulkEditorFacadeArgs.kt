/*
 * Carries the four arguments of the assets bulk editor destination and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. toBundle and toSavedStateHandle write
 * the values, and fromBundle and fromSavedStateHandle read them back, so the key strings in each
 * pair must stay in step. Both readers throw IllegalArgumentException when the navigation id or
 * either uid array is absent or null. A missing embedder falls back to SheetViewer, the same
 * default the constructor uses.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Because uids and annotationUids are arrays, the data class equals and hashCode compare them by
 * reference, so two instances whose arrays hold equal contents but are separate objects are not
 * equal.
 */
data class AssetsBulkEditorFacadeArgs(
    val keyNavigationId: Int,
    val uids: Array<String>,
    val annotationUids: Array<String>,
    val embedder: AssetDetailFacade.AssetDetailsEmbedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key is key_navigation_id, not the property name, and both readers look up this exact
    // string.
    result.putInt("key_navigation_id", this.keyNavigationId)
    result.putStringArray("uids", this.uids)
    result.putStringArray("annotationUids", this.annotationUids)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // If it implements neither, no embedder entry is written, and fromBundle later falls back to
    // SheetViewer.
    if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
      result.putParcelable("embedder", this.embedder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
      result.putSerializable("embedder", this.embedder as Serializable)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("key_navigation_id", this.keyNavigationId)
    result.set("uids", this.uids)
    result.set("annotationUids", this.annotationUids)
    if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
      result.set("embedder", this.embedder as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
      result.set("embedder", this.embedder as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssetsBulkEditorFacadeArgs {
      // Setting the class loader before any read lets the Bundle unparcel the embedder, which is a
      // class from this app, instead of failing to find that class.
      bundle.classLoader = AssetsBulkEditorFacadeArgs::class.java.classLoader
      val __keyNavigationId : Int
      // getInt returns 0 for an absent key, so this containsKey check is what tells a missing id
      // apart from a stored 0.
      if (bundle.containsKey("key_navigation_id")) {
        __keyNavigationId = bundle.getInt("key_navigation_id")
      } else {
        throw IllegalArgumentException("Required argument \"key_navigation_id\" is missing and does not have an android:defaultValue")
      }
      val __uids : kotlin.Array<String>?
      if (bundle.containsKey("uids")) {
        __uids = bundle.getStringArray("uids")
        // getStringArray gives null both for a stored null and for a value of another type, and
        // this check rejects either case.
        if (__uids == null) {
          throw IllegalArgumentException("Argument \"uids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uids\" is missing and does not have an android:defaultValue")
      }
      val __annotationUids : kotlin.Array<String>?
      if (bundle.containsKey("annotationUids")) {
        __annotationUids = bundle.getStringArray("annotationUids")
        if (__annotationUids == null) {
          throw IllegalArgumentException("Argument \"annotationUids\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"annotationUids\" is missing and does not have an android:defaultValue")
      }
      val __embedder : AssetDetailFacade.AssetDetailsEmbedder
      if (bundle.containsKey("embedder")) {
        // Even when the key is present, an embedder type that is neither Parcelable nor
        // Serializable makes this reader throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java) || Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
          // get returns an untyped value. The elvis branch rejects a stored null, while a value of
          // another class fails the cast with ClassCastException.
          __embedder = bundle.get("embedder") as AssetDetailFacade.AssetDetailsEmbedder?
              ?: throw IllegalArgumentException("Argument \"embedder\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(AssetDetailFacade.AssetDetailsEmbedder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __embedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer
      }
      return AssetsBulkEditorFacadeArgs(__keyNavigationId, __uids, __annotationUids, __embedder)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AssetsBulkEditorFacadeArgs {
      // This is nullable because the SavedStateHandle lookup yields Int?, which lets a stored null
      // be caught and reported instead of being unboxed.
      val __keyNavigationId : Int?
      if (savedStateHandle.contains("key_navigation_id")) {
        __keyNavigationId = savedStateHandle["key_navigation_id"]
        if (__keyNavigationId == null) {
          throw IllegalArgumentException("Argument \"key_navigation_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key_navigation_id\" is missing and does not have an android:defaultValue")
      }
      val __uids : kotlin.Array<String>?
      if (savedStateHandle.contains("uids")) {
        __uids = savedStateHandle["uids"]
        if (__uids == null) {
          throw IllegalArgumentException("Argument \"uids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uids\" is missing and does not have an android:defaultValue")
      }
      val __annotationUids : kotlin.Array<String>?
      if (savedStateHandle.contains("annotationUids")) {
        __annotationUids = savedStateHandle["annotationUids"]
        if (__annotationUids == null) {
          throw IllegalArgumentException("Argument \"annotationUids\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"annotationUids\" is missing and does not have an android:defaultValue")
      }
      val __embedder : AssetDetailFacade.AssetDetailsEmbedder?
      if (savedStateHandle.contains("embedder")) {
        if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java) || Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
          __embedder = savedStateHandle["embedder"]
          if (__embedder == null) {
            throw IllegalArgumentException("Argument \"embedder\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(AssetDetailFacade.AssetDetailsEmbedder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __embedder = AssetDetailFacade.AssetDetailsEmbedder.SheetViewer
      }
      return AssetsBulkEditorFacadeArgs(__keyNavigationId, __uids, __annotationUids, __embedder)
    }
  }
}
