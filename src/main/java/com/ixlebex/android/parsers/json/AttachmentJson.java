/*
 * Holds one attachment record decoded by Jackson. Each annotated field uses its own name as the
 * JSON key, such as src_name or s3_key, and JSON keys with no matching field are skipped.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttachmentJson {

  @JsonProperty
	public String uid;

  @JsonProperty
  public String project;

  @JsonProperty
  public String folder;

  @JsonProperty
  public String user;

  @JsonProperty
  public DateJson updated_on;

  @JsonProperty
  public DateJson created_at;

  @JsonProperty
  public String name;

  @JsonProperty
  public String type;

  @JsonProperty
  public String src_name;

  @JsonProperty
  public String s3_key;
}
