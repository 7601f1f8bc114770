/*
 * Jackson-bound record of one section assignee: its id, assignee id and assignee type as strings,
 * with unrecognized JSON keys ignored on read.
 */
package com.ixlebex.android.io.json.fieldreports.sectionassignees;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SectionAssigneeJson {
    @JsonProperty("id")
    public String id;

    @JsonProperty("assignee_id")
    public String assigneeId;

    @JsonProperty("assignee_type")
    public String assigneeType;
}
