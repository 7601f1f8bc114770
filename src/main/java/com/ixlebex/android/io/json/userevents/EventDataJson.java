/*
 * Abstract base for the polymorphic event_data payload of a user event, holding the actor id,
 * display name and thumbnail that each subclass inherits; unknown JSON keys are ignored.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class EventDataJson {

    @JsonProperty("actor_id")
    public String actorId;

    @JsonProperty("actor_display_name")
    public String actorDisplayName;

    @JsonProperty("actor_thumbnail")
    public String actorThumbnail;

}
