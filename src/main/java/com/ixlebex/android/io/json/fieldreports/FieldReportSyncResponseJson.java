/*
 * Generic shape of a paged sync reply: a more-data flag, the next sync token, the current and
 * deleted item lists and an overwrite flag. The Boolean wrappers stay null when the key is absent.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportSyncResponseJson<ItemType> {

  @JsonProperty("more_data") public Boolean more_data;
  @JsonProperty("token") public String nextSyncToken;
  @JsonProperty("current") public FieldReportsItemsListJson<ItemType> current;
  @JsonProperty("deleted") public FieldReportsItemsListJson<ItemType> deleted;
  @JsonProperty("overwrite") public Boolean overwrite;
}
