package com.ixlebex.android.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import timber.log.Timber

abstract class BaseRecyclerAdapter<T : RecyclerView.ViewHolder>(
    val context: Context
) : RecyclerView.Adapter<T>() {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val resources: Resources = context.resources

    init {
        // Stable ids let RecyclerView match rows across data changes. RecyclerView only accepts
        // this call before an observer is registered, so it is made in init.
        setHasStableIds(true)
    }

    abstract override fun getItemId(position: Int): Long

    /**
     * Clear out all items in this adapter
     */
    abstract fun clear()

    /**
     * Returns a stable id derived from the MD5 hash of the string, or NULL_ID (zero)
     * when the string is null. Falls back to the string's hash code if MD5 is unavailable.
     */
    protected fun getLongId(uniqueString: String?): Long {
        uniqueString ?: return NULL_ID.toLong()
        try {
            val md = MessageDigest.getInstance("md5")
            md.update(uniqueString.toByteArray())
            val digest = md.digest()
            val bigInt = BigInteger(digest)

            // toLong keeps only the low 64 bits (the last 8 digest bytes), so two different
            // strings can still share an id.
            return bigInt.toLong()
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e)
        }

        return uniqueString.hashCode().toLong()
    }

    companion object {
        private const val NULL_ID = 0
    }
}
