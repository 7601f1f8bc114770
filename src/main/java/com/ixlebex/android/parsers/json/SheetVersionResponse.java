/*
 * Jackson builds this through the annotated constructor, passing the version_sets array, or null
 * when absent; the final field keeps that list as given.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.dmodel.LegacyVersionSet;

import java.util.List;

public class SheetVersionResponse {

    public final List<LegacyVersionSet> versionSets;

    @JsonCreator
    public SheetVersionResponse(@JsonProperty("version_sets") List<LegacyVersionSet> versionSets) {
        this.versionSets = versionSets;
    }
}
