/*
 * Jackson payload for an issue_comment_created event, carrying the new comment's uid and text plus
 * the issue it belongs to.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueCommentEventDataJson extends EventDataJson {

    /**
     * Registered under this name in UserEventJson's subtype list, so the two have to stay equal.
     */
    public static final String TYPE = "issue_comment_created";

    @JsonProperty("comment_uid")
    public String commentUid;

    @JsonProperty("issue_uid")
    public String issueUid;

    @JsonProperty("issue_title")
    public String issueTitle;

    /**
     * Missing from the JSON, this primitive stays 0.
     */
    @JsonProperty("issue_number")
    public int issueNumber;

    @JsonProperty("comment_text")
    public String commentText;

}
