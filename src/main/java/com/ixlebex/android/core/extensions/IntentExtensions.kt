/*
 * Reads required extras from an Intent, throwing IllegalStateException when a string extra is
 * missing, and checks whether the Intent's MIME type starts with given prefixes.
 */
package com.ixlebex.android.core.extensions

import android.content.Intent
import android.os.Parcelable

private val intentTypeImagesOrVideosPrefixes = arrayOf("image/", "video/")

fun Intent.getStringExtraNotNull(key: String): String = getStringExtra(key) ?: error("Value not found for $key")

fun Intent.getStringArrayListExtraNotNull(key: String): List<String> = getStringArrayListExtra(key) ?: error("Value not found for $key")

inline fun <reified T : Parcelable> Intent.getParcelableExtraNotNull(key: String): T = getParcelableExtra<Parcelable>(key) as T

fun Intent.isImageOrVideoType() = this.doesTypeStartWithAny(*intentTypeImagesOrVideosPrefixes)

/**
 * A null type matches no prefix, so the result is false.
 */
fun Intent.doesTypeStartWithAny(vararg prefix: String) = prefix.any { this.type?.startsWith(it) ?: false }
