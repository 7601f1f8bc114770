/*
 * Persists recorded responses as text files and loads them back by relative path. Both directions
 * prefix the path with PATH_PREFIX, but they use different roots: writes go under the app
 * context's external cache directory, and reads come from the instrumentation context's assets. A
 * file written by writeResponse is therefore not seen by fetchResponse unless it is placed in
 * those assets.
 */
package com.ixlebex.pgfoundation.offlinetests.client

import android.content.Context
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import java.io.File
import java.io.IOException

/**
 * This class implements writing a stringified response to disk and reading a stringified
 * response from disk.
 *
 * Files written here go to the external cache directory; responses are read from the
 * instrumentation context's assets.
 */
internal class ClientResponseIO(
    private val context: Context,
    private val instrumentationContext: Context
) : ClientResponseIODef {
    /**
     * If externalCacheDir is null, File(null, child) treats the child as a relative path, and
     * absolutePath then resolves it against the process working directory.
     */
    private fun getAbsolutePathFor(relativePath: String): String =
        File(
            context.externalCacheDir,
            "$PATH_PREFIX$relativePath"
        ).absolutePath

    /**
     * Any Throwable is logged and turned into false, so callers never see an exception from here.
     * createNewFile returns false for an existing file, and writeText then overwrites it, so
     * recording the same path again replaces the file.
     */
    override fun writeResponse(relativeDestinationPath: String, stringifiedResponse: String): Boolean {
        var success = true

        try {
            val destFile = File(getAbsolutePathFor(relativeDestinationPath))
            destFile.parentFile?.let { parentDir ->
                if (parentDir.exists()) {
                    Logging.debug("ClientResponseIO", "Directory already exists: ${parentDir.absolutePath}")
                } else {
                    Logging.debug("ClientResponseIO", "Creating directory ${parentDir.absolutePath}")
                    // The result of mkdirs is not checked. If the directory cannot be made,
                    // createNewFile throws IOException, which the catch reports as false.
                    parentDir.mkdirs()
                }
            }

            destFile.createNewFile()
            destFile.writeText(stringifiedResponse)
        } catch (t: Throwable) {
            Logging.error("ClientResponseIO", "Error writing response", t)
            success = false
        }

        return success
    }

    /**
     * @throws IOException
     */
    @Throws(IOException::class)
    override fun fetchResponse(relativeDestinationPath: String): String =
        instrumentationContext.assets.open("$PATH_PREFIX${relativeDestinationPath.trimStart('/')}")
            .bufferedReader().use { it.readText() }

    /**
     * PATH_PREFIX is shared by both roots, so relative paths mean the same thing when written and
     * when read.
     */
    companion object {
        private const val PATH_PREFIX = "recordings/"
    }
}
