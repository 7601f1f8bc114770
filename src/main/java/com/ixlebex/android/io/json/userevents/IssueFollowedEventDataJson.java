/*
 * Jackson payload for an issue_followed event, describing who followed (uid, type, name) and which
 * issue, on top of the inherited actor fields.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueFollowedEventDataJson extends EventDataJson {

    /**
     * This string is the subtype name UserEventJson uses to choose this class for event_data.
     */
    public static final String TYPE = "issue_followed";

    @JsonProperty("follower_uid")
    public String followerUid;

    @JsonProperty("follower_type")
    public String followerType;

    @JsonProperty("follower_name")
    public String followerName;

    @JsonProperty("issue_uid")
    public String issueUid;

    @JsonProperty("issue_title")
    public String issueTitle;

    /**
     * A primitive int, so an absent issue_number reads as 0.
     */
    @JsonProperty("issue_number")
    public int issueNumber;

}
