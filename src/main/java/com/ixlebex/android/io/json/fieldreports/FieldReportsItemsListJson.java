/*
 * One list in a sync reply: a total count and the items. The total is a primitive, so a missing
 * key reads as 0.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportsItemsListJson<T> {

  @JsonProperty("total") public long total;
  @JsonProperty("items") public List<T> items;

}
