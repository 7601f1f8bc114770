package com.ixlebex.android.helpers

import android.content.Context
import android.content.res.Resources
import android.util.Patterns
import com.ixlebex.alloy.utils.toTitleCase
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.CommentsCounts
import java.io.IOException
import java.util.Locale
import retrofit.client.Response
import timber.log.Timber

/**
 * Text helpers shared by screens and network callbacks.
 */
object StringHelper {

    private val FILE_SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * The whole body of a Retrofit 1 response as UTF-8 text; null when there is no response or
     * body, or it cannot be read.
     */
    @JvmStatic
    fun getBodyString(response: Response?): String? {
        val body = response?.body ?: return null
        return try {
            body.`in`().use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: IOException) {
            Timber.w(e, "Unable to read the response body")
            null
        }
    }

    /**
     * A byte count in the largest unit that keeps it at 1 or more (1024 per step), with one
     * decimal from KB up, formatted for the resources' locale: 1536 gives "1.5 KB".
     */
    @JvmStatic
    fun getFileSize(resources: Resources, sizeInBytes: Long): String {
        var size = sizeInBytes.toDouble()
        var unit = 0
        while (size >= 1024 && unit < FILE_SIZE_UNITS.size - 1) {
            size /= 1024
            unit++
        }
        val locale: Locale = resources.configuration.locales[0]
        return if (unit == 0) {
            String.format(locale, "%d %s", sizeInBytes, FILE_SIZE_UNITS[unit])
        } else {
            String.format(locale, "%.1f %s", size, FILE_SIZE_UNITS[unit])
        }
    }

    /**
     * The label of the master toggle: what pressing it does next.
     */
    @JvmStatic
    fun getMasterString(isMaster: Boolean, context: Context): String =
        context.getString(if (isMaster) R.string.remove_master else R.string.push_master)

    /**
     * The unread count as text, or null when there is none to show (no counts or zero).
     */
    @JvmStatic
    fun getUnreadCommentsCount(commentsCounts: CommentsCounts?): String? =
        commentsCounts?.count?.takeIf { it > 0 }?.toString()

    @JvmStatic
    fun isEmailValid(email: CharSequence?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Keeps only the digits, minus signs and decimal points of the text, so " -3 days" gives "-3".
     */
    @JvmStatic
    fun sanitizeSignedDecimal(text: String): String = text.filter { it.isDigit() || it == '-' || it == '.' }

    @JvmStatic
    fun toTitleCase(text: String): String = text.toTitleCase()
}
