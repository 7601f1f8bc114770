/*
 * Holds a serializable list of meetings, read from and written to the JSON key results.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import kotlinx.serialization.Serializable

@Serializable
class MeetingsList(val results: List<MeetingJson>)
