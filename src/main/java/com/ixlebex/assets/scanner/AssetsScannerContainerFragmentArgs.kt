/*
 * Holds the arguments for the scanner container destination and converts them to and from a Bundle
 * or a SavedStateHandle, using each property name as its key. requestKey and isSearchingAssets
 * have no default, so both readers throw IllegalArgumentException when either is missing. The
 * other four properties fall back to their constructor defaults. Writing with toBundle and reading
 * back with fromBundle returns an equal instance, and the same holds for the SavedStateHandle
 * pair.
 */
package com.ixlebex.assets.scanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * targetCustomAttribute defaults to the four-character string "null", not to a Kotlin null. Both
 * readers reuse that string when the key is absent.
 */
data class AssetsScannerContainerFragmentArgs(
        val requestKey: String,
        val isSearchingAssets: Boolean,
        val forceSingleScanning: Boolean = false,
        val navigationId: Int = 0,
        val onlyBarcodeScanner: Boolean = false,
        val targetCustomAttribute: String? = "null"
) : NavArgs {
    /**
     * Every property is written, including a null targetCustomAttribute. That key is therefore
     * present on read, so fromBundle returns null for it instead of the "null" string default.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putBoolean("isSearchingAssets", this.isSearchingAssets)
        result.putBoolean("forceSingleScanning", this.forceSingleScanning)
        result.putInt("navigationId", this.navigationId)
        result.putBoolean("onlyBarcodeScanner", this.onlyBarcodeScanner)
        result.putString("targetCustomAttribute", this.targetCustomAttribute)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("requestKey", this.requestKey)
        result.set("isSearchingAssets", this.isSearchingAssets)
        result.set("forceSingleScanning", this.forceSingleScanning)
        result.set("navigationId", this.navigationId)
        result.set("onlyBarcodeScanner", this.onlyBarcodeScanner)
        result.set("targetCustomAttribute", this.targetCustomAttribute)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetsScannerContainerFragmentArgs {
            // Set before any get call so that values are read with this class's class loader.
            bundle.classLoader = AssetsScannerContainerFragmentArgs::class.java.classLoader
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                // getString returns null for a key stored with a null value, so the key being
                // present does not prove requestKey is usable. That case throws, with a message
                // different from the missing-key one.
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __isSearchingAssets : Boolean
            // A missing isSearchingAssets has no fallback, so parsing stops here before any
            // optional argument is read.
            if (bundle.containsKey("isSearchingAssets")) {
                __isSearchingAssets = bundle.getBoolean("isSearchingAssets")
            } else {
                throw IllegalArgumentException("Required argument \"isSearchingAssets\" is missing and does not have an android:defaultValue")
            }
            val __forceSingleScanning : Boolean
            if (bundle.containsKey("forceSingleScanning")) {
                __forceSingleScanning = bundle.getBoolean("forceSingleScanning")
            } else {
                __forceSingleScanning = false
            }
            val __navigationId : Int
            if (bundle.containsKey("navigationId")) {
                __navigationId = bundle.getInt("navigationId")
            } else {
                __navigationId = 0
            }
            val __onlyBarcodeScanner : Boolean
            if (bundle.containsKey("onlyBarcodeScanner")) {
                __onlyBarcodeScanner = bundle.getBoolean("onlyBarcodeScanner")
            } else {
                __onlyBarcodeScanner = false
            }
            val __targetCustomAttribute : String?
            if (bundle.containsKey("targetCustomAttribute")) {
                __targetCustomAttribute = bundle.getString("targetCustomAttribute")
            } else {
                __targetCustomAttribute = "null"
            }
            return AssetsScannerContainerFragmentArgs(__requestKey, __isSearchingAssets,
                    __forceSingleScanning, __navigationId, __onlyBarcodeScanner,
                    __targetCustomAttribute)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AssetsScannerContainerFragmentArgs {
            val __requestKey : String?
            if (savedStateHandle.contains("requestKey")) {
                __requestKey = savedStateHandle["requestKey"]
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __isSearchingAssets : Boolean?
            if (savedStateHandle.contains("isSearchingAssets")) {
                // The local is a Boolean? so that an explicit null stored in the handle can be
                // detected and rejected. After both branches, the value is smart-cast to Boolean
                // for the constructor call.
                __isSearchingAssets = savedStateHandle["isSearchingAssets"]
                if (__isSearchingAssets == null) {
                    throw IllegalArgumentException("Argument \"isSearchingAssets\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isSearchingAssets\" is missing and does not have an android:defaultValue")
            }
            val __forceSingleScanning : Boolean?
            if (savedStateHandle.contains("forceSingleScanning")) {
                __forceSingleScanning = savedStateHandle["forceSingleScanning"]
                if (__forceSingleScanning == null) {
                    throw IllegalArgumentException("Argument \"forceSingleScanning\" of type boolean does not support null values")
                }
            } else {
                // Only an absent key falls back to false; a key present with null throws above. In
                // fromBundle, by contrast, getBoolean returns a primitive and never yields null.
                __forceSingleScanning = false
            }
            val __navigationId : Int?
            if (savedStateHandle.contains("navigationId")) {
                __navigationId = savedStateHandle["navigationId"]
                if (__navigationId == null) {
                    throw IllegalArgumentException("Argument \"navigationId\" of type integer does not support null values")
                }
            } else {
                __navigationId = 0
            }
            val __onlyBarcodeScanner : Boolean?
            if (savedStateHandle.contains("onlyBarcodeScanner")) {
                __onlyBarcodeScanner = savedStateHandle["onlyBarcodeScanner"]
                if (__onlyBarcodeScanner == null) {
                    throw IllegalArgumentException("Argument \"onlyBarcodeScanner\" of type boolean does not support null values")
                }
            } else {
                __onlyBarcodeScanner = false
            }
            val __targetCustomAttribute : String?
            if (savedStateHandle.contains("targetCustomAttribute")) {
                // No null check follows because the property is nullable. An explicit null and a
                // missing key therefore give different results: null versus the "null" string.
                __targetCustomAttribute = savedStateHandle["targetCustomAttribute"]
            } else {
                __targetCustomAttribute = "null"
            }
            // Arguments are passed by position in constructor order, so reordering the properties
            // requires updating this call and the one in fromBundle.
            return AssetsScannerContainerFragmentArgs(__requestKey, __isSearchingAssets,
                    __forceSingleScanning, __navigationId, __onlyBarcodeScanner,
                    __targetCustomAttribute)
        }
    }
}
