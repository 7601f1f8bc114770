package com.ixlebex.pgfoundation.domain_internal

import android.content.SharedPreferences

/**
 * Keeps the values in Android shared preferences. Each put is written with apply, so it is visible
 * to the next get at once and reaches disk in the background.
 */
class KeyValueStoreImpl(private val sharedPreferences: SharedPreferences) : KeyValueStore {
    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun hasKey(key: String): Boolean = sharedPreferences.contains(key)

    override fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPreferences.getBoolean(key, defaultValue)

    override fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, defaultValue: String): String =
        sharedPreferences.getString(key, defaultValue) ?: defaultValue

    override fun getAllKeys(): List<String> = sharedPreferences.all.keys.toList()
}
