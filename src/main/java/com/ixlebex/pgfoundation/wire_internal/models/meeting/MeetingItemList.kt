/*
 * Models a decoded response body that holds meeting items in a results list.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import kotlinx.serialization.Serializable

/**
 * Lets MeetingItemParsing decode this wrapper, then return only its results.
 */
@Serializable
class MeetingItemList(val results: List<MeetingItemJson>)
