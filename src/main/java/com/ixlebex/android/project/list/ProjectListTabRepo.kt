/*
 * Saves the chosen project list tab in shared preferences as the enum constant's name, under a key
 * built from the enum's simple class name, and turns it back with valueOf. The base class keys
 * reads by Unit, so the no-argument overloads pass Unit.
 */
package com.ixlebex.android.project.list

import android.content.Context
import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.SharedPreferencesRepo

class ProjectListTabRepo(
    context: Context
) : SharedPreferencesRepo<ProjectListTab, Unit>(context, KEY) {

    override fun store(value: ProjectListTab, editor: SharedPreferences.Editor) {
        editor.putString(KEY, value.name)
    }

    override fun read(key: Unit): ProjectListTab? {
        val storedValue = sharedPrefs.getString(KEY, null)

        // The `storedValue` will be null when no tab has been saved
        return storedValue?.let { ProjectListTab.valueOf(it) }
    }

    fun read(): ProjectListTab? = read(Unit)

    /**
     * Returns BUILD when no tab has been stored.
     */
    fun readWithDefault(default: ProjectListTab = DEFAULT): ProjectListTab = read(Unit) ?: default

    override fun clear() {
        sharedPrefs.edit().remove(KEY).apply()
    }

    companion object {
        private val KEY = ProjectListTab::class.java.simpleName
        private val DEFAULT = ProjectListTab.BUILD
    }
}
