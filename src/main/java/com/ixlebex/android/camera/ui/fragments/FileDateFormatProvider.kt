/*
 * Creates a new dash-separated, millisecond-precision date formatter in the default locale on
 * every call.
 */
package com.ixlebex.android.camera.ui.fragments

import java.text.SimpleDateFormat
import java.util.Locale

private object FileDateFormatProvider : () -> SimpleDateFormat {

    override fun invoke() =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
}
