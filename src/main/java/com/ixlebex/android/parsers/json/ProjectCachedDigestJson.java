/*
 * Holds a project's cached lists of versions, tags, users and default punch stamps, each decoded
 * into a typed list, plus an unread comment count.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectCachedDigestJson {

  @JsonProperty("versions")
  public List<String> versions;

  /**
   * A list of string lists, with one inner JSON array per entry.
   */
  @JsonProperty("versionOrder")
  public List<List<String>> versionOrder;

  @JsonProperty("tags")
  public List<String> tags;

  @JsonProperty("users")
  public List<UserJson> users;

  @JsonProperty("punchDefault")
  public List<PunchStampDefaultJson> punchDefault;

  /**
   * The JSON key is unreadCommentsCount, and the count is 0 when the key is absent.
   */
  @JsonProperty("unreadCommentsCount")
  public int unreadCommentsCounts;

}
