package com.ixlebex.android.domain.model

/**
 * Represents an application version in format, "Major.Minor.Patch"
 * Can be compared with other [SemanticVersion] objects
 */
data class SemanticVersion(val majorVersion: Int, val minorVersion: Int, val patchVersion: Int): Comparable<SemanticVersion> {

    /**
     * Orders by major, then minor, then patch, so 2.0.0 sorts above 1.9.9.
     */
    override fun compareTo(other: SemanticVersion): Int {
        return compareValuesBy(this, other,
                SemanticVersion::majorVersion,
                SemanticVersion::minorVersion,
                SemanticVersion::patchVersion)
    }

    companion object {
        /**
         * Creates a [SemanticVersion] from a raw version string from the client device.
         * The incoming should be formatted as #.#.#
         */
        fun fromDevice(rawString: String): SemanticVersion {
            val (major, minor, patch) = rawString.split(".")
            // A non-numeric part such as "3-beta" throws NumberFormatException.
            return SemanticVersion(major.toInt(), minor.toInt(), patch.toInt())
        }

        /**
         * Creates a [SemanticVersion] from a raw version string from the server.
         * The incoming version string maybe be formated as #.# or #.#.#
         * @return null when unable to parse the incoming string.
         * @return [SemanticVersion] when successfully parsed the incoming string.
         */
        fun fromServer(rawString: String): SemanticVersion? {
            // Any parse failure yields null rather than an exception.
            return runCatching {
                val splitString = rawString.split(".")
                when (splitString.size) {
                    // A two-part version gets patch 0, so "4.1" compares equal to "4.1.0".
                    2 -> SemanticVersion(
                            splitString[0].toInt(),
                            splitString[1].toInt(),
                            0
                    )
                    3 -> SemanticVersion(
                            splitString[0].toInt(),
                            splitString[1].toInt(),
                            splitString[2].toInt()
                    )
                    else -> null
                }
            }.getOrElse { null }
        }
    }
}
