/*
 * Holds one reference attached to an RFI, with its type, creation date and creator.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RfiReferenceJson {

  @JsonProperty("uid")
  public String uid;

  @JsonProperty("type")
  public String type;

  @JsonProperty("created_at")
  public DateJson createdAt;

  @JsonProperty("created_by")
  public void setCreatedById(JsonNode jsonNode) {
    // This follows the same rule as RfiJson but reads the created_by key. An object gives its $oid
    // text, a string is taken as it is, and other nodes leave createdById unchanged.
    if (jsonNode.isObject()) {
      this.createdById = jsonNode.findPath("$oid").asText();
    } else if (jsonNode.isTextual()){
      this.createdById = jsonNode.asText();
    }
  }
  public String createdById;
}
