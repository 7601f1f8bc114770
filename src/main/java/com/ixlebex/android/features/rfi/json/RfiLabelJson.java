/*
 * Jackson binding for one RFI label from the server; unknown fields are ignored and "label_i18n"
 * maps to labelKey.
 */
package com.ixlebex.android.features.rfi.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RfiLabelJson {
    @JsonProperty("uid")
    public String uid;

    @JsonProperty("color")
    public String color;

    @JsonProperty("label")
    public String label;

    @JsonProperty("label_i18n")
    public String labelKey;
}
