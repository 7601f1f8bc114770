/*
 * Jackson reads a response holding a list of users and a list of roles, ignoring other properties;
 * either list is null when absent.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.io.json.project.RoleJson;

import java.util.List;

@JsonIgnoreProperties (ignoreUnknown = true)
public class ProjectUsersJson {
    @JsonProperty("users")
    public List<User> users;

    @JsonProperty("roles")
    public List<RoleJson> roles;
}
