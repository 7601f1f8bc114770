/*
 * An asset reference bundle that also carries a typeUid. fromJSON reads one from a JSON string
 * with the shared JsonHelper mapper and throws IOException on bad input. The no-argument
 * constructor lets Jackson create the object before filling typeUid and the inherited fields.
 */
package com.ixlebex.android.dmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.interfaces.NeededForJsonMapping;
import com.ixlebex.android.io.json.JsonHelper;

import java.io.IOException;

public class SingleFieldReportReferenceBundle extends AssetReferenceBundle {

    @JsonProperty
    public String typeUid;

    @NeededForJsonMapping
    SingleFieldReportReferenceBundle() {
    }

    public SingleFieldReportReferenceBundle(String typeUid, String uid, String name, AssetReference.AssetType type, String url) {
        super(uid, name, type, url);
        this.typeUid = typeUid;
    }

    public static SingleFieldReportReferenceBundle fromJSON(String json) throws IOException {
        return JsonHelper.getMapper().readValue(json, SingleFieldReportReferenceBundle.class);
    }
}
