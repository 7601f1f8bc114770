/*
 * Pairs a form uid with its form file. The public constructor takes the uid from the file's
 * formUid, and the protected no-arg one lets Jackson set the fields.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportPgFormJson {

	@JsonProperty("uid") public String uid;
	@JsonProperty("file") public PgfJson pgfJson;

	public FieldReportPgFormJson(PgfJson pgfJson) {
		this.uid = pgfJson.formUid;
		this.pgfJson = pgfJson;
	}

	protected FieldReportPgFormJson() {
	}
}
