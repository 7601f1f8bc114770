/*
 * Typed Bundle getters that either throw when a key is missing or handle the API 33 split in how
 * Serializable values are read.
 */
package com.ixlebex.android.core.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

fun Bundle.getStringNotNull(key: String): String {
    // checkNotNull throws an IllegalStateException that names the key when the value is missing or
    // null.
    return checkNotNull(getString(key)) {
        "Value not found for $key"
    }
}

fun Bundle.getCharSequenceNotNull(key: String): CharSequence {
    // Same rule as getStringNotNull, applied to CharSequence values.
    return checkNotNull(getCharSequence(key)) {
        "Value not found for $key"
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableNotNull(key: String): T {
    @Suppress("UNCHECKED_CAST")
    return getParcelable<Parcelable>(key) as T
}

@Suppress("UNCHECKED_CAST")
fun <T : Parcelable?> Bundle.getParcelableListNotNull(key: String): List<T> {
    return getParcelableArrayList<T>(key) as List<T>
}

inline fun <reified T : Serializable> Bundle.getSerializableElement(key: String): T? {
    // From TIRAMISU (API 33) the class-checked overload is used; older releases use the deprecated
    // untyped call with a safe cast, so a value of the wrong type gives null.
    val item: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
    return item
}

inline fun <reified T : Serializable> Bundle.getSerializableNotNull(key: String): T {
    // This uses the same version split as getSerializableElement and differs only in its non-null
    // return type.
    val obj: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }

    return obj as T
}
