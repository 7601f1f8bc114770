/*
 * Flat JSON-serialisable carrier for the four identifiers of an AssetReference: project uid, asset
 * uid, asset type and referrer uid. It can be built from an AssetReference or from separate
 * values. toJSON writes the four public annotated fields through the shared JsonHelper mapper.
 */
package com.ixlebex.android.dmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.ixlebex.android.interfaces.NeededForJsonMapping;
import com.ixlebex.android.io.json.JsonHelper;

public class AssetReferenceBundle {
	@JsonProperty
	public String projectUid;
	@JsonProperty
	public String assetUid;
	@JsonProperty
	public AssetReference.AssetType assetType;
	@JsonProperty
	public String referrerUid;

	/**
	 * Jackson needs this no-argument constructor to instantiate the class when reading JSON, and
	 * then sets the public annotated fields directly.
	 */
	@SuppressWarnings("unused")
	@NeededForJsonMapping
	AssetReferenceBundle() {
	}

	public AssetReferenceBundle(AssetReference assetReference) {
		this.projectUid = assetReference.getProjectUid();
		this.referrerUid = assetReference.getReferrerUid();
		this.assetType = assetReference.getAssetType();
		this.assetUid = assetReference.getAssetUid();
	}

	public AssetReferenceBundle(String projectUid, String assetUid, AssetReference.AssetType assetType, String referrerUid) {
		this.projectUid = projectUid;
		this.assetUid = assetUid;
		this.assetType = assetType;
		this.referrerUid = referrerUid;
	}

	/**
	 * Serialisation errors propagate as JsonProcessingException; no null or partial string is
	 * returned.
	 */
	public String toJSON() throws JsonProcessingException {
		return JsonHelper.getMapper().writeValueAsString(this);
	}
}
