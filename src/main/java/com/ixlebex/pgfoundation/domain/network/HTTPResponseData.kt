/*
 * Wraps a response body string and returns it unchanged from toKString.
 */
package com.ixlebex.pgfoundation.domain.network

import com.ixlebex.pgfoundation.util_internal.JvmAndAndroidDuplicate

@JvmAndAndroidDuplicate
public class HTTPResponseData(private val stringData: String) {

    public fun toKString(): String {
        return stringData
    }
}
