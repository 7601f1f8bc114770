/*
 * Jackson-bound pair of strings: the JSON key punch is read into the field issue, plus an
 * annotation. Unknown keys are ignored.
 */
package com.ixlebex.android.io.json.issues;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePunchAndIssueJson {
    @JsonProperty("punch")
    public String issue;

    @JsonProperty("annotation")
    public String annotation;
}
