/*
 * Defines request location fields and a string identifier derived from them.
 */
package com.ixlebex.pgfoundation.offlinetests

import com.ixlebex.pgfoundation.network.Request

interface PathData {
    val host: String
    val method: Request.Method
    val path: String
    /**
     * The path is appended directly after the method with no slash inserted between them.
     */
    fun toIdentifier(): String {
        return "/$host/$method$path"
    }
}
