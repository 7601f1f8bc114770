/*
 * Jackson-bound report response with uid, status, a string-to-string urls map and s3_url, ignoring
 * unknown keys.
 */
package com.ixlebex.android.io.json.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReportResponseJson {
    @JsonProperty("uid")
    public String uid;

    @JsonProperty("status")
    public String status;

    @JsonProperty("urls")
    public Map<String, String> reportUrls;

    @JsonProperty("s3_url")
    public String s3url;

    /**
     * Jackson does not bind static fields, so these constants never appear in the JSON.
     */
    public static final String REPORT_URL_KEY = "planweb";
    public static final String STATUS_FINISHED = "fin";
}
