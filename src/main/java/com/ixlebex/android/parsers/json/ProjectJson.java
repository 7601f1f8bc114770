/*
 * Jackson maps a project JSON object onto these public fields and skips properties it does not
 * know; absent int fields stay 0, absent size and object fields stay null, and isAcsUnified
 * defaults to false. equals and hashCode cover the same fifteen fields, so equal instances always
 * hash alike and can serve as map keys or set members.
 */
package com.ixlebex.android.parsers.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.io.json.project.ProjectProfileJson;
import com.ixlebex.android.io.json.project.RoleJson;

import java.time.Instant;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectJson {

    @JsonProperty("organization_id")
    public String orgId;

    @JsonProperty("version")
    public int projectVersion;

    @JsonProperty("user_ver")
    public int projectUserVersion;

    @JsonProperty("project_name")
    public String projectName;

    @JsonProperty("size")
    public Long size;

    @JsonProperty("page_nb")
    public int sheetCount;

    @JsonProperty("uid")
    public String uid;

    @JsonProperty("sample_status")
    public String sampleStatus;

    @JsonProperty("updated_on")
    public Instant updatedOn;

    @JsonProperty("min_required_features")
    public List<String> minRequiredFeatures;

    @JsonProperty("role")
    public RoleJson roleJson;

    @JsonProperty("profile")
    public ProjectProfileJson profileJson;

    @JsonProperty("rfi_version")
    public int rfiVersion;

    @JsonProperty("rfi_mode")
    public int rfiMode;

    @JsonProperty("acs_unified")
    public boolean isAcsUnified = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance never equals one of a subclass, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        ProjectJson that = (ProjectJson) o;
        return sheetCount == that.sheetCount
                && projectUserVersion == that.projectUserVersion
                && projectVersion == that.projectVersion
                && rfiVersion == that.rfiVersion
                && rfiMode == that.rfiMode
                && isAcsUnified == that.isAcsUnified
                && Objects.equals(size, that.size)
                && Objects.equals(projectName, that.projectName)
                && Objects.equals(uid, that.uid)
                && Objects.equals(updatedOn, that.updatedOn)
                && Objects.equals(roleJson, that.roleJson)
                && Objects.equals(minRequiredFeatures, that.minRequiredFeatures)
                && Objects.equals(orgId, that.orgId)
                && Objects.equals(sampleStatus, that.sampleStatus)
                && Objects.equals(profileJson, that.profileJson);
    }
    @Override
    public int hashCode() {
        // Objects.hash boxes the primitive fields and accepts null references, hashing a null as
        // zero.
        return Objects.hash(size, projectName, uid, sheetCount, updatedOn,
                projectUserVersion, projectVersion, roleJson, minRequiredFeatures,
                orgId, sampleStatus, rfiVersion, rfiMode, profileJson, isAcsUnified);
    }
}
