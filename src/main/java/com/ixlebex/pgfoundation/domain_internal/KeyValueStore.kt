package com.ixlebex.pgfoundation.domain_internal

/**
 * Small persistent store of typed values by string key. A get for a key that holds nothing returns
 * the default that was passed in.
 */
interface KeyValueStore {
    fun remove(key: String)
    fun hasKey(key: String): Boolean

    fun putInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int = 0): Int

    fun putLong(key: String, value: Long)
    fun getLong(key: String, defaultValue: Long = 0L): Long

    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    fun putString(key: String, value: String)
    fun getString(key: String, defaultValue: String = ""): String

    fun getAllKeys(): List<String>
}
