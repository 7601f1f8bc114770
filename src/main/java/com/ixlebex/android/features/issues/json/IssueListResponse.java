/*
 * Jackson mapping for an issue list response: the current lists plus a token string, with unknown
 * JSON fields skipped.
 */
package com.ixlebex.android.features.issues.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.features.issues.dmodel.IssueList;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueListResponse {
    @JsonProperty("current")
    public List<IssueList> issueLists;

    @JsonProperty("token")
    public String token;
}
