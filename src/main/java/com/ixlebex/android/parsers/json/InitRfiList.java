/*
 * Holds a list of RfiJson records together with the total_results and last_seq numbers; either
 * number is 0 when its key is missing.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InitRfiList {

  @JsonProperty("rfis")
  public List<RfiJson> rfis;

  @JsonProperty("total_results")
  public int totalRfis;

  @JsonProperty("last_seq")
  public int lastSeq;
}
