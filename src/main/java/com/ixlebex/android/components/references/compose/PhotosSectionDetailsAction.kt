/*
 * Opens photo details for a tapped photo. It combines the caller's add and remove rights with the
 * referencer's relationship check into one permissions object, then navigates with the tapped
 * photo, the uids of every photo in the list, those permissions and the referencer.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.Referencer

internal class PhotosSectionDetailsAction(
    private val canAdd: Boolean,
    private val canRemove: Boolean,
    private val referencer: Referencer,
    private val navigation: ReferenceSectionsNavigation,
    private val items: List<PhotoModel>,
) : (PhotoModel) -> Unit {
    override fun invoke(it: PhotoModel) {
        // Permissions are built again on each tap, so the referencer's relationship check reflects
        // its state at that moment rather than at construction.
        val permissions = PhotoPermissions(
            canAdd,
            canRemove,
            referencer.canCreateAPhotoRelationship(),
        )
        // Uids follow the order of items, and the tapped photo is passed as its own argument, not
        // as an index.
        val photoUidList = items.map { photoModel -> photoModel.stringUid() }
        navigation.navigate(
            ReferenceSectionsNavigation.Destination.PhotoDetails(
                it,
                photoUidList,
                permissions,
                referencer,
            )
        )
    }
}
