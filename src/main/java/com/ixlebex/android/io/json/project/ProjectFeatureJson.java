/*
 * Jackson-bound wrapper for a features list of strings, ignoring any other JSON keys.
 */
package com.ixlebex.android.io.json.project;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectFeatureJson {
    @JsonProperty("features")
    public List<String> features;
}
