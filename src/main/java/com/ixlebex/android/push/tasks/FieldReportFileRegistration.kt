/*
 * Registers a field report file with the backend. It builds a field report file item from the push
 * item's project and destination uids, parses the push body into a FieldReportInstanceJson, and
 * passes both to FieldReportsPushApiHelper.registerFile.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.push.PushItem

internal class FieldReportFileRegistration(
    private val app: IxleBexApp,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        val fileItem = FileItem.newFieldReportFileItem(pushItem.projectUid, pushItem.destUid)

        val fieldReportInstanceJson = JsonHelper.getMapper().readValue(pushItem.body, FieldReportInstanceJson::class.java)

        return FieldReportsPushApiHelper.registerFile(app, fieldReportInstanceJson, fileItem, null)
    }
}
