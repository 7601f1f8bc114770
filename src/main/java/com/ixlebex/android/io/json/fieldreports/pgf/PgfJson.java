/*
 * Root of a form document: its uid, schema alias map, values segment, layout tree, description and
 * version, all read and written by Jackson.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.JsonHelper;

import java.io.IOException;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PgfJson {

    @JsonProperty("form_uid")
    public String formUid;

    @JsonProperty("schema_uids")
    public Map<String, String> schemaAliasToUid;

    @JsonProperty("values")
    public ValuesSegmentJson values;

    @JsonProperty("layout")
    public LayoutElementJson layout;

    @JsonProperty("description")
    public String description;

    @JsonProperty("version")
    public float version;

    @Override
    public String toString() {
        return "PgfJson{" +
                "formUid='" + formUid + '\'' +
                ", schemaAliasToUid=" + schemaAliasToUid +
                ", values=" + values +
                ", layout=" + layout +
                ", description=" + description +
                ", version=" + version +
                '}';
    }

    /**
     * Deep-copies by writing to a string and reading it back with the shared mapper, so the copy
     * holds only what survives that round trip. For example, a row value stored as null is written
     * as null, skipped by ValuesRowJson.fromMap, and missing from the copy's row.
     */
    public PgfJson cloneWireData() throws IOException {
        final String jsonString = JsonHelper.getMapper().writeValueAsString(this);
        return JsonHelper.getMapper().readValue(jsonString, PgfJson.class);
    }
}
