/*
 * Carries a single required CommentsFacade.CommentArgs value between destinations and converts it
 * to and from a Bundle or a SavedStateHandle under the key "commentsArgs". The to-methods write
 * that key and the companion's from-methods read the same key back, so the string must stay
 * identical in all four places. The storage path depends only on whether CommentArgs is Parcelable
 * or Serializable, checked by reflection on the class, so every call takes the same branch.
 * Reading fails with IllegalArgumentException when the key is absent or holds null, because the
 * property has no default.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class CommentsFacadeArgs(
    public val commentsArgs: CommentsFacade.CommentArgs
) : NavArgs {
    /**
     * Parcelable is tested before Serializable, so a CommentArgs type that implements both is
     * stored with putParcelable. The cast in the chosen branch cannot fail, because the class
     * check has already proved the type.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
            result.putParcelable("commentsArgs", this.commentsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
            result.putSerializable("commentsArgs", this.commentsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(CommentsFacade.CommentArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but puts the value into a fresh SavedStateHandle, with the same branch
     * order and key.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
            result.set("commentsArgs", this.commentsArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
            result.set("commentsArgs", this.commentsArgs as Serializable)
        } else {
            throw UnsupportedOperationException(CommentsFacade.CommentArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CommentsFacadeArgs {
            // The bundle gets this class's class loader before any read, so a parcelled
            // CommentArgs can be rebuilt from app classes and not only from framework ones.
            bundle.classLoader = CommentsFacadeArgs::class.java.classLoader
            val __commentsArgs : CommentsFacade.CommentArgs?
            if (bundle.containsKey("commentsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
                    // The untyped get returns whatever object was stored. The nullable cast lets a
                    // stored null pass through to the explicit null check below.
                    __commentsArgs = bundle.get("commentsArgs") as CommentsFacade.CommentArgs?
                } else {
                    throw UnsupportedOperationException(CommentsFacade.CommentArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__commentsArgs == null) {
                    throw IllegalArgumentException("Argument \"commentsArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commentsArgs\" is missing and does not have an android:defaultValue")
            }
            return CommentsFacadeArgs(__commentsArgs)
        }

        /**
         * Unlike fromBundle, this sets no class loader. A key that is present but maps to null is
         * rejected, just like a missing key.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommentsFacadeArgs {
            val __commentsArgs : CommentsFacade.CommentArgs?
            if (savedStateHandle.contains("commentsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(CommentsFacade.CommentArgs::class.java)) {
                    __commentsArgs = savedStateHandle.get<CommentsFacade.CommentArgs?>("commentsArgs")
                } else {
                    throw UnsupportedOperationException(CommentsFacade.CommentArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__commentsArgs == null) {
                    throw IllegalArgumentException("Argument \"commentsArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commentsArgs\" is missing and does not have an android:defaultValue")
            }
            return CommentsFacadeArgs(__commentsArgs)
        }
    }
}
