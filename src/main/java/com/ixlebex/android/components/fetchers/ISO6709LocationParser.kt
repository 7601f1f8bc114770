/*
 * Reads a latitude and longitude pair from an ISO 6709-style string and returns it as a
 * two-element array, or null if it cannot.
 */
package com.ixlebex.android.components.fetchers

import java.util.regex.Pattern

object ISO6709LocationParser {

    // Signed latitude followed by signed longitude, e.g. "+12.34-056.78"
    private val pattern = Pattern.compile("([+\\-][0-9.]+)([+\\-][0-9.]+)")

    fun parse(location: String?) : DoubleArray? {
        location?.let {
            val matcher = pattern.matcher(it)
            // find() takes the first match anywhere in the string, so trailing text such as an
            // altitude is ignored. For example, "+12.34-056.78+100/" gives [12.34, -56.78].
            if (matcher.find() && matcher.groupCount() == 2) {
                val lat = matcher.group(1)
                val lon = matcher.group(2)
                try {
                    val latDouble = lat?.toDouble()
                    val lonDouble = lon?.toDouble()
                    if (latDouble != null && lonDouble != null) {
                        return doubleArrayOf(latDouble, lonDouble)
                    }
                } catch(e: NumberFormatException) {
                    return null
                }
            }
        }

        return null
    }
}
