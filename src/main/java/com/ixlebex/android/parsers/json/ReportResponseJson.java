/*
 * Holds a report response made of a map of URLs keyed by name and a short_key string.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportResponseJson {

  public static final String REPORT_URL_KEY = "planweb";

  /**
   * Filled from the urls object; looking up a name that is not there returns null.
   */
  @JsonProperty("urls")
  public Map<String, String> report_urls;

  @JsonProperty("short_key")
  public String shortKey;
}
