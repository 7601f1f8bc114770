/*
 * Builds Cacahuete endpoint URLs from a region environment; a malformed result is logged and
 * becomes null instead of throwing.
 */
package com.ixlebex.android.io.network

import com.ixlebex.pgfoundation.network.RegionEnvironment

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

object CacahueteUrlHelper {

    const val CURRENT_USER_PATH = "/v4/users"

    /**
     * Joins the environment's cacahuete base, the "v3" segment and both uids as-is, so project p1
     * and attachment a1 give base + "v3/project/p1/attach/a1".
     */
    fun getAttachAssetURL(env: RegionEnvironment, projectUid: String, attachmentUid: String): URL? =
            ("${env.cacahuete}${CacahueteVersionConstants.BASE_URL_V3}/project/$projectUid/attach" +
                    "/$attachmentUid")
                    .toUrlOrNull()

    // Returns null (and logs) when the string is not a valid URL
    private fun String.toUrlOrNull(): URL? {
        return try {
            URL(this)
        } catch (mue: MalformedURLException) {
            Timber.e(mue)
            null
        }
    }


}
