/*
 * Holds one snapshot record: its sheet, a viewport given as a list of floats, the creator and
 * updater ids, its dates and a map of URLs by name.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SnapshotJson {

  /**
   * These two strings, snapshot and thumbnail, are the same names that SnapshotResponseJson uses
   * as its JSON keys.
   */
  public static final String SOURCE_URL_KEY = "snapshot";

  public static final String THUMBNAIL_URL_KEY = "thumbnail";

  @JsonProperty("sheet")
  public String sheet;

  @JsonProperty("viewport")
  public List<Float> viewPort;

  @JsonProperty("project")
  public String project;

  @JsonProperty("uid")
  public String uid;

  @JsonProperty("user_id")
  public String userId;

  @JsonProperty("title")
  public String title;

  @JsonProperty("status")
  public String status;

  @JsonProperty("created_at")
  public DateJson createdAt;

  @JsonProperty("updated_by")
  public String updateBy;

  @JsonProperty("updated_on")
  public DateJson updatedOn;

  @JsonProperty("urls")
  public Map<String, String> urls;
}
