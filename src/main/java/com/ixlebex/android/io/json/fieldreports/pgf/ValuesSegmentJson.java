/*
 * Holds the values segment of a form document: a map from schema alias or uid to that schema's
 * rows. rows and schemasAliasesOrUids create the map on first use and hand out live views, so
 * callers edit the segment through them.
 */
package com.ixlebex.android.io.json.fieldreports.pgf;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonSerialize(using = ValuesSegmentJsonSerializer.class)
public class ValuesSegmentJson {

    @JsonProperty
    public Map<String, List<ValuesRowJson>> schemaAliasOrUidToValueRows;

    /**
     * Keeps the given map itself, not a copy, so later changes through rows() also change it.
     */
    @JsonCreator
    public static ValuesSegmentJson fromMap(final Map<String, List<ValuesRowJson>> schemaAliasOrUidToValueRows) {
        ValuesSegmentJson instance = new ValuesSegmentJson();
        instance.schemaAliasOrUidToValueRows = schemaAliasOrUidToValueRows;

        return instance;
    }

    Map<String, List<ValuesRowJson>> getSchemaAliasOrUidToValueRows() {
        return schemaAliasOrUidToValueRows;
    }

    /**
     * Never returns null: an unknown key gets a new empty list stored under it. For example,
     * rows("x") on an empty segment adds x, which then appears in schemasAliasesOrUids and in the
     * serialized output as an empty array.
     */
    public List<ValuesRowJson> rows(final String schemaAliasOrUid) {
        if (schemaAliasOrUidToValueRows == null) {
            schemaAliasOrUidToValueRows = new HashMap<>();
        }

        if (!schemaAliasOrUidToValueRows.containsKey(schemaAliasOrUid)) {
            schemaAliasOrUidToValueRows.put(schemaAliasOrUid, new ArrayList<>());
        }

        return schemaAliasOrUidToValueRows.get(schemaAliasOrUid);
    }

    public Set<String> schemasAliasesOrUids() {
        if (schemaAliasOrUidToValueRows == null) {
            schemaAliasOrUidToValueRows = new HashMap<>();
        }

        return schemaAliasOrUidToValueRows.keySet();
    }

    @Override
    public String toString() {
        return "ValuesSegmentJson{" +
                "schemaAliasOrUidToValueRows=" + schemaAliasOrUidToValueRows +
                '}';
    }
}
