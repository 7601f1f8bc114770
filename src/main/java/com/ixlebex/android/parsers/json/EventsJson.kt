/*
 * Wraps the list of events found under the top-level "data" key.
 */
package com.ixlebex.android.parsers.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventsJson(@JsonProperty("data") val events: List<EventJson>)
