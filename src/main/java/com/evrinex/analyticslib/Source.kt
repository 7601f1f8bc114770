package com.evrinex.analyticslib

/**
 * Source of an item: files or packages
 */
enum class Source(val rawValue: String) {
    /**
     * 'Files' and 'Packages' are capitalized raw values, not the uppercase constant names.
     */
    FILES("Files"),
    PACKAGES("Packages")
}
