/*
 * Provides one singleton of string values, each built by encoding a literal to UTF-8 bytes and
 * decoding it back through decode, so every property equals its literal once the object is first
 * initialized.
 */
package com.ixlebex.pgfoundation

object Keys {

    /**
     * Reads the bytes as UTF-8, and malformed sequences become replacement characters instead of
     * throwing.
     */
    private fun decode(vararg bytes: Byte): String {
        return bytes.decodeToString()
    }

    /**
     * The spread operator passes the encoded array as the vararg parameter.
     */
    val contentfulProd = decode(*"CONTENTFUL_PROD_TOKEN_PLACEHOLDER".encodeToByteArray())

    val contentfulTest = decode(*"CONTENTFUL_TEST_TOKEN_PLACEHOLDER".encodeToByteArray())

    val segmentTest = decode(*"SEGMENT_TEST_WRITE_KEY_PLACEHOLDER".encodeToByteArray())

    val pspdfKitFlavorAlt = decode(*"PSPDFKIT_ALT_LICENSE_KEY_PLACEHOLDER".encodeToByteArray())

    val segmentProd = decode(*"SEGMENT_PROD_WRITE_KEY_PLACEHOLDER".encodeToByteArray())

    val pendo = decode(*"PENDO_APP_KEY_PLACEHOLDER".encodeToByteArray())

    val bugsnag = decode(*"BUGSNAG_API_KEY_PLACEHOLDER".encodeToByteArray())

    val pspdfKitFlavorStore = decode(*"PSPDFKIT_STORE_LICENSE_KEY_PLACEHOLDER".encodeToByteArray())
}
