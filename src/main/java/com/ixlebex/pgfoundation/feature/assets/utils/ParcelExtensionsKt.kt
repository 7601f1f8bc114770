package com.ixlebex.pgfoundation.feature.assets.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a Serializable from the Parcel in a way compatible with both API 33 and below.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Parcel.readSerializableCompat(clazz: Class<T>): T? {
  // API 33 adds the class-checked overload. Below it the cast is unchecked, so a wrong type fails
  // only where the value is used.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    readSerializable(null, clazz)
  } else {
    readSerializable() as T?
  }
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelable(key, T::class.java)
  } else {
    // as? yields null instead of throwing when the stored value is not a T.
    @Suppress("DEPRECATION")
    getParcelable(key) as? T
  }
}
