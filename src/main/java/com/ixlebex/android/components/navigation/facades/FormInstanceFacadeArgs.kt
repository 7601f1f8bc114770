/*
 * Wraps one required ReferencedFormInstanceArgs value as navigation arguments and moves it into
 * and out of a Bundle or SavedStateHandle under the key "referencedFormInstanceArgs". Writers
 * choose putParcelable or putSerializable by checking the argument class against Parcelable first
 * and Serializable second, and readers accept either form and cast it back. The same key string
 * ties the writers to the readers. The companion readers throw IllegalArgumentException on a
 * missing key or a null value, because the property is non-null and has no default.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class FormInstanceFacadeArgs(
    public val referencedFormInstanceArgs: ReferencedFormInstanceArgs
) : NavArgs {
    /**
     * The branch depends only on the declared class, so it is the same for every instance. With a
     * Parcelable argument type, the result holds exactly one entry, written by putParcelable.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java)) {
            result.putParcelable("referencedFormInstanceArgs", this.referencedFormInstanceArgs as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.
                java)) {
            result.putSerializable("referencedFormInstanceArgs",
                    this.referencedFormInstanceArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ReferencedFormInstanceArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java)) {
            // SavedStateHandle.set accepts any value, so this branch stores the object without a
            // cast, while the Serializable branch below casts it.
            result.set("referencedFormInstanceArgs", this.referencedFormInstanceArgs)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.
                java)) {
            result.set("referencedFormInstanceArgs",
                    this.referencedFormInstanceArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ReferencedFormInstanceArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FormInstanceFacadeArgs {
            // Setting this class's loader on the bundle before reading lets unparcelling find the
            // app's ReferencedFormInstanceArgs class.
            bundle.classLoader = FormInstanceFacadeArgs::class.java.classLoader
            val __referencedFormInstanceArgs : ReferencedFormInstanceArgs?
            if (bundle.containsKey("referencedFormInstanceArgs")) {
                // Either supported interface leads to the same untyped read. The else branch runs
                // only if the class implements neither, and then it throws before touching the
                // bundle value.
                if (Parcelable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java) || Serializable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java)) {
                    __referencedFormInstanceArgs =
                            bundle.get("referencedFormInstanceArgs") as ReferencedFormInstanceArgs?
                } else {
                    throw UnsupportedOperationException(ReferencedFormInstanceArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected here, separately from the
                // missing-key case handled in the else below.
                if (__referencedFormInstanceArgs == null) {
                    throw IllegalArgumentException("Argument \"referencedFormInstanceArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencedFormInstanceArgs\" is missing and does not have an android:defaultValue")
            }
            return FormInstanceFacadeArgs(__referencedFormInstanceArgs)
        }

        /**
         * Reads the same key from a SavedStateHandle without setting a class loader, and applies
         * the same missing-key and null checks as fromBundle.
         */
        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormInstanceFacadeArgs {
            val __referencedFormInstanceArgs : ReferencedFormInstanceArgs?
            if (savedStateHandle.contains("referencedFormInstanceArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java) || Serializable::class.java.isAssignableFrom(ReferencedFormInstanceArgs::class.java)) {
                    __referencedFormInstanceArgs =
                            savedStateHandle.get<ReferencedFormInstanceArgs?>("referencedFormInstanceArgs")
                } else {
                    throw UnsupportedOperationException(ReferencedFormInstanceArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__referencedFormInstanceArgs == null) {
                    throw IllegalArgumentException("Argument \"referencedFormInstanceArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referencedFormInstanceArgs\" is missing and does not have an android:defaultValue")
            }
            return FormInstanceFacadeArgs(__referencedFormInstanceArgs)
        }
    }
}
