/*
 * Holds a short project digest of version order, tags, versions and users, each field marked for
 * Gson serialization and deserialization.
 */
package com.ixlebex.android.dmodel;

import com.google.gson.annotations.Expose;
import com.ixlebex.android.parsers.json.UserJson;

import java.util.List;

public class MiniProjectDigest {
    @Expose(deserialize=true,serialize = true) public List<List<String>> versionOrder;
    @Expose(deserialize=true,serialize = true) public List<String> tags;
    @Expose(deserialize=true,serialize = true) public List<String> versions;
    @Expose(deserialize=true,serialize = true) public List<UserJson> users;
}
