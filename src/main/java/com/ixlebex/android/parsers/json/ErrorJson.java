/*
 * Holds an error reply made of a result string and the error_msg text, which is stored in
 * errorMessage; other keys are ignored.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorJson {

  @JsonProperty("result")
  public String result;

  @JsonProperty("error_msg")
  public String errorMessage;

}
