/*
 * Reports layer edits to the remote analytics datasource: update builds one parameter map from the
 * action, the selected annotation count and the project, then logs that same event once for each
 * edited layer.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class LayersAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {

    companion object {
        const val UPDATE = "sheet.layers.update"

        const val ACTION = "action"
        const val PROJECT = "project"
        const val TOTAL_ANNOTATIONS_COUNT = "num_annotations_attempted"
    }

    enum class Action(val reportedValue: String) {
        ADD("add"),
        REMOVE("remove")
    }

    fun update(
        projectUid: String,
        action: Action,
        selectedAnnotationCount: Int,
        layersEdited: Int
    ) {
        val parameters = mapOf(
                ACTION to action.reportedValue,
                TOTAL_ANNOTATIONS_COUNT to selectedAnnotationCount.toString(),
                PROJECT to projectUid
        )
        // A zero or negative layersEdited logs nothing, and each repetition sends the identical
        // map.
        repeat (layersEdited) {
            analytics.logEvent(UPDATE, parameters)
        }
    }

}
