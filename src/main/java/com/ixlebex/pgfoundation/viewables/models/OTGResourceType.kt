/*
 * Resource types, each with a one-letter prefix that can be looked up from a String or Char.
 */
package com.ixlebex.pgfoundation.viewables.models

enum class OTGResourceType(val prefix: String) {
    Geometry("g"),
    Material("m"),
    Texture("t");

    companion object {
        private val typeMap = mapOf(
            Geometry.prefix to Geometry,
            Material.prefix to Material,
            Texture.prefix to Texture
        )

        /**
         * Unknown or multi-character prefixes throw IllegalArgumentException.
         */
        fun fromPrefix(prefix: String): OTGResourceType =
            typeMap[prefix]
                ?: throw IllegalArgumentException("Invalid prefix for ResourceType")

        fun fromPrefix(prefix: Char): OTGResourceType = fromPrefix(prefix.toString())
    }

    /**
     * The code of the first prefix character, so "g" gives 103.
     */
    val prefixAsByte: Byte get() = prefix[0].code.toByte()
}
