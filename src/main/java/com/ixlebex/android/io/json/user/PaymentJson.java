/*
 * Jackson-bound payment record holding a type, a status and a DateJson expiry. Unknown keys are
 * ignored on read, and null fields are left out on write.
 */
package com.ixlebex.android.io.json.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.datetime.DateJson;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaymentJson {
    @JsonProperty("payment_type")
    public String paymentType;

    @JsonProperty("expire_date")
    public DateJson expireDate;

    @JsonProperty("payment_status")
    public String paymentStatus;
}
