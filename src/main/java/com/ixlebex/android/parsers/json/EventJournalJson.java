/*
 * Holds one journal entry for a change: the action, the property it touched, its old and new
 * values, and the full RfiJson embedded under "document".
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventJournalJson {

  @JsonProperty("seq")
  public int    seq;

  @JsonProperty("num")
  public int    num;

  @JsonProperty("project")
  public String project;

  /**
   * The JSON uid is stored as rfiUid.
   */
  @JsonProperty("uid")
  public String rfiUid;

  @JsonProperty("type")
  public String type;

  @JsonProperty("document")
  public RfiJson document;

  @JsonProperty("action")
  public String action;

  @JsonProperty("property")
  public String property;

  /**
   * These are typed as Object, so Jackson fills them with whatever JSON shape arrives: a map,
   * list, string, number, boolean or null.
   */
  @JsonProperty("old_value")
  public Object oldValue;

  @JsonProperty("new_value")
  public Object newValue;

  @JsonProperty("modified_by")
  public String updatedBy;

  @JsonProperty("modified_on")
  public DateJson    updatedAt;
}
