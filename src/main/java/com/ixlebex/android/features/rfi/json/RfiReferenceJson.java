/*
 * Jackson binding for a reference attached to an RFI: its uid, asset type, creator id and creation
 * time, read from snake_case keys, with unknown fields ignored.
 */
package com.ixlebex.android.features.rfi.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.dmodel.AssetReference;
import com.ixlebex.android.io.json.datetime.DateJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RfiReferenceJson {

    @JsonProperty("uid")
    public String uid;

    @JsonProperty("type")
    public AssetReference.AssetType type;

    @JsonProperty("created_by")
    public String createdById;

    @JsonProperty("created_at")
    public DateJson createdAt;
}
