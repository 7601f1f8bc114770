/*
 * Turns RFI user actions into named analytics events and forwards each one, with a map of string
 * properties, to the injected RemoteAnalyticsDatasource. The RFI-specific helpers start from
 * getCommonProperties, which keys the RFI's project uid and own uid under PROJECT and RFI. They
 * then add any extra keys and pass the result through the map overload of logEvent. The public
 * constants are event names and property keys that other callers can reuse with either logEvent
 * overload.
 */
package com.ixlebex.android.features.rfi

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.model.Rfi

class RfiAnalytics(private val analytics: RemoteAnalyticsDatasource) {

  companion object {
    /**
     * This name is private, so code outside the class can emit it only through view, which always
     * attaches SOURCE alongside the common properties.
     */
    private const val RFI_VIEW = "rfi.view"
    const val RFI_REFERENCE_VIEW = "rfi.reference.view"
    const val RFI_REFERENCE_ADD = "rfi.add_reference"
    const val RFI_REFERENCE_REMOVE = "rfi.reference.remove"
    const val RFI_REFERENCES_PICK_TYPE = "rfi.references.pick_type"
    const val RFI_REFERENCES_SELECT = "rfi.references.select"
    const val RFI_REFERENCES_DESELECT = "rfi.references.deselect"
    const val RFI_REFERENCES_DONE = "rfi.references.done"
    const val RFI_STATUS_CHANGE = "rfi.status.change"
    const val RFI_SAVE = "rfi.save"
    const val RFI_ASSIGN_ADD = "rfi.assign.add"
    const val RFI_ASSIGN_REMOVE = "rfi.assign.remove"
    const val RFI_ADD = "rfi.add"
    const val RFI_EDIT = "rfi.edit"
    const val RFI_DATE_CHANGE = "rfi.date.change"
    const val RFI_LIST_VIEW = "rfilist.view"
    const val RFI_LOG_SEARCH = "rfi.log.search"
    const val RFI_LOCK = "rfi.lock"
    const val RFI_UNLOCK = "rfi.unlock"

    /**
     * These are property keys rather than event names; PROJECT and RFI are the two keys that every
     * helper below sends.
     */
    const val PROJECT = "project"
    const val RFI = "rfi"
    const val SNAPSHOT = "snapshot"
    const val PHOTO = "photo"
    const val LINK = "link"
    const val REF_TYPE = "ref_type"
    const val NEW_STATUS = "new_status"
    const val RFI_LOG = "rfi_log"

    const val PHOTOS = "photos"
    const val SNAPSHOTS = "snapshots"
    const val ATTACHMENTS = "attachments"
    const val SOURCE = "source"
    const val FIELD = "field"
    const val FIELD_ANSWER = "answer"
    const val FIELD_QUESTION = "question"
    const val FIELD_TITLE = "title"

    const val DATE_TYPE = "date_type"
    const val DUE = "due"
    const val SENT = "sent"
  }

  fun logEvent(event: String, properties: Map<String, String>) {
    analytics.logEvent(event, properties)
  }

  /**
   * Builds a single-entry payload: logEvent(RFI_LIST_VIEW, "p1") sends the event with the map
   * {project=p1}.
   */
  fun logEvent(event: String, projectUid: String) {
    analytics.logEvent(event, mapOf(PROJECT to projectUid))
  }

  /**
   * This relies on getCommonProperties returning a mutable map, so SOURCE can be written into it
   * in place before logging.
   */
  fun view(rfi: Rfi, source: String ) {
    val props = getCommonProperties(rfi)
    props[SOURCE] = source
    logEvent(RFI_VIEW, props)
  }

  fun addAssignee(rfi: Rfi) {
    logEvent(RFI_ASSIGN_ADD, getCommonProperties(rfi))
  }

  fun removeAssignee(rfi: Rfi) {
    logEvent(RFI_ASSIGN_REMOVE, getCommonProperties(rfi))
  }

  /**
   * A single entry point covers both outcomes: true logs RFI_ADD and false logs RFI_SAVE, each
   * with the same project and RFI properties.
   */
  fun addOrSaveRfi(rfi: Rfi, isNewRfi: Boolean) {
    logEvent(if (isNewRfi) RFI_ADD else RFI_SAVE, getCommonProperties(rfi))
  }

  /**
   * Map plus pair builds a new map, so the payload is {project, rfi, field}, for example
   * field=FIELD_TITLE.
   */
  fun editRfi(rfi: Rfi, field: String) {
    logEvent(RFI_EDIT, getCommonProperties(rfi) + (FIELD to field))
  }

  /**
   * A fresh mutable map is created on every call, so keys one caller adds never leak into another
   * event's payload.
   */
  private fun getCommonProperties(rfi: Rfi): MutableMap<String , String> {
    return mutableMapOf(PROJECT to rfi.projectUid, RFI to rfi.uid)
  }
}
