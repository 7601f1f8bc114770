/*
 * Converts the arguments of the bulk-action screen between a typed value and either a navigation
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write under the keys "uids",
 * "requestKey" and "embedder", and fromBundle and fromSavedStateHandle read those same keys back,
 * so all four must change together. Only uids is required. If requestKey is absent it becomes "",
 * and if embedder is absent it becomes Other. A key that is present but holds null throws
 * IllegalArgumentException. The embedder is stored as Parcelable or Serializable, depending on
 * which interface its type implements at run time.
 */
package com.ixlebex.assets.bulk.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import java.io.Serializable

/**
 * uids is an array, so the data-class equals and hashCode compare it by reference: two instances
 * whose arrays hold the same strings are not equal.
 */
data class BulkActionFragmentArgs(
    val uids: Array<String>,
    val requestKey: String = "",
    val embedder: AssetDetailFacade.AssetDetailsEmbedder = AssetDetailFacade.AssetDetailsEmbedder.Other
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("uids", this.uids)
        result.putString("requestKey", this.requestKey)
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable. If the type implements neither, nothing is written under "embedder", and
        // reading the bundle back then yields Other.
        if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
            result.putParcelable("embedder", this.embedder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
            result.putSerializable("embedder", this.embedder as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The keys match toBundle, so fromSavedStateHandle reads back exactly what is written
        // here.
        result.set("uids", this.uids)
        result.set("requestKey", this.requestKey)
        if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
            result.set("embedder", this.embedder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
            result.set("embedder", this.embedder as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BulkActionFragmentArgs {
            // Sets the bundle's class loader so that Parcelable values of app classes, such as the
            // embedder, can be unmarshalled when they are read.
            bundle.classLoader = BulkActionFragmentArgs::class.java.classLoader
            val __uids : Array<String>?
            if (bundle.containsKey("uids")) {
                __uids = bundle.getStringArray("uids")
                if (__uids == null) {
                    throw IllegalArgumentException("Argument \"uids\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uids\" is missing and does not have an android:defaultValue")
            }
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a bundle that holds only "uids" produces requestKey "" and embedder
                // Other.
                __requestKey = ""
            }
            val __embedder : com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder?
            if (bundle.containsKey("embedder")) {
                if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
                    val embedderBundle = bundle.get("embedder")

                    // The cast accepts null but throws ClassCastException if the stored value has
                    // any other type.
                    __embedder = embedderBundle as AssetDetailFacade.AssetDetailsEmbedder?
                    if (__embedder == null) {
                        throw IllegalArgumentException("Argument \"embedder\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // This is reached only when the key is present and the embedder type
                    // implements neither interface.
                    throw UnsupportedOperationException(com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __embedder = AssetDetailFacade.AssetDetailsEmbedder.Other
            }
            return BulkActionFragmentArgs(__uids, __requestKey,
                    __embedder)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BulkActionFragmentArgs {
            // This mirrors fromBundle, with the same keys, defaults and null checks, but sets no
            // class loader because the handle holds the values as objects.
            val __uids : Array<String>?
            if (savedStateHandle.contains("uids")) {
                __uids = savedStateHandle["uids"]
                if (__uids == null) {
                    throw IllegalArgumentException("Argument \"uids\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uids\" is missing and does not have an android:defaultValue")
            }
            val __requestKey : String?
            if (savedStateHandle.contains("requestKey")) {
                __requestKey = savedStateHandle["requestKey"]
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                __requestKey = ""
            }
            val __embedder : com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder?
            if (savedStateHandle.contains("embedder")) {
                if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {

                    __embedder = savedStateHandle["embedder"]
                    if (__embedder == null) {
                        throw IllegalArgumentException("Argument \"embedder\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __embedder = AssetDetailFacade.AssetDetailsEmbedder.Other
            }
            return BulkActionFragmentArgs(__uids, __requestKey,
                    __embedder)
        }
    }
}
