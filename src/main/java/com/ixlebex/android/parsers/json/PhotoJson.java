/*
 * Holds one photo record. Each field uses its own name as the JSON key, so user_created_at and
 * created_at each become a DateJson, and position is read from a JSON array of numbers.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoJson {

  @JsonProperty
  public String uid;

  @JsonProperty
  public String sheet;

  @JsonProperty
  public float[] position;

  @JsonProperty
  public String title;

  @JsonProperty
  public String annotation;

  @JsonProperty
  public String punch;

  @JsonProperty
  public DateJson user_created_at;

  @JsonProperty
  public DateJson created_at;

  @JsonProperty
  public String created_by;

  @JsonProperty
  public String project;

  @JsonProperty
  public String user;
}
