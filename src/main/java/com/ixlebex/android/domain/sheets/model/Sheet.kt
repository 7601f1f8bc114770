/*
 * Holds one sheet's data: its project, optional history and version set uids, size, timestamps,
 * attachments, tags, image links and an isCurrent flag.
 */
package com.ixlebex.android.domain.sheets.model

import java.time.Instant

data class Sheet(
    val uid: String,
    val project: String,
    val historySetUid: String?,
    val versionSetUid: String?,
    val name: String?,
    val description: String,
    val versionName: String?,
    val width: Int,
    val height: Int,
    val createdAt: Instant?,
    val updatedOn: Instant?,
    val attachments: List<String>,
    val tags: List<String>,
    val urls: Urls,
    val isCurrent: Boolean
) {

    /**
     * Only pug is non-nullable; both thumbnail links may be null.
     */
    data class Urls(
        val largeThumb: String?,
        val thumb: String?,
        val pug: String
    )
}
