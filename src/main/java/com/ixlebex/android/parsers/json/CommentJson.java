/*
 * Holds one comment record decoded by Jackson. The keys created_at and created_by_id go to the
 * camel-case fields createdAt and createdBy, and unknown keys are skipped.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentJson {

  @JsonProperty("uid")
	public String uid;

  @JsonProperty("project")
  public String project;

  /**
   * A missing seq leaves the primitive at 0, so 0 cannot be told apart from an absent value.
   */
  @JsonProperty("seq")
  public int seq;

  @JsonProperty("created_at")
  public DateJson createdAt;

  @JsonProperty("type")
  public String type;

  @JsonProperty("text")
  public String text;

  @JsonProperty("status")
  public String status;

  @JsonProperty("dest")
  public String dest;

  @JsonProperty("created_by_id")
  public String createdBy;

}
