/*
 * Uploads a field report's PDF as a push task. It builds one file item from the push item's
 * project and destination uids and requests one upload token sized to that file. The file is sent
 * with that token through the asset API service. Registration then stores the uploaded URL locally
 * before registering the file with the backend. Every step reads index zero, so the arrays passed
 * between these overrides carry a single file.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.push.PushItem
import java.io.File
import retrofit2.Response

class FieldReportFileSubmission(
    app: IxleBexApp,
    item: PushItem,
    projectMode: ProjectMode
) : FileSubmission(app, item, projectMode) {
    override fun getFileItems(pushItem: PushItem): Array<FileItem> {
        return arrayOf(
            FileItem.newFieldReportFileItem(
                pushItem.projectUid, pushItem.destUid
            )
        )
    }

    override fun fetchFileTokens(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileSizes: Array<Long>
    ): List<Response<AssetToken>> {
        val tokens: MutableList<Response<AssetToken>> = ArrayList()
        // Only the first item and size are used, which matches the one-element array built by
        // getFileItems.
        tokens.add(fetchToken(app, fileItems[0], fileSizes[0]))
        return tokens
    }

    private fun fetchToken(app: IxleBexApp, fileItem: FileItem, fileSize: Long): Response<AssetToken> {
        val params: MutableMap<String, Any> = HashMap()
        params["uid"] = fileItem.itemUid
        params["size"] = fileSize

        val call = app.cacahueteService.fieldReportFileToken(fileItem.projectUid, params)
        return call.execute()
    }

    override fun registerFiles(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileTokens: Array<AssetToken>
    ): PushResponse {
        val fieldReportInstance =
            JsonHelper.getMapper().readValue(pushItem.body, FieldReportInstanceJson::class.java)

        // The URL is the token's action followed by its key field, so action "A/" and key
        // "r/1.pdf" give "A/r/1.pdf"; a token without a key field throws here.
        val url = fileTokens[0].action + fileTokens[0].fields["key"]!!
        app.pgDatabase.fieldReportPdfDao.updateUrl(fieldReportInstance.uid, url)

        return FieldReportsPushApiHelper.registerFile(
            app,
            fieldReportInstance,
            fileItems[0],
            fileTokens[0].fields["key"] as String
        )
    }

    override fun uploadFileWithToken(app: IxleBexApp, file: File, token: AssetToken): Response<Any> {
        return UploadFileHelper.uploadFile(app.environmentComponent.assetApiService, file, token)
    }
}
