/*
 * Holds a user's payment settings, used both for reading and for writing JSON.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentJson {

  @JsonProperty("current")
  public boolean current;

  @JsonProperty("payment_type")
  public String paymentType;

  @JsonProperty("plan")
  public String plan;

  @JsonProperty("receipt")
  public String receipt;

  @JsonProperty("admin_update")
  public String adminUpdate;

  @JsonProperty("custom")
  public String custom;
  
  /**
   * This field is read and written under stripe_customer_token, not under its own spelling.
   */
  @JsonProperty("stripe_customer_token")
  public String strip_customer_token;

}
