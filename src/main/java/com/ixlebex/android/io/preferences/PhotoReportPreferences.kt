/*
 * Stores photo report layout options in a private SharedPreferences file. Each option is a
 * property whose getter reads the stored value or a default, and whose setter writes it back with
 * apply. Nothing is cached, so a read sees the latest write.
 */
package com.ixlebex.android.io.preferences

import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.pgfoundation.reports.ReportPageSize
import javax.inject.Inject

class PhotoReportPreferences @Inject constructor(@AppContext private val context: Context) {

    private val prefs: SharedPreferences =
            context.getSharedPreferences("PhotoReportPreferences", Context.MODE_PRIVATE)

    /**
     * Defaults to two items per row when nothing is stored; the value is not range-checked here.
     */
    var numOfItemsPerRow: Int
        get() = prefs.getInt(NUM_OF_ITEMS_PER_ROW, NUM_OF_ITEMS_PER_ROW_DEFAULT)
        set(numOfItemsPerRow) = prefs.edit().putInt(NUM_OF_ITEMS_PER_ROW, numOfItemsPerRow).apply()

    var pageSize: ReportPageSize
        get() {
            // The !! relies on the default string never being null; the stored text is turned back
            // into a ReportPageSize by fromStringWithDefault.
            val pageSizeString = prefs.getString(PAGE_SIZE, ReportPageSize.DEFAULT.pageSizeString)!!
            return ReportPageSize.fromStringWithDefault(pageSizeString)
        }
        set(pageSize) {
            prefs.edit().putString(PAGE_SIZE, pageSize.pageSizeString).apply()
        }

    /**
     * The title defaults to included, while added-on, added-by and location below default to
     * excluded.
     */
    var includeTitle: Boolean
        get() = prefs.getBoolean(INCLUDE_TITLE, true)
        set(includeTitle) {
            prefs.edit().putBoolean(INCLUDE_TITLE, includeTitle).apply()
        }

    var includeAddedOn: Boolean
        get() = prefs.getBoolean(INCLUDE_ADDED_ON, false)
        set(includeAddedOn) {
            prefs.edit().putBoolean(INCLUDE_ADDED_ON, includeAddedOn).apply()
        }

    var includeAddedBy: Boolean
        get() = prefs.getBoolean(INCLUDE_ADDED_BY, false)
        set(includeAddedBy) {
            prefs.edit().putBoolean(INCLUDE_ADDED_BY, includeAddedBy).apply()
        }

    var includeLocation: Boolean
        get() = prefs.getBoolean(INCLUDE_LOCATION, false)
        set(includeLocation) {
            prefs.edit().putBoolean(INCLUDE_LOCATION, includeLocation).apply()
        }

    /**
     * Removes every key in this file, so later reads return the getter defaults.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val NUM_OF_ITEMS_PER_ROW_DEFAULT = 2
        private const val PAGE_SIZE = "PAGE_SIZE"
        private const val INCLUDE_TITLE = "INCLUDE_TITLE"
        private const val INCLUDE_ADDED_ON = "INCLUDE_ADDED_ON"
        private const val INCLUDE_ADDED_BY = "INCLUDE_ADDED_BY"
        private const val INCLUDE_LOCATION = "INCLUDE_LOCATION"
        private const val NUM_OF_ITEMS_PER_ROW = "NUM_OF_ITEMS_PER_ROW"
    }
}
