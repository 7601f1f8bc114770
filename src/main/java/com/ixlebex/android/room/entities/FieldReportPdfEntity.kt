/*
 * Records a report item's PDF file within a project, with an optional URL and name.
 */
package com.ixlebex.android.room.entities

data class FieldReportPdfEntity(
    val reportItemUid: String,
    val fileUid: String,
    val projectUid: String,
    val fileUrl: String?,
    val fileName: String?
) {

    constructor(reportItemUid: String, fileUid: String, projectUid: String) :
            this(reportItemUid, fileUid, projectUid, null, null)

    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var _id: Long = 0
}
