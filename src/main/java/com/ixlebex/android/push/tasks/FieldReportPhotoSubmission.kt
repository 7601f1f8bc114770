/*
 * Pushes a field report photo. The push item body is parsed into a photo reference bundle, and
 * getPhoto hands its photo to the shared photo submission steps. registerFiles parses the body
 * again to register that photo against the bundle's type and referrer uids. A body that yields no
 * bundle raises SyncItemReadException in both places.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.FieldReportPhotoReferenceBundle
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemReadException

class FieldReportPhotoSubmission(
    app: IxleBexApp,
    item: PushItem,
    projectMode: ProjectMode
) : BasePhotoSubmission(app, item, projectMode) {

    override fun getPhoto(pushItem: PushItem): Photo {
        val bundle = FieldReportPhotoReferenceBundle.fromJSON(pushItem.body)
            ?: throw SyncItemReadException(pushItem)
        return bundle.photo
    }

    override fun registerFiles(app: IxleBexApp, fileItems: Array<FileItem>, fileTokens: Array<AssetToken>): PushResponse {
        val bundle = FieldReportPhotoReferenceBundle.fromJSON(pushItem.body)
            ?: throw SyncItemReadException(pushItem)
        val params = bundle.photo.toParams(false)
        val call = app.cacahueteService.registerFieldReportPhoto(
            bundle.photo.projectUid, bundle.typeUid, bundle.referrerUid, bundle.photo.uid, params
        )
        // The call runs synchronously, and its response is converted to a PushResponse with no
        // status check here.
        val response = call.execute()
        return PushResponse.createFromRetrofitResponse(response)
    }
}
