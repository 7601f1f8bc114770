/*
 * Top-level body of a user-event sync response: the list of events found under data, plus the
 * next_sync_token string sent with it.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEventSyncResponseJson {

    @JsonProperty("data")
    public List<UserEventJson> events;

    @JsonProperty("next_sync_token")
    public String nextSyncToken;

}
