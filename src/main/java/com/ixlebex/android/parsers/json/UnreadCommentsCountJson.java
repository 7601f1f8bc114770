/*
 * Holds unread comment counts for one project. user_id arrives as an object keyed by $oid, and
 * unread_counts maps string keys to integers.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UnreadCommentsCountJson {

  /**
   * The key used to read the id out of the userId map.
   */
  public static String USER_ID_KEY = "$oid";

  @JsonProperty("project")
  public String projectUid;

  @JsonProperty("user_id")
  public Map<String, String> userId;

  @JsonProperty("unread_counts")
  public Map<String, Integer> unreadCount;
}
