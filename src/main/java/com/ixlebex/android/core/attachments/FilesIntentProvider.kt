/*
 * Supplies one Intent, through getDeviceFileIntent, for reaching device files.
 */
package com.ixlebex.android.core.attachments

import android.content.Intent

interface FilesIntentProvider {
    fun getDeviceFileIntent(): Intent
}
