package com.ixlebex.android.domain.extensions

/**
 * Puts the given value in this map if it is not null. Useful for cases where keys should be omitted
 * when their values are null.
 */
fun MutableMap<String, String>.putOptional(key: String, value: String?) = value?.let { this[key] = it }

/**
 * Puts the given value in this map if it is not null. Useful for cases where keys should be omitted
 * when their values are null.
 */
fun MutableMap<String, Any>.putOptional(key: String, value: Any?) = value?.let { this[key] = it }
