/*
 * Keeps one DownloadStatusBarType per project in a SharedPreferences store named by REFERENCE_KEY.
 * store saves the enum name under the project's uid string, and read turns a key back into the
 * data. clear and clearForProject remove every entry or one entry, and both commit through
 * apply().
 */
package com.ixlebex.android.files

import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.preferences.SharedPreferencesRepo
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class DownloadStatusBarHiddenTypeRepo @Inject constructor(
    @AppContext
    private val context: Context
) : SharedPreferencesRepo<HiddenDownloadStatusBarData, String>(
    context,
    REFERENCE_KEY
) {
    companion object {
        private const val REFERENCE_KEY = "DownloadStatusBarHiddenType"
    }

    override fun store(
        value: HiddenDownloadStatusBarData,
        editor: SharedPreferences.Editor
    ) {
        editor.putString(value.projectUid.uidString, value.barType.name)
    }

    /**
     * Returns null when key has no entry, and valueOf throws IllegalArgumentException if the
     * stored string is not a DownloadStatusBarType name.
     */
    override fun read(key: String): HiddenDownloadStatusBarData? {
        return sharedPrefs.getString(key, null)?.let { data ->
            HiddenDownloadStatusBarData(
                projectUid = ProjectUid(key),
                barType = DownloadStatusBarType.valueOf(data)
            )
        }
    }

    override fun clear() {
        val editor = sharedPrefs.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * projectUid must be the raw uid string, because store uses uidString as the key.
     */
    fun clearForProject(projectUid: String) {
        val editor = sharedPrefs.edit()
        editor.remove(projectUid)
        editor.apply()
    }
}
