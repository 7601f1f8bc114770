/*
 * Jackson payload for a mention_created event, holding the mention's numeric id, plain and rich
 * text, and the type and id of what it was made from.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MentionCreatedEventDataJson extends EventDataJson {

    public static final String TYPE = "mention_created";

    /**
     * Unlike the string uids elsewhere, this id is a primitive int and defaults to 0 when absent.
     */
    @JsonProperty("mention_id")
    public int mentionId;

    @JsonProperty("mention_text")
    public String mentionText;

    @JsonProperty("mention_rich_text")
    public String mentionRichText;

    /**
     * Read together with mentioned_from_id: this names the kind of source, that one its id.
     */
    @JsonProperty("mentioned_from_type")
    public String mentionedFromType;

    @JsonProperty("mentioned_from_id")
    public String mentionedFromId;

}
