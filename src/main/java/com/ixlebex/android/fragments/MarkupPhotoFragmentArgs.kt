/*
 * Carries the one required image path for the markup photo screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "image_path". Both readers reject a missing key and a
 * present-but-null value with IllegalArgumentException, so every instance they return holds a
 * non-null path.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MarkupPhotoFragmentArgs(val imagePath: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("image_path", this.imagePath)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarkupPhotoFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents with
            // this app's classes.
            bundle.apply { classLoader = MarkupPhotoFragmentArgs::class.java.classLoader }
            val __imagePath : String?
            if (bundle.containsKey("image_path")) {
                __imagePath = bundle.getString("image_path")
                if (__imagePath == null) {
                    throw IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue")
            }
            return MarkupPhotoFragmentArgs(__imagePath)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MarkupPhotoFragmentArgs {
            val __imagePath : String?
            if (savedStateHandle.contains("image_path")) {
                __imagePath = savedStateHandle["image_path"]
                if (__imagePath == null) {
                    throw IllegalArgumentException("Argument \"image_path\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image_path\" is missing and does not have an android:defaultValue")
            }
            return MarkupPhotoFragmentArgs(__imagePath)
        }
    }
}
