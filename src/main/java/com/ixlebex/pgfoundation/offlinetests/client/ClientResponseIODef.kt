/*
 * Contract for storing and loading response text by relative path. Writes report success as a
 * Boolean; reads throw IOException.
 */
package com.ixlebex.pgfoundation.offlinetests.client

import java.io.IOException

interface ClientResponseIODef {
    fun writeResponse(relativeDestinationPath: String, stringifiedResponse: String): Boolean

    @Throws(IOException::class)
    fun fetchResponse(relativeDestinationPath: String): String
}
