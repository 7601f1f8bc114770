/*
 * Holds a file name, an action string and a raw map of fields. Jackson fills the untyped map with
 * string keys and plain JSON values.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageToken {
  @JsonProperty("fields")
  public Map fields;

  @JsonProperty("action")
  public String action;

  @JsonProperty("filename")
  public String fileName;

}
