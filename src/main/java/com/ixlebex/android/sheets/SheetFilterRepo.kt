/*
 * Keeps one saved sheet filter in shared preferences. Every field goes under a fixed key, and
 * PROJECT records which project the saved filter belongs to. So only one project's filter exists
 * at a time, and saving for another project replaces it. read returns a filter only when the
 * stored project equals the requested one. sheetFilter passes a fresh SheetFilter factory
 * alongside that key. clearForProject and setNameDesc also check or claim the PROJECT key.
 */
package com.ixlebex.android.sheets

import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.io.preferences.SharedPreferencesRepo
import io.reactivex.Observable

class SheetFilterRepo(context: Context) :
    SharedPreferencesRepo<SheetFilter, String>(context, KEY) {

    /**
     * Each list is copied into a HashSet, so order and duplicates are lost: ["b", "a", "b"] is
     * stored as {"a", "b"}. The PUNCH key holds hasStampMarkups, and ATTACH holds hasDocuments.
     */
    override fun store(value: SheetFilter, editor: SharedPreferences.Editor) {
        editor.putString(PROJECT, value.projectUid)
        editor.putString(VERSION, value.versionFilter)
        editor.putString(NAME_DESC, value.nameDescFilter)
        editor.putBoolean(PUNCH, value.hasStampMarkups())
        editor.putBoolean(RECENT, value.isRecent)
        editor.putBoolean(ATTACH, value.hasDocuments())
        editor.putBoolean(ASSETS, value.hasAssetMarkups())
        editor.putBoolean(FAVORITE, value.isFavorite)
        editor.putString(COLLECTION, value.sheetCollectionUid)

        if (value.tagFilters != null) {
            editor.putStringSet(TAGS, HashSet(value.tagFilters))
        }

        if (value.locationUids != null) {
            editor.putStringSet(LOCATIONS_UID, HashSet(value.locationUids))
        }
        if (value.markupVisibility != null) {
            editor.putStringSet(ANNOTATION_VIS, HashSet(value.markupVisibility))
        }
        if (value.disciplines != null) {
            editor.putStringSet(DISCIPLINE, HashSet(value.disciplines))
        }
    }

    /**
     * Writes only the project and the name/description text, leaving every other stored field as
     * it was. A later read for this project returns those older values alongside the new text.
     */
    fun setNameDesc(projectUid: String, value: String?) {
        sharedPrefs.edit().putString(PROJECT, projectUid).putString(NAME_DESC, value).apply()
    }

    override fun read(key: String): SheetFilter? {
        val project = sharedPrefs.getString(PROJECT, null)
        // A saved filter for "p1" read with key "p2" gives null, the same as having nothing saved.
        return if (project != null && project == key) {
            val version = sharedPrefs.getString(VERSION, null)
            val nameDescFilter = sharedPrefs.getString(NAME_DESC, null)
            // getStringSet is guarded by contains, so an absent key gives null here. It becomes an
            // empty list below.
            val tags = if (sharedPrefs.contains(TAGS)) {
                sharedPrefs.getStringSet(TAGS, null)
            } else {
                null
            }

            val annotationVisibility = if (sharedPrefs.contains(ANNOTATION_VIS)) {
                sharedPrefs.getStringSet(ANNOTATION_VIS, null)
            } else {
                null
            }

            val locationUids = if (sharedPrefs.contains(LOCATIONS_UID)) {
                sharedPrefs.getStringSet(LOCATIONS_UID, null)
            } else {
                null
            }

            val disciplines = if (sharedPrefs.contains(DISCIPLINE)) {
                sharedPrefs.getStringSet(DISCIPLINE, null)
            } else {
                null
            }

            // Booleans that were never stored read as false.
            val hasPunch = sharedPrefs.getBoolean(PUNCH, false)
            val isRecent = sharedPrefs.getBoolean(RECENT, false)
            val hasAttach = sharedPrefs.getBoolean(ATTACH, false)
            val isFavorite = sharedPrefs.getBoolean(FAVORITE, false)
            val sheetCollectionUid = sharedPrefs.getString(COLLECTION, null)
            val hasAssets = sharedPrefs.getBoolean(ASSETS, false)

            // The arguments are positional, so their order must match SheetFilter's constructor.
            // Absent sets become new empty ArrayLists, so a read filter never carries null lists
            // even though store accepts them. List order follows the set's iteration order, not
            // the order that was saved.
            SheetFilter(
                project,
                nameDescFilter,
                version,
                if (tags != null) ArrayList(tags) else ArrayList(),
                if (annotationVisibility != null) ArrayList(annotationVisibility) else ArrayList(),
                hasPunch,
                isRecent,
                hasAttach,
                isFavorite,
                hasAssets,
                sheetCollectionUid,
                if (locationUids != null) ArrayList(locationUids) else ArrayList(),
                if (disciplines != null) ArrayList(disciplines) else ArrayList()
            )
        } else {
            null
        }
    }

    /**
     * projectUid is the key compared against the stored PROJECT in read. The lambda builds a
     * filter with only the project set.
     */
    fun sheetFilter(projectUid: String): Observable<SheetFilter> =
        observeKeyWithDefault(projectUid) { SheetFilter(projectUid) }

    /**
     * collectionUid only affects the fresh default filter. The saved filter is still looked up by
     * project alone.
     */
    fun sheetFilter(projectUid: String, collectionUid: String): Observable<SheetFilter> =
        observeKeyWithDefault(projectUid) { SheetFilter(projectUid, collectionUid) }

    /**
     * Clears only when the saved filter belongs to this project. Another project's filter is left
     * untouched.
     */
    fun clearForProject(projectUid: String) {
        val hasSavedFilter = read(projectUid) != null
        if (hasSavedFilter) {
            clear()
        }
    }

    /**
     * Removes all thirteen keys that store writes. apply commits asynchronously.
     */
    override fun clear() {
        sharedPrefs.edit()
            .remove(PROJECT)
            .remove(VERSION)
            .remove(NAME_DESC)
            .remove(TAGS)
            .remove(ANNOTATION_VIS)
            .remove(FAVORITE)
            .remove(PUNCH)
            .remove(RECENT)
            .remove(ATTACH)
            .remove(ASSETS)
            .remove(COLLECTION)
            .remove(LOCATIONS_UID)
            .remove(DISCIPLINE)
            .apply()
    }

    /**
     * These strings are the names on disk. Renaming one makes saved filters unreadable under the
     * new name. ANNOTATION_VIS is stored as "master_and_personal", and NAME_DESC as "search".
     */
    companion object {
        private const val PROJECT = "project"
        private const val VERSION = "version"
        private const val TAGS = "tags"
        private const val ANNOTATION_VIS = "master_and_personal"
        private const val NAME_DESC = "search"
        private const val PUNCH = "punches"
        private const val RECENT = "recent"
        private const val ATTACH = "attachments"
        private const val ASSETS = "assets"
        private const val FAVORITE = "favorite"
        private const val COLLECTION = "collection"
        private const val LOCATIONS_UID = "locations_uid"
        private const val DISCIPLINE = "discipline"
        /**
         * Handed to the SharedPreferencesRepo constructor with the context.
         */
        private val KEY = SheetFilter.TAG
    }
}
