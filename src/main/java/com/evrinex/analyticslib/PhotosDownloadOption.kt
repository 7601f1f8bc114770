/*
 * Seven constants, each with rawValue equal to its lowercased name, e.g. ONLY_REFERENCED giving
 * "only_referenced".
 */
package com.evrinex.analyticslib

enum class PhotosDownloadOption(val rawValue: String) {
    ALL_PHOTOS("all_photos"),
    /**
     * The day counts are spelled out as words in both constant and rawValue: seven, fourteen,
     * thirty and sixty.
     */
    PHOTOS_CREATED_WITHIN_LAST_SEVEN_DAYS("photos_created_within_last_seven_days"),
    PHOTOS_CREATED_WITHIN_LAST_FOURTEEN_DAYS("photos_created_within_last_fourteen_days"),
    PHOTOS_CREATED_WITHIN_LAST_THIRTY_DAYS("photos_created_within_last_thirty_days"),
    PHOTOS_CREATED_WITHIN_LAST_SIXTY_DAYS("photos_created_within_last_sixty_days"),
    NO_PHOTOS("no_photos"),
    ONLY_REFERENCED("only_referenced");
}
