/*
 * Jackson model of a reference from a report to another item, with uid, type and two optional
 * timestamps. NON_NULL leaves every null field out when the object is written to JSON.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.datetime.DateJson;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FieldReportReferenceJson {

  @JsonProperty("uid") public String uid;
  @JsonProperty("user_created_at") public DateJson userCreatedAt;
  @JsonProperty("created_at") public DateJson createdAt;
  @JsonProperty("type") public String type;

  public FieldReportReferenceJson() {
  	// no-arg constructor required for Jackson
  }

  public FieldReportReferenceJson(String uid, DateJson userCreatedAt, DateJson createdAt, String type) {
    this.uid = uid;
    this.userCreatedAt = userCreatedAt;
    this.createdAt = createdAt;
    this.type = type;
  }

  /**
   * Builds a reference with only uid and type, so under NON_NULL the written JSON has no timestamp
   * keys.
   */
  public static FieldReportReferenceJson create(String referenceUid, String referenceType) {
    return new FieldReportReferenceJson(referenceUid, null, null, referenceType);
  }

}
