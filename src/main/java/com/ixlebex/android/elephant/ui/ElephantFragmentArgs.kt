/*
 * Holds the eight string arguments of one navigation destination and converts them to and from a
 * Bundle and a SavedStateHandle. Four values (documentUid, bubblePath, dbPath, fileTitle) are
 * required and non-null; the other four are optional and default to null. The companion's two
 * readers check each key and throw IllegalArgumentException when a required key is absent or holds
 * null, then build the instance. toBundle and toSavedStateHandle write every field back under the
 * same key strings, so a value survives a round trip through either container only while all four
 * methods use identical key names.
 */
package com.ixlebex.android.elephant.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Constructor parameter order is the declaration order here, with fileTitle fourth and texturePath
 * fifth, which differs from the order in which the readers and writers visit the keys.
 */
data class ElephantFragmentArgs(
    val documentUid: String,
    val bubblePath: String,
    val dbPath: String,
    val fileTitle: String,
    val texturePath: String? = null,
    val viewableGuid: String? = null,
    val boundEntityId: String? = null,
    val preSelectedAssetObjectId: String? = null
) : NavArgs {
    companion object {
        /**
         * Exposes fromBundle as a static method on the class itself, so Java callers and
         * reflective lookups can reach it without going through the companion instance.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElephantFragmentArgs {
            // The class loader is set before any key is read, so any unparcelling the bundle does
            // uses this class's loader.
            bundle.classLoader = ElephantFragmentArgs::class.java.classLoader
            val __documentUid : String?
            if (bundle.containsKey("documentUid")) {
                __documentUid = bundle.getString("documentUid")
                if (__documentUid == null) {
                    throw IllegalArgumentException("Argument \"documentUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentUid\" is missing and does not have an android:defaultValue")
            }
            val __bubblePath : String?
            if (bundle.containsKey("bubblePath")) {
                __bubblePath = bundle.getString("bubblePath")
                if (__bubblePath == null) {
                    throw IllegalArgumentException("Argument \"bubblePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bubblePath\" is missing and does not have an android:defaultValue")
            }
            val __dbPath : String?
            if (bundle.containsKey("dbPath")) {
                __dbPath = bundle.getString("dbPath")
                if (__dbPath == null) {
                    throw IllegalArgumentException("Argument \"dbPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dbPath\" is missing and does not have an android:defaultValue")
            }
            // Optional keys never throw: an absent key and a key stored with a null value both
            // yield null.
            val __texturePath = if (bundle.containsKey("texturePath")) bundle.getString("texturePath") else null
            // Required keys are checked one after another and the first failure stops the method.
            // A bundle lacking both bubblePath and fileTitle therefore reports only bubblePath.
            val __fileTitle : String?
            if (bundle.containsKey("fileTitle")) {
                __fileTitle = bundle.getString("fileTitle")
                if (__fileTitle == null) {
                    throw IllegalArgumentException("Argument \"fileTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileTitle\" is missing and does not have an android:defaultValue")
            }
            val __viewableGuid = if (bundle.containsKey("viewableGuid")) bundle.getString("viewableGuid") else null
            val __boundEntityId = if (bundle.containsKey("boundEntityId")) bundle.getString("boundEntityId") else null
            val __preSelectedAssetObjectId = if (bundle.containsKey("preSelectedAssetObjectId")) bundle.getString("preSelectedAssetObjectId") else null
            // Arguments are passed by position, so they must follow the constructor order, with
            // fileTitle before texturePath, not the order in which they were read.
            return ElephantFragmentArgs(__documentUid, __bubblePath, __dbPath, __fileTitle, __texturePath, __viewableGuid, __boundEntityId, __preSelectedAssetObjectId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ElephantFragmentArgs {
            val __documentUid : String?
            if (savedStateHandle.contains("documentUid")) {
                // The indexed get takes its type from the declared String? variable, so the stored
                // value is read as a nullable String.
                __documentUid = savedStateHandle["documentUid"]
                if (__documentUid == null) {
                    throw IllegalArgumentException("Argument \"documentUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentUid\" is missing and does not have an android:defaultValue")
            }
            val __bubblePath : String?
            if (savedStateHandle.contains("bubblePath")) {
                __bubblePath = savedStateHandle["bubblePath"]
                if (__bubblePath == null) {
                    throw IllegalArgumentException("Argument \"bubblePath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bubblePath\" is missing and does not have an android:defaultValue")
            }
            val __dbPath : String?
            if (savedStateHandle.contains("dbPath")) {
                __dbPath = savedStateHandle["dbPath"]
                if (__dbPath == null) {
                    throw IllegalArgumentException("Argument \"dbPath\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dbPath\" is missing and does not have an android:defaultValue")
            }
            // Like the other optional keys, texturePath becomes null whether the key is missing or
            // mapped to null.
            val __texturePath : String?
            if (savedStateHandle.contains("texturePath")) {
                __texturePath = savedStateHandle["texturePath"]
            } else {
                __texturePath = null
            }
            val __fileTitle : String?
            if (savedStateHandle.contains("fileTitle")) {
                __fileTitle = savedStateHandle["fileTitle"]
                if (__fileTitle == null) {
                    throw IllegalArgumentException("Argument \"fileTitle\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileTitle\" is missing and does not have an android:defaultValue")
            }
            val __viewableGuid : String?
            if (savedStateHandle.contains("viewableGuid")) {
                __viewableGuid = savedStateHandle["viewableGuid"]
            } else {
                __viewableGuid = null
            }
            val __boundEntityId : String?
            if (savedStateHandle.contains("boundEntityId")) {
                __boundEntityId = savedStateHandle["boundEntityId"]
            } else {
                __boundEntityId = null
            }
            val __preSelectedAssetObjectId : String?
            if (savedStateHandle.contains("preSelectedAssetObjectId")) {
                __preSelectedAssetObjectId = savedStateHandle["preSelectedAssetObjectId"]
            } else {
                __preSelectedAssetObjectId = null
            }
            return ElephantFragmentArgs(__documentUid, __bubblePath, __dbPath, __fileTitle, __texturePath, __viewableGuid, __boundEntityId, __preSelectedAssetObjectId)
        }
    }

    /**
     * Every key is written, including optional ones whose value is null. The resulting bundle
     * therefore contains all eight keys, and fromBundle maps the stored nulls back to null just as
     * it would for missing keys.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("documentUid", this.documentUid)
        __result.putString("bubblePath", this.bubblePath)
        __result.putString("dbPath", this.dbPath)
        __result.putString("texturePath", this.texturePath)
        __result.putString("fileTitle", this.fileTitle)
        __result.putString("viewableGuid", this.viewableGuid)
        __result.putString("boundEntityId", this.boundEntityId)
        __result.putString("preSelectedAssetObjectId", this.preSelectedAssetObjectId)
        return __result
    }

    /**
     * Builds a fresh handle and sets every key even when its value is null, so contains reports
     * true for all eight afterwards. fromSavedStateHandle still turns those nulls back into null
     * optional fields, and a null can only reach a required key if the handle is changed later.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["documentUid"] = this.documentUid
        __result["bubblePath"] = this.bubblePath
        __result["dbPath"] = this.dbPath
        __result["texturePath"] = this.texturePath
        __result["fileTitle"] = this.fileTitle
        __result["viewableGuid"] = this.viewableGuid
        __result["boundEntityId"] = this.boundEntityId
        __result["preSelectedAssetObjectId"] = this.preSelectedAssetObjectId
        return __result
    }
}
