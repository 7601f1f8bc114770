/*
 * Jackson payload for an upload_group_published event, naming the published version set and how
 * many sheets it holds.
 */
package com.ixlebex.android.io.json.userevents;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadGroupPublishedEventDataJson extends EventDataJson {

    /**
     * UserEventJson picks this class when the type property equals this string.
     */
    public static final String TYPE = "upload_group_published";

    @JsonProperty("version_set_uid")
    public String versionSetUid;

    @JsonProperty("version_set_name")
    public String versionSetName;

    @JsonProperty("sheet_count")
    public int sheetCount;

}
