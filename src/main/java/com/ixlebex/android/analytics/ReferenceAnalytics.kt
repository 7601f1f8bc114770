/*
 * Turns reference add and remove user actions into named analytics events and forwards them to the
 * injected RemoteAnalyticsDatasource. Each public method picks one name from Events and hands its
 * arguments to genericEvent. That function builds a string-to-string map keyed by Keys and calls
 * logEvent exactly once. Source and type enums are sent as their lowercased constant names, so
 * renaming a constant changes the value that is recorded. The class keeps no state besides the
 * datasource, so its methods can be called in any order.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import java.util.Locale
import javax.inject.Inject

class ReferenceAnalytics @Inject internal constructor(
    private val analytics: RemoteAnalyticsDatasource
) {

    /**
     * Event name strings passed straight to logEvent, one for each public method of this class.
     */
    object Events {
        const val ADD = "reference.add"
        const val ADD_BACK = "reference.add.back"
        const val ADD_CANCEL = "reference.add.cancel"
        const val ADD_SEARCH = "reference.add.search"
        const val ADD_SUBMIT = "reference.add.submit"

        const val REMOVE = "reference.remove"
        const val REMOVE_CANCEL = "reference.remove.cancel"
        const val REMOVE_SUBMIT = "reference.remove.submit"
    }

    /**
     * Payload keys used by genericEvent; PROJECT, SOURCE, SOURCE_UID and REFERENCE_TYPE are
     * written for every event, the others only when their value is non-null.
     */
    object Keys {
        const val OPTION = "option"
        const val PROJECT = "project"
        const val REFERENCE_TYPE = "reference_type"
        const val REFERENCE_COUNT_TOTAL = "reference_count_total"
        const val SOURCE = "source"
        const val SOURCE_UID = "source_uid"
        const val TERM = "term"
    }

    /**
     * Where the reference is being made from; sent as the lowercased constant name, e.g.
     * RFI_V2_ANSWER becomes "rfi_v2_answer".
     */
    enum class ReferenceSource {
        ASSET, ASSET_SYSTEM, FIELD_REPORT, FORM, RFI, DOCUMENT, RFI_V2, RFI_V2_ANSWER, ACS_RFI,
        ACS_ISSUE, MARKUP, MEETING, MEETING_ITEM, SCHEDULE_ACTIVITY, PLAN_TASK, PHOTO,
        ACS_SUBMITTAL, UNKNOWN
    }

    /**
     * What is being referenced; sent lowercased in the same way, e.g. SCHEDULE_ACTIVITY becomes
     * "schedule_activity".
     */
    enum class ReferenceType {
        UNKNOWN, PHOTO, ATTACHMENT, SNAPSHOT, ISSUE, SHEET, ACS_RFI, MARKUP, MEETING,
        MEETING_ITEM, SCHEDULE_ACTIVITY, PLAN_TASK, FORM, ASSET, ACS_SUBMITTAL, CORRESPONDENCE
    }

    /**
     * Logs the start of adding a reference; this is the only method that fills the option key.
     */
    fun add(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType,
        option: String
    ) {
        genericEvent(Events.ADD, projectUid, source, sourceUid, referenceType, option)
    }

    fun addCancel(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType
    ) {
        genericEvent(Events.ADD_CANCEL, projectUid, source, sourceUid, referenceType)
    }

    fun addBack(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType
    ) {
        genericEvent(Events.ADD_BACK, projectUid, source, sourceUid, referenceType)
    }

    /**
     * Logs a completed add with the resulting total, stored as its decimal string, e.g. 3 is sent
     * as "3".
     */
    fun addSubmit(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType,
        referenceCountTotal: Int
    ) {
        genericEvent(
            event = Events.ADD_SUBMIT,
            projectUid = projectUid,
            source = source,
            sourceUid = sourceUid,
            referenceType = referenceType,
            referenceCountTotal = referenceCountTotal
        )
    }

    /**
     * Logs a search inside the add flow; a null term leaves the term key out of the payload rather
     * than sending an empty value.
     */
    fun addSearch(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType,
        term: String?
    ) {
        genericEvent(
            event = Events.ADD_SEARCH,
            projectUid = projectUid,
            source = source,
            sourceUid = sourceUid,
            referenceType = referenceType,
            term = term
        )
    }

    fun remove(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType
    ) {
        genericEvent(Events.REMOVE, projectUid, source, sourceUid, referenceType)
    }

    fun removeCancel(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType
    ) {
        genericEvent(Events.REMOVE_CANCEL, projectUid, source, sourceUid, referenceType)
    }

    fun removeSubmit(
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType,
        referenceCountTotal: Int
    ) {
        genericEvent(
            event = Events.REMOVE_SUBMIT,
            projectUid = projectUid,
            source = source,
            sourceUid = sourceUid,
            referenceType = referenceType,
            referenceCountTotal = referenceCountTotal
        )
    }

    /**
     * Builds the payload shared by every public method and sends it in one logEvent call. Optional
     * values are added only when non-null, but referenceCountTotal defaults to 0 rather than null.
     * As a result, every event that passes no count, such as add or remove, still carries
     * reference_count_total set to "0".
     */
    private fun genericEvent(
        event: String,
        projectUid: String,
        source: ReferenceSource,
        sourceUid: String,
        referenceType: ReferenceType,
        option: String? = null,
        referenceCountTotal: Int? = 0,
        term: String? = null
    ) {
        val data = mutableMapOf<String, String>().apply {
            put(Keys.PROJECT, projectUid)
            put(Keys.SOURCE, source.name.toLowerCase(Locale.ENGLISH))
            put(Keys.SOURCE_UID, sourceUid)
            put(Keys.REFERENCE_TYPE, referenceType.name.toLowerCase(Locale.ENGLISH))
            option?.let { put(Keys.OPTION, it) }
            referenceCountTotal?.let { put(Keys.REFERENCE_COUNT_TOTAL, it.toString()) }
            term?.let { put(Keys.TERM, it) }
        }

        analytics.logEvent(event, data)
    }
}
