/*
 * Writes a batch of parsed events to the database under this mapper's project uid and reports the
 * highest projectVersion in the batch.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.extensions.toEventEntity
import com.ixlebex.android.parsers.json.EventJson
import com.ixlebex.android.parsers.json.EventsJson

class EventsMapper(private val app: IxleBexApp,
                   private val projectUid: String) {

    fun insertEventsAndGetMaxEventVersion(eventJsons: EventsJson): Int {
        // Starts at 0, so an empty batch, or one whose versions are all zero or negative, returns
        // 0.
        var maxEventVersion = 0
        eventJsons.events.forEach { json ->
            if (maxEventVersion < json.projectVersion) {
                maxEventVersion = json.projectVersion
            }
        }
        val eventDao = app.pgDatabase.eventDao
        val eventEntities = eventJsons.events.map { json ->
            val jsonWithProjectUid = json.copy(projectUid = projectUid)
            jsonWithProjectUid.toEventEntity()
        }
        // All entities go to the DAO in a single insertOrUpdate call.
        eventDao.insertOrUpdate(eventEntities)
        return maxEventVersion
    }
}
