/*
 * Jackson model for one user event: fixed metadata fields plus an event_data object whose concrete
 * class depends on the sibling type property. During deserialization Jackson reads type, looks it
 * up in the subtype list on setData and builds the matching EventDataJson subclass, which callers
 * then read through eventData().
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ixlebex.android.io.json.datetime.DateJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEventJson {

    @JsonProperty("uid")
    public String uid;

    @JsonProperty("project_uid")
    public String projectUid;

    @JsonProperty("created_at")
    public DateJson createdAt;

    /**
     * A long, so large sequence numbers fit; absent, it stays 0.
     */
    @JsonProperty("sequence")
    public long sequence;

    @JsonProperty("version")
    public String version;

    /**
     * Filled because visible is true on the type info, so the raw name remains readable after it
     * has chosen the payload class.
     */
    @JsonProperty("type")
    public String type;

    /**
     * Private and set only through setData, where the polymorphic mapping is declared.
     */
    private EventDataJson eventData;

    public EventDataJson eventData() {
        return eventData;
    }

    /**
     * Each entry pairs a type name with the class Jackson builds for event_data; the names from
     * the stamp and project-group entries onward are written as literal strings instead of TYPE
     * constants.
     */
    @JsonProperty("event_data")
    @JsonSubTypes({
            @JsonSubTypes.Type(name = IssueAssignedEventDataJson.TYPE, value = IssueAssignedEventDataJson.class),
            @JsonSubTypes.Type(name = IssueFollowedEventDataJson.TYPE, value = IssueFollowedEventDataJson.class),
            @JsonSubTypes.Type(name = IssueStatusChangedEventDataJson.TYPE, value = IssueStatusChangedEventDataJson.class),
            @JsonSubTypes.Type(name= "added_stamp_to_task", value = IssueStampAddedEvent.class),
            @JsonSubTypes.Type(name= "removed_stamp_from_task", value = IssueStampRemovedEvent.class),
            @JsonSubTypes.Type(name = IssueCommentEventDataJson.TYPE, value = IssueCommentEventDataJson.class),
            @JsonSubTypes.Type(name = UploadGroupPublishedEventDataJson.TYPE, value = UploadGroupPublishedEventDataJson.class),
            @JsonSubTypes.Type(name = MentionCreatedEventDataJson.TYPE, value = MentionCreatedEventDataJson.class),
            @JsonSubTypes.Type(name = "added_to_project_group", value = JoinProjectGroupEvent.class),
            @JsonSubTypes.Type(name = "removed_from_project_group", value = LeaveProjectGroupEvent.class),

    })
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXTERNAL_PROPERTY, property = "type", visible = true)
    public void setData(EventDataJson eventData) {
        this.eventData = eventData;
    }

}
