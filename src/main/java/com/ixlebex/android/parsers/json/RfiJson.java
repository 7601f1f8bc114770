/*
 * Holds one RFI record with its references, dates and assignees. Two fields arrive in varied
 * shapes and are normalized: created_by_id may be an object holding "$oid" or a plain string, and
 * assigned_to is an object whose "users" list becomes assignedTo.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RfiJson {

  @JsonProperty("uid")
  public String uid;

  @JsonProperty("project")
  public String project;

  @JsonProperty("references")
  public List<RfiReferenceJson> references;

  @JsonProperty("created_at")
  public DateJson createdAt;

  @JsonProperty("created_by_id")
  public void setCreatedById(JsonNode jsonNode) {
    // An object such as {"$oid":"abc"} gives "abc". findPath also searches nested levels, and an
    // object with no $oid gives an empty string. A string is taken as it is, and any other node
    // leaves createdById unchanged.
    if (jsonNode.isObject()) {
      this.createdById = jsonNode.findPath("$oid").asText();
    } else if (jsonNode.isTextual()){
      this.createdById = jsonNode.asText();
    }
  }
  public String createdById;

  @JsonProperty("locked")
  public boolean locked;

  @JsonProperty("num")
  public int num;

  @JsonProperty("title")
  public String title;

  /**
   * The JSON key status_id is stored in status.
   */
  @JsonProperty("status_id")
  public String status;

  @JsonProperty("due_date")
  public DateJson dueDate;

  @JsonProperty("sent_date")
  public DateJson sentDate;

  @JsonProperty("question")
  public String question;

  @JsonProperty("answer")
  public String answer;

  @JsonProperty("assigned_to")
  public void setAssignedTo(Map<String, List<String>> assignedTo) {
    // Only the "users" entry is kept, so {"users":["u1","u2"]} gives [u1, u2]. Without that entry,
    // assignedTo keeps its earlier value, which is null by default.
    List<String> watchers = assignedTo.get("users");
    if (watchers != null) {
      this.assignedTo = watchers;
    }
  }

  public List<String> assignedTo() {
    return assignedTo;
  }

  private List<String> assignedTo;
}
