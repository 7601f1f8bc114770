/*
 * Holds the sheets screen's navigation arguments as one value and moves them to and from a Bundle
 * or a SavedStateHandle under the same nine keys. The writers, toBundle and toSavedStateHandle,
 * store every key, including null values. The readers, fromBundle and fromSavedStateHandle, check
 * each key and fall back to the constructor defaults (null, false or -1) when it is absent. Key
 * names, field order and defaults must match across the constructor and all four methods.
 */
package com.ixlebex.android.sheets

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement

/**
 * Data class equals and hashCode compare filterElements by array reference, so two instances
 * holding separate arrays with the same elements are not equal.
 */
data class ACSSheetsFragmentArgs(
    val versionSetName: String? = null,
    val versionSetId: String? = null,
    val searchFilter: String? = null,
    val tagFilter: String? = null,
    val collectionName: String? = null,
    val showSheetContentTab: Boolean = false,
    val filterElements: Array<NestedElement>? = null,
    val collectionType: Int = -1,
    val collectionUid: String? = null
) : NavArgs {
    /**
     * Null strings are written too, so after this call containsKey is true for every key and the
     * readers take the stored value rather than the default branch.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("versionSetName", this@ACSSheetsFragmentArgs.versionSetName)
        putString("versionSetId", this@ACSSheetsFragmentArgs.versionSetId)
        putString("searchFilter", this@ACSSheetsFragmentArgs.searchFilter)
        putString("tagFilter", this@ACSSheetsFragmentArgs.tagFilter)
        putString("collectionName", this@ACSSheetsFragmentArgs.collectionName)
        putBoolean("showSheetContentTab", this@ACSSheetsFragmentArgs.showSheetContentTab)
        // putParcelableArray takes an Array<Parcelable>. The unchecked cast passes a null array
        // through as null; otherwise it needs the array's run-time element type to be Parcelable.
        putParcelableArray(
            "filterElements",
            this@ACSSheetsFragmentArgs.filterElements as Array<Parcelable>?
        )
        putInt("collectionType", this@ACSSheetsFragmentArgs.collectionType)
        putString("collectionUid", this@ACSSheetsFragmentArgs.collectionUid)
    }

    /**
     * The array is stored without a cast, and fromSavedStateHandle reads it back as
     * Array<Parcelable> and casts each element.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("versionSetName", this@ACSSheetsFragmentArgs.versionSetName)
        set("versionSetId", this@ACSSheetsFragmentArgs.versionSetId)
        set("searchFilter", this@ACSSheetsFragmentArgs.searchFilter)
        set("tagFilter", this@ACSSheetsFragmentArgs.tagFilter)
        set("collectionName", this@ACSSheetsFragmentArgs.collectionName)
        set("showSheetContentTab", this@ACSSheetsFragmentArgs.showSheetContentTab)
        set("filterElements", this@ACSSheetsFragmentArgs.filterElements)
        set("collectionType", this@ACSSheetsFragmentArgs.collectionType)
        set("collectionUid", this@ACSSheetsFragmentArgs.collectionUid)
    }

    companion object {
        /**
         * Lets Java callers write ACSSheetsFragmentArgs.fromBundle(bundle) without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ACSSheetsFragmentArgs {
            // The Bundle uses this loader to unparcel the NestedElement entries; without it,
            // reading filterElements can fail to find that class.
            bundle.classLoader = ACSSheetsFragmentArgs::class.java.classLoader
            val _versionSetName: String? = if (bundle.containsKey("versionSetName")) bundle.getString("versionSetName") else null
            val _versionSetId: String? = if (bundle.containsKey("versionSetId")) bundle.getString("versionSetId") else null
            val _searchFilter: String? = if (bundle.containsKey("searchFilter")) bundle.getString("searchFilter") else null
            val _tagFilter: String? = if (bundle.containsKey("tagFilter")) bundle.getString("tagFilter") else null
            val _collectionName: String? = if (bundle.containsKey("collectionName")) bundle.getString("collectionName") else null
            val _showSheetContentTab: Boolean = if (bundle.containsKey("showSheetContentTab")) bundle.getBoolean("showSheetContentTab") else false
            // After unparceling, the returned array may be typed Parcelable[], so elements are
            // cast one by one into a new array; an element of another type throws
            // ClassCastException.
            val _filterElements: Array<NestedElement>? = if (bundle.containsKey("filterElements")) bundle.getParcelableArray("filterElements")?.map { it as NestedElement }?.toTypedArray() else null
            // The containsKey check keeps the class default: a Bundle without collectionType
            // yields -1, whereas getInt alone would return 0.
            val _collectionType: Int = if (bundle.containsKey("collectionType")) bundle.getInt("collectionType") else -1
            val _collectionUid: String? = if (bundle.containsKey("collectionUid")) bundle.getString("collectionUid") else null
            // Arguments are positional and must follow the constructor's parameter order; swapping
            // two String values would still compile but assign them to the wrong fields.
            return ACSSheetsFragmentArgs(_versionSetName, _versionSetId, _searchFilter, _tagFilter, _collectionName, _showSheetContentTab, _filterElements, _collectionType, _collectionUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ACSSheetsFragmentArgs {
            val _versionSetName: String? = if (savedStateHandle.contains("versionSetName")) savedStateHandle["versionSetName"] else null
            val _versionSetId: String? = if (savedStateHandle.contains("versionSetId")) savedStateHandle["versionSetId"] else null
            val _searchFilter: String? = if (savedStateHandle.contains("searchFilter")) savedStateHandle["searchFilter"] else null
            val _tagFilter: String? = if (savedStateHandle.contains("tagFilter")) savedStateHandle["tagFilter"] else null
            val _collectionName: String? = if (savedStateHandle.contains("collectionName")) savedStateHandle["collectionName"] else null
            // An absent key gives false, but a key that is present with a null value fails
            // requireNotNull and throws IllegalArgumentException with this message.
            val _showSheetContentTab: Boolean = if (savedStateHandle.contains("showSheetContentTab")) requireNotNull(savedStateHandle.get<Boolean?>("showSheetContentTab")) { "Argument \"showSheetContentTab\" of type boolean does not support null values" } else false
            // A stored null array yields null; otherwise each element is cast to NestedElement
            // into a fresh array.
            val _filterElements: Array<NestedElement>? = if (savedStateHandle.contains("filterElements")) savedStateHandle.get<Array<Parcelable>>("filterElements")?.map { it as NestedElement }?.toTypedArray() else null
            // Same rule as showSheetContentTab: an absent key gives -1, a stored null throws.
            val _collectionType: Int = if (savedStateHandle.contains("collectionType")) requireNotNull(savedStateHandle.get<Int?>("collectionType")) { "Argument \"collectionType\" of type integer does not support null values" } else -1
            val _collectionUid: String? = if (savedStateHandle.contains("collectionUid")) savedStateHandle["collectionUid"] else null
            return ACSSheetsFragmentArgs(_versionSetName, _versionSetId, _searchFilter, _tagFilter, _collectionName, _showSheetContentTab, _filterElements, _collectionType, _collectionUid)
        }
    }
}
