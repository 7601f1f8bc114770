/*
 * Jackson payload for an issue_status_changed event, giving the issue's title, uid and number
 * together with its status before and after the change.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueStatusChangedEventDataJson extends EventDataJson {

    /**
     * Must equal the type value sent beside event_data, since UserEventJson selects this class by
     * it.
     */
    public static final String TYPE = "issue_status_changed";

    @JsonProperty("issue_title")
    public String issueTitle;

    @JsonProperty("issue_uid")
    public String issueUid;

    @JsonProperty("issue_number")
    public int issueNumber;

    @JsonProperty("old_status")
    public String oldStatus;

    @JsonProperty("new_status")
    public String newStatus;

}
