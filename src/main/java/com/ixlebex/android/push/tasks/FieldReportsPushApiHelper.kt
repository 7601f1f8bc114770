/*
 * Registers an uploaded field report file with the backend and converts the synchronous result to
 * a PushResponse.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import timber.log.Timber

object FieldReportsPushApiHelper {

    fun registerFile(
        app: IxleBexApp,
        fieldReportInstanceJson: FieldReportInstanceJson,
        fileItem: FileItem,
        s3Key: String?
    ): PushResponse {
        val params: MutableMap<String, Any> = HashMap()
        // A null key leaves s3_key out of the request entirely, while skip_processing is sent as
        // true on every call.
        if (s3Key != null) {
            params["s3_key"] = s3Key
        }
        params["skip_processing"] = true

        val call = app.cacahueteService.registerFieldReportFile(fieldReportInstanceJson.projectUid,
            fieldReportInstanceJson.templateTypeUid, fieldReportInstanceJson.uid, fileItem.itemUid, params)
        val response = call.execute()
        // Logs the status code and the uids involved at verbose level before converting, so failed
        // registrations also appear in the log.
        Timber.v("%s for registering PDF %s with instance %s on backend. S3 key: %s; project: %s; templateType: %s",
            response.code(), fileItem.itemUid, fieldReportInstanceJson.uid, s3Key, fieldReportInstanceJson.projectUid,
            fieldReportInstanceJson.templateTypeUid)

        return PushResponse.createFromRetrofitResponse(response)
    }
}
