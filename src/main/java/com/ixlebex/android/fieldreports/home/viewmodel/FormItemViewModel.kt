/*
 * Carries the display values for one form list item: nullable texts, a status color filter and
 * visibility flags, each with a default so callers pass only what they set.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import android.graphics.PorterDuffColorFilter
import android.text.TextUtils

data class FormItemViewModel(
        val reportNumText: String? = null,
        val titleText: String? = null,
        val dateText: String? = null,
        val descriptionText: String? = null,
        val statusText: String? = null,
        val statusColor: PorterDuffColorFilter? = null,
        val isLocationVisible: Boolean = false,
        val locationText: String? = null,
        val locationEllipsize: TextUtils.TruncateAt = TextUtils.TruncateAt.MIDDLE,
        val isUserTextVisible: Boolean = false,
        val userText: String? = null
)
