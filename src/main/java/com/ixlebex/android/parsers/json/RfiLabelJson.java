/*
 * Holds a label with its uid, display text and color string, plus the label_i18n value, which is
 * stored in labelKey.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RfiLabelJson {

  @JsonProperty("uid")
  public String uid;

  @JsonProperty("label")
  public String label;

  @JsonProperty("label_i18n")
  public String labelKey;

  @JsonProperty("color")
  public String color;

}
