/*
 * Contract for rows showing photos, keyed by annotation, project and sheet uids.
 */
package com.ixlebex.android.listitem

import com.ixlebex.android.dmodel.Photo

interface IconWithPhotosItem : ListItem {

    val photos: List<Photo>

    val annotationUid: String

    val projectUid: String

    val sheetUid: String
}
