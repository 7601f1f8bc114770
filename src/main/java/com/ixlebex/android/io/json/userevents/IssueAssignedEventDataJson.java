/*
 * Jackson payload for an issue_assigned event, adding the assignee, the issue's identity, number
 * and status, and a due date to the inherited actor fields.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.datetime.DateJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueAssignedEventDataJson extends EventDataJson {

    /**
     * UserEventJson maps this name to this class, so it has to equal the type value that arrives
     * beside event_data.
     */
    public static final String TYPE = "issue_assigned";

    @JsonProperty("assignee_uid")
    public String assigneeUid;

    @JsonProperty("assignee_type")
    public String assigneeType;

    @JsonProperty("assignee_name")
    public String assigneeName;

    @JsonProperty("issue_title")
    public String issueTitle;

    @JsonProperty("issue_uid")
    public String issueUid;

    /**
     * A primitive int, so an issue_number key missing from the JSON leaves the field at 0 rather
     * than null.
     */
    @JsonProperty("issue_number")
    public int issueNumber;

    @JsonProperty("issue_status")
    public String issueStatus;

    @JsonProperty("due_date")
    public DateJson dueDate;

}
