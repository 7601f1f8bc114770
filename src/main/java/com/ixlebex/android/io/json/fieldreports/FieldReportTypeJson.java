/*
 * Jackson model of a report type, the template that report instances are made from. It carries the
 * PDF template, an optional form template, permission lists for companies, groups, users and
 * roles, and feature switches. As a FieldReportItem, its template maps to pdfFileJson, its form
 * template to pgFormFileJson, and hasWeather reports the include-weather flag.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixlebex.android.domain.model.sync.UrlsJson;
import com.ixlebex.android.io.json.datetime.DateJson;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportTypeJson implements FieldReportItem {

	@JsonProperty("uid") public String uid;
	@JsonProperty(value = "project") public String projectUid;

	@JsonProperty("name") public String name;
	@JsonProperty("template") public FieldReportFileJson templateJson;
	@JsonProperty("pg_form") public FieldReportPgFormJson pgfTemplate;
	/**
	 * A Boolean wrapper, so an absent key stays null, unlike the primitive flags, which fall back
	 * to false.
	 */
	@JsonProperty("inc_description") public Boolean includeDescription;
	/**
	 * A primitive, so a missing key reads as false and hasWeather then returns false.
	 */
	@JsonProperty("inc_weather") public boolean includeWeather;
	@JsonProperty("updated_by") public String updatedByUid;
	@JsonProperty("created_by") public String createdByUid;
	@JsonProperty("updated_at") public DateJson updatedAt;
	@JsonProperty("created_at") public DateJson createdAt;
	@JsonProperty("user_created_at") public DateJson userCreatedAt;
	@JsonProperty("status") public String status;
	@JsonProperty("folder_uid") public String folderUid;
	@JsonProperty("companies") public List<FieldReportCompaniesPermissionJson> companies;
	@JsonProperty("groups") public List<FieldReportGroupPermissionsJson> groups;
	@JsonProperty("users") public List<FieldReportUserPermissionsJson> users;
	@JsonProperty("roles") public List<FieldReportRolesPermissionJson> roles;
	@JsonProperty("urls") public UrlsJson urls;
	@JsonProperty("template_type") public String templateType;
	/**
	 * These permission switches are primitives too and default to false when the key is missing.
	 */
	public @JsonProperty("allow_draft_assignee") boolean hasDraftAssignee;
	public @JsonProperty("default_form_assignee_to_creator") boolean defaultFormAssigneeToCreator;
	public @JsonProperty("allow_assignee_draft_coediting") boolean  coeditingEnabled;
	public @JsonProperty("allow_reviewer_draft_visibility") boolean showDraftToReviewer;
	public @JsonProperty("allow_form_in_review_status") boolean allowFormInReviewStatus;
	public @JsonProperty("assignee_type") String assigneeType;

	@Override
	public String uid() {
		return uid;
	}

	@Override
	public FieldReportFileJson pdfFileJson() {
		// The type's template file fills the PDF slot of FieldReportItem.
		return templateJson;
	}

	@Override
	public FieldReportPgFormJson pgFormFileJson() {
		return pgfTemplate;
	}

	@Override
	public UrlsJson urls() {
		return urls;
	}

	@Override
	public boolean hasWeather() {
    return includeWeather;
	}
}
