/*
 * Jackson reads a result string, a token and a user from the response, leaving absent fields null
 * and ignoring other properties.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.dmodel.User;

@JsonIgnoreProperties (ignoreUnknown = true)
public class TokenJson {
    @JsonProperty("result")
    public String result;
    @JsonProperty("token")
    public String token;
    @JsonProperty("user")
    public User user;
}
