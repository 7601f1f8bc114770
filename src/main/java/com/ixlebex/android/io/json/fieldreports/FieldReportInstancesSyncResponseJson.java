/*
 * Fixes the sync response item type to report instances, so Jackson knows the item class.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportInstancesSyncResponseJson extends FieldReportSyncResponseJson<FieldReportInstanceJson> {
}
