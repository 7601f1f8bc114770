/*
 * Jackson model of a report file entry with its uid, file name and urls. Unknown JSON properties
 * are skipped on read.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.domain.model.sync.UrlsJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportFileJson {

  @JsonProperty("uid")
  public String uid;

  @JsonProperty("filename")
  public String fileName;

  @JsonProperty("urls")
  public UrlsJson urls;

}
