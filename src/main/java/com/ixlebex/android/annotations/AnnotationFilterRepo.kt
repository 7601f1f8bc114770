/*
 * Persists an AnnotationFilter in SharedPreferences as three boolean flags and four string sets,
 * each under its own key, and rebuilds it on read. store writes these keys and clear deletes them.
 * read starts from an empty filter and replays each stored flag and set entry as an addFilter
 * call. The same key constants name both the preference entries and the categories passed to
 * addFilter, so store, clear and read must change together when a key is added or renamed.
 */
package com.ixlebex.android.annotations

import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.SharedPreferencesRepo
import io.reactivex.Observable

class AnnotationFilterRepo(
    context: Context
) : SharedPreferencesRepo<AnnotationFilter, Unit>(context, KEY) {
    companion object {
        private val KEY = AnnotationFilter.TAG

        private const val KEY_HIDE_ALL = "hide_all"
        private const val KEY_ISSUES_ONLY = "issues_only"
        private const val KEY_ASSETS_MODE = "assets_mode"
        private const val KEY_VISIBILITY = "visibility"
        private const val KEY_ASSIGNED_TO = "assigned_to"
        private const val KEY_ISSUE_STATUS = "issue_status"
        private const val KEY_ANNOTATION = "annotation"
    }

    /**
     * Delegates to the base class, supplying a fresh empty AnnotationFilter as the default for the
     * single Unit key.
     */
    val observable: Observable<AnnotationFilter>
        get() = observeKeyWithDefault(Unit) { AnnotationFilter() }

    override fun store(value: AnnotationFilter, editor: SharedPreferences.Editor) {
        editor.putBoolean(KEY_HIDE_ALL, value.isHideAll)
        editor.putBoolean(KEY_ISSUES_ONLY, value.isIssuesOnly)
        editor.putBoolean(KEY_ASSETS_MODE, value.isAssetsModeActive)
        // Each collection is copied into a new HashSet, so later changes to the filter's
        // collections do not touch the set handed to the editor.
        editor.putStringSet(KEY_VISIBILITY, HashSet(value.visibilityFilters))
        editor.putStringSet(KEY_ASSIGNED_TO, HashSet(value.assignmentFilters))
        editor.putStringSet(KEY_ISSUE_STATUS, HashSet(value.issueStatusFilters))
        editor.putStringSet(KEY_ANNOTATION, HashSet(value.annotationFilters))
    }

    override fun clear() {
        // Removes exactly the seven keys that store writes, in one edit, and saves it with apply,
        // which does not block on the disk write.
        sharedPrefs.edit()
            .remove(KEY_HIDE_ALL)
            .remove(KEY_VISIBILITY)
            .remove(KEY_ASSIGNED_TO)
            .remove(KEY_ISSUE_STATUS)
            .remove(KEY_ANNOTATION)
            .remove(KEY_ISSUES_ONLY)
            .remove(KEY_ASSETS_MODE)
            .apply()
    }

    fun read(): AnnotationFilter? = read(Unit)

    @JvmOverloads
    fun readWithDefault(default: AnnotationFilter = AnnotationFilter()): AnnotationFilter = read(Unit) ?: default

    /**
     * Missing flags read as false and missing sets as null, which is skipped, so with nothing
     * stored the result is an empty filter rather than null. For example, hide_all true and
     * visibility {"a", "b"} produce addFilter("hide_all", null), then one addFilter("visibility",
     * value) per value, in the set's iteration order.
     */
    override fun read(key: Unit): AnnotationFilter? {
        val hideAll = sharedPrefs.getBoolean(KEY_HIDE_ALL, false)
        val issuesOnly = sharedPrefs.getBoolean(KEY_ISSUES_ONLY, false)
        val assetsMode = sharedPrefs.getBoolean(KEY_ASSETS_MODE, false)
        val visibilityFilters = sharedPrefs.getStringSet(KEY_VISIBILITY, null)
        val assignmentFilters = sharedPrefs.getStringSet(KEY_ASSIGNED_TO, null)
        val issueStatusFilters = sharedPrefs.getStringSet(KEY_ISSUE_STATUS, null)
        val annotationFilters = sharedPrefs.getStringSet(KEY_ANNOTATION, null)

        val filter = AnnotationFilter()
        if (hideAll) {
            filter.addFilter(KEY_HIDE_ALL, null)
        }
        if (issuesOnly) {
            filter.addFilter(KEY_ISSUES_ONLY, null)
        }
        if (assetsMode) {
            filter.addFilter(KEY_ASSETS_MODE, null)
        }
        visibilityFilters?.let {
            it.forEach { value ->
                filter.addFilter(KEY_VISIBILITY, value)
            }
        }
        assignmentFilters?.let {
            it.forEach { value ->
                filter.addFilter(KEY_ASSIGNED_TO, value)
            }
        }
        issueStatusFilters?.let {
            it.forEach { value ->
                filter.addFilter(KEY_ISSUE_STATUS, value)
            }
        }
        annotationFilters?.let {
            it.forEach { value ->
                filter.addFilter(KEY_ANNOTATION, value)
            }
        }

        return filter
    }
}
