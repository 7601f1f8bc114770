/*
 * Bundles a Photo with its field-report reference data for JSON transfer. The constructor takes
 * the project uid and asset uid from the photo and passes them, along with the field report uid,
 * asset type and referrer uid, to SingleFieldReportReferenceBundle. The photo itself is serialised
 * under the key "photoDoc". fromJSON reads a bundle back through the shared mapper.
 */
package com.ixlebex.android.dmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.interfaces.NeededForJsonMapping;
import com.ixlebex.android.io.json.JsonHelper;

import java.io.IOException;

public class FieldReportPhotoReferenceBundle extends SingleFieldReportReferenceBundle {
	@JsonProperty("photoDoc")
	public Photo photo;

	@SuppressWarnings("unused")
	@NeededForJsonMapping
	FieldReportPhotoReferenceBundle() {
	}

	public FieldReportPhotoReferenceBundle(Photo photo, AssetReference.AssetType assetType, String referrerUid, String fieldReportUid) {
		// The photo must be non-null, because its project uid and uid are read to fill the parent
		// fields before this.photo is assigned.
		super(fieldReportUid, photo.getProjectUid(), photo.getUid(), assetType, referrerUid);
		this.photo = photo;
	}

	@SuppressWarnings("unused")
	public static FieldReportPhotoReferenceBundle fromJSON(String json) throws IOException {
		return JsonHelper.getMapper().readValue(json, FieldReportPhotoReferenceBundle.class);
	}
}
