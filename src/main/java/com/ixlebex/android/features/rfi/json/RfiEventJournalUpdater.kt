/*
 * Applies one journaled change to a locally stored RFI. updateRfi loads the stored row by the
 * event's RFI uid, turns it into the domain model, rewrites the one field named by the event's
 * property and saves the result locally without pushing it. Most properties are a direct cast of
 * the event's new value, while assignees, dates and references are serialized back to JSON through
 * the given mapper and read into typed models. A "locked" event set to true instead pulls the
 * whole RFI from the server, and resetRfi overwrites the stored row and its references with it.
 * Any exception inside the change is logged, and the local save is then skipped.
 */
package com.ixlebex.android.features.rfi.json

import android.content.Context
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.EventJournal
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.model.Rfi
import com.ixlebex.android.extensions.models.toDbRfi
import com.ixlebex.android.extensions.models.toDomain
import com.ixlebex.android.extensions.models.updateWithoutPush
import com.ixlebex.android.features.rfi.data.DbRfi
import com.ixlebex.android.io.json.datetime.DateJson
import timber.log.Timber

object RfiEventJournalUpdater {

    /**
     * Returns silently when no stored row matches the event's RFI uid or when the row cannot be
     * converted to the domain model.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught", "ComplexMethod", "LongMethod")
    fun updateRfi(eventJournal: EventJournal, context: Context, mapper: ObjectMapper) {
        val eventProperty: String? = eventJournal.property
        val placeholder = DbRfi.EMPTY
        val dbRfi = CrudMapper(context, placeholder).getOne(BasicSelection.`is`("uid", eventJournal.rfiUid))
        if (dbRfi == null) {
            return
        }
        var rfi = dbRfi.toDomain() ?: return
        @Suppress("UnsafeCast")
        val app = context.applicationContext as IxleBexApp
        try {
            // Every property is matched ignoring case except "due_date", which must match exactly.
            // An unknown property changes nothing, but the unchanged RFI is still saved below.
            when {
                eventProperty.equals("title", ignoreCase = true) -> {
                    // If the new value is not a String, the cast throws. The catch below handles
                    // it, so nothing is saved.
                    rfi = rfi.copy(title = eventJournal.newValue as String)
                }
                eventProperty.equals("num", ignoreCase = true) -> {
                    rfi = rfi.copy(num = eventJournal.newValue as Int)
                }
                eventProperty.equals("answer", ignoreCase = true) -> {
                    rfi = rfi.copy(answer = eventJournal.newValue as String)
                }
                eventProperty.equals("question", ignoreCase = true) -> {
                    rfi = rfi.copy(question = eventJournal.newValue as String)
                }
                eventProperty.equals("assigned_to", ignoreCase = true) -> {
                    // The untyped value is written back to JSON and read as AssigneeMap to reach
                    // its "users" list. For example, {"users":["a","b"]} gives assignedToIds [a,
                    // b]. A missing list clears the assignees.
                    val assignedToMap = mapper.readValue(mapper.writeValueAsString(eventJournal.newValue), AssigneeMap::class.java)
                    rfi = rfi.copy(assignedToIds = (assignedToMap.users ?: emptyList()).toMutableList())
                }
                eventProperty == "due_date" -> {
                    // An empty string clears the date. Any other value is parsed as DateJson, and
                    // its millisecond time becomes a new Calendar.
                    rfi = if (eventJournal.newValue == "") {
                        rfi.copy(dueDate = null)
                    } else {
                        val newDueDate = mapper.readValue(mapper.writeValueAsString(eventJournal.newValue), DateJson::class.java)
                        rfi.copy(dueDate = java.util.Calendar.getInstance().apply { timeInMillis = newDueDate!!.date })
                    }
                }
                eventProperty.equals("sent_date", ignoreCase = true) -> {
                    if (eventJournal.newValue == "") {
                        rfi = rfi.copy(sentDate = null)
                    } else {
                        val newSentDate = mapper.readValue(mapper.writeValueAsString(eventJournal.newValue), DateJson::class.java)
                        rfi = rfi.copy(sentDate = java.util.Calendar.getInstance().apply { timeInMillis = newSentDate!!.date })
                    }
                }
                eventProperty.equals("status_id", ignoreCase = true) -> {
                    rfi = rfi.copy(statusId = eventJournal.newValue as String)
                }
                eventProperty.equals("locked", ignoreCase = true) -> {
                    rfi = rfi.copy(locked = eventJournal.newValue as Boolean)
                    // Only locking triggers a pull. The server copy replaces the RFI just built,
                    // so the saved record matches the server. Unlocking only clears the flag.
                    if (rfi.locked) {
                        val cacahueteService = app.cacahueteService
                        val rfiPullJsonCall = cacahueteService.getRfi(eventJournal.project, eventJournal.rfiUid)
                        // The call is synchronous and blocks the calling thread until the response
                        // arrives.
                        val response = rfiPullJsonCall.execute()
                        if (!response.isSuccessful) {
                            // The thrown error is caught below, so on a failed pull even the
                            // locked flag is not saved.
                            throw Exception(response.errorBody()?.toString() ?: "")
                        }
                        rfi = resetRfi(response.body()!!, app)
                    }
                }
                eventProperty.equals("references", ignoreCase = true) -> {
                    val collectionType = mapper.typeFactory.constructCollectionType(List::class.java, RfiReferenceJson::class.java)
                    val newReferences = mapper.readValue(mapper.writeValueAsString(eventJournal.newValue), collectionType) as List<RfiReferenceJson>?
                    val referenceMapper = AssetReference.EMPTY
                    // Existing references are deleted before the new set is inserted, so the event
                    // replaces the references rather than merging them. If the value decodes to
                    // null, the !! below throws after this delete, and the RFI is left with no
                    // references.
                    CrudMapper(app, referenceMapper).delete(
                        SqlQuery.withWhere(
                            BasicSelection.`is`(
                                "asset_reference_referrer_uid",
                                eventJournal.rfiUid
                            )
                        )
                    )
                    val daoFactory = IxleBexApp.getApp(context).daoFactory
                    val referenceDao = daoFactory.referenceDao
                    for (it in newReferences!!) {
                        referenceDao.insert(
                            eventJournal.project,
                            AssetReference.ReferrerType.RFI,
                            eventJournal.rfiUid,
                            it.type,
                            it.uid,
                            true
                        )
                    }
                }
            }
            // This save is local only and runs after every branch, whether or not a property
            // matched.
            rfi.updateWithoutPush(context)
        } catch (e: Exception) {
            Timber.e(e, "Something wrong when parsing the event to update rfi: %s", eventJournal.newValue)
        }
    }

    /**
     * Converts the pulled JSON to the domain model and writes it over the stored row with the same
     * uid. It then replaces that RFI's references the same way. A null references list throws
     * here, and updateRfi catches it. The returned RFI is saved once more by updateRfi.
     */
    private fun resetRfi(rfiJson: RfiPullJson, app: IxleBexApp): Rfi {
        val rfi = rfiJson.toDomain()
        val dbRfi = rfi.toDbRfi()
        CrudMapper(app, DbRfi.EMPTY).update(
            SqlQuery.withWhere(
                BasicSelection.`is`(
                    "uid",
                    dbRfi.uid
                )
            ),
            dbRfi.toContentValues()
        )
        val referenceMapper = AssetReference.EMPTY
        CrudMapper(app, referenceMapper).delete(
            SqlQuery.withWhere(
                BasicSelection.`is`(
                    "asset_reference_referrer_uid",
                    rfi.uid
                )
            )
        )
        val referenceDao = app.daoFactory.referenceDao
        for (rfiReferenceJson in rfiJson.references!!) {
            referenceDao.insert(
                rfi.projectUid,
                AssetReference.ReferrerType.RFI,
                rfi.uid,
                rfiReferenceJson.type,
                rfiReferenceJson.uid
            )
        }

        return rfi
    }

    /**
     * Target type for the assigned_to payload. Only its "users" list is read.
     */
    private class AssigneeMap {
        @JsonProperty
        var users: List<String>? = null
    }
}
