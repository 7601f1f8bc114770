/*
 * Jackson-mapped response holding the snapshot and thumbnail asset tokens; unknown JSON fields are
 * ignored instead of failing.
 */
package com.ixlebex.android.features.snapshots;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.AssetToken;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SnapshotResponseJson
{
	@JsonProperty("snapshot")
	public AssetToken snapshot;

	@JsonProperty("thumbnail")
	public AssetToken thumbnail;
}
