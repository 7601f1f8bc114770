/*
 * Holds three per-environment token strings, each built by encoding a literal to UTF-8 and
 * decoding the bytes back, so it equals that literal.
 */
package com.ixlebex.pgfoundation

object SharedKeys {

    val lightstepDev: String =
        decode(*"LIGHTSTEP_DEV_ACCESS_TOKEN".encodeToByteArray())

    val lightstepTest: String =
        decode(*"LIGHTSTEP_TEST_ACCESS_TOKEN".encodeToByteArray())

    val lightstepProd: String =
        decode(*"LIGHTSTEP_PROD_ACCESS_TOKEN".encodeToByteArray())


    /**
     * Turns the spread bytes back into text as UTF-8.
     */
    private fun decode(vararg bytes: Byte): String = bytes.decodeToString()

}
