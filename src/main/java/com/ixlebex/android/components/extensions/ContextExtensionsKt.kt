package com.ixlebex.android.components.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import java.io.File

/**
 * Extension function for getting [ComponentActivity] from a view's [Context].
 * Only works if the context has a [ComponentActivity] in its hierarchy, otherwise an
 * exception will be thrown.
 */
fun Context.findComponentActivity(): ComponentActivity {
    var context = this
    // Unwraps baseContext layers outward; reaching a context that is not a ContextWrapper ends the
    // loop and throws below.
    while (context is ContextWrapper) {
        if (context is ComponentActivity) return context
        context = context.baseContext
    }
    throw IllegalStateException("View's Context must be part of a ComponentActivity hierarchy")
}

/**
 * A null from resolveActivity means no installed app handles the capture intent.
 */
fun Context.canTakePhotos(): Boolean =
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null

fun Context.canTakeVideos(): Boolean =
    Intent(MediaStore.ACTION_VIDEO_CAPTURE).resolveActivity(packageManager) != null

/**
 * The authority must be packageName plus ".provider", or getUriForFile throws.
 */
fun Context.getUriFromFile(file: File): Uri =
    FileProvider.getUriForFile(this, "${packageName}.provider", file)
