/*
 * Two publish states, each carrying its lowercase rawValue string.
 */
package com.evrinex.analyticslib

enum class PublishedStatus(val rawValue: String) {
    PUBLISHED("published"),
    UNPUBLISHED("unpublished")
}
