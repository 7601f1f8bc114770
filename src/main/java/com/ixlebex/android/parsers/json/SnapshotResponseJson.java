/*
 * Holds a reply that pairs two ImageToken objects, read from the thumbnail and snapshot keys;
 * either one is null when its key is absent.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SnapshotResponseJson {
  @JsonProperty("thumbnail")
  public ImageToken thumbnail;

  @JsonProperty("snapshot")
  public ImageToken snapshot;

}
