/*
 * Jackson model of a single field report, with its ids, status, text and dates, plus its PDF and
 * form files, references, weather, assignee and submission details. It also serves as a
 * FieldReportItem through accessors that return the matching fields. Both report and due dates go
 * through custom LocalDate serializers, while the timestamps are Instant fields. The report type
 * arrives as a nested "report_type" object, of which only its name is kept in templateTypeName and
 * written back in the same shape.
 */
package com.ixlebex.android.io.json.fieldreports;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.ixlebex.android.domain.model.sync.UrlsJson;
import com.ixlebex.android.io.json.datetime.LocalDateDeserializer;
import com.ixlebex.android.io.json.datetime.LocalDateSerializer;
import com.ixlebex.android.io.json.fieldreports.sectionassignees.SectionAssigneeJson;
import com.ixlebex.android.io.json.fieldreports.weather.DailyWeatherJson;

import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldReportInstanceJson implements FieldReportItem  {

  @JsonProperty("uid") public String uid;
  @JsonProperty("project") public String projectUid;

  @JsonProperty("container_uid") public String containerUid;
  @JsonProperty("updated_by") public String updatedByUid;
  @JsonProperty("created_by") public String createdByUid;
  @JsonProperty("status") public String status;
  @JsonProperty("description") public String description;
  @JsonProperty("title") public String title;
	/**
	 * The JSON "type" holds the template type uid, whereas its readable name comes from
	 * "report_type".
	 */
	@JsonProperty("type") public String templateTypeUid;
  /**
   * Custom serializers decide the JSON form of this date; the same pair is used for dueDate.
   */
  @JsonProperty("report_date")
  @JsonSerialize(using = LocalDateSerializer.class)
  @JsonDeserialize(using = LocalDateDeserializer.class)
  public LocalDate reportDate;
  @JsonProperty("user_created_at") public Instant userCreatedAt;
  @JsonProperty("created_at") public Instant createdAt;
  @JsonProperty("updated_at") public Instant updatedAt;
  @JsonProperty("last_fetched_at") public Instant lastFetchedAt;
  @JsonProperty("file") public FieldReportFileJson pdfFileJson;
	@JsonProperty("pg_form") public FieldReportPgFormJson pgFormFileJson;
  @JsonProperty("references") public List<FieldReportReferenceJson> references;
  @JsonProperty("urls") public UrlsJson urls;
  /**
   * Still mapped, but hasWeather checks only weatherId, not this object.
   */
  @JsonProperty("weather") @Deprecated public DailyWeatherJson weather;
  @JsonProperty("weather_id") public Integer weatherId;
  @JsonProperty("report_num") public Integer reportNum;
  @JsonProperty("location_id") public String locationId;
	@JsonProperty("assignee_type") public String assigneeType;
	@JsonProperty("assignee_id") public String assigneeUid;
	/**
	 * WRITE_ONLY: this is filled when JSON is read but left out when the object is written to
	 * JSON.
	 */
	@JsonProperty(value = "last_reopened_by", access = JsonProperty.Access.WRITE_ONLY)
	public String lastReopenedBy;
	@JsonProperty("last_submitted_by") public String lastSubmittedBy;
	/**
	 * Kept as a raw Long, unlike the Instant timestamps above.
	 */
	@JsonProperty("last_submitted_at") public Long lastSubmittedAt;
	@JsonProperty("last_submitter_signature") public String lastSubmitterSignature;
	@JsonProperty("due_date")
	@JsonSerialize(using = LocalDateSerializer.class)
	@JsonDeserialize(using = LocalDateDeserializer.class)
	public LocalDate dueDate;
	public @JsonProperty("name") String formName;
	public @JsonProperty("sections") List<SectionAssigneeJson> sectionAssignees;

  /**
   * Has no JSON name of its own; it is filled and written through the "report_type" setter and
   * getter below.
   */
  public String templateTypeName;

  @Override
  public String uid() {
    return uid;
  }

  @JsonSetter("report_type")
  protected void setReportType(Map<String, String> reportType) {
    this.templateTypeName = reportType.get("name");
  }

  @JsonGetter("report_type")
  protected Map<String, String> getReportType() {
    Map<String, String> reportType = new HashMap<>();
    reportType.put("name", templateTypeName);
    return reportType;
  }

  @Override
  public FieldReportFileJson pdfFileJson() {
    return pdfFileJson;
  }

  @Override
	public FieldReportPgFormJson pgFormFileJson() {
		return pgFormFileJson;
	}

  @Override
  public UrlsJson urls() {
    return urls;
  }

  @Override
  public boolean hasWeather() {
    // True whenever a weather id is present, whatever the deprecated weather object holds.
    return weatherId != null;
  }

  @Override
  public String toString() {
    return "FieldReportInstanceJson{" +
            "uid='" + uid + '\'' +
            ", projectUid='" + projectUid + '\'' +
            ", templateTypeName='" + templateTypeName + '\'' +
            ", containerUid='" + containerUid + '\'' +
            ", updatedByUid='" + updatedByUid + '\'' +
            ", createdByUid='" + createdByUid + '\'' +
            ", status='" + status + '\'' +
            ", description='" + description + '\'' +
            ", title='" + title + '\'' +
            ", templateTypeUid='" + templateTypeUid + '\'' +
            ", reportDate=" + reportDate +
            ", userCreatedAt=" + userCreatedAt +
            ", createdAt=" + createdAt +
            ", updatedAt=" + updatedAt +
            ", pdfFileJson=" + pdfFileJson +
            ", pgFormFileJson=" + pgFormFileJson +
            ", references=" + references +
            ", urls=" + urls +
            ", weather=" + weather +
            ", weatherId=" + weatherId +
            ", reportNum=" + reportNum +
            ", locationId=" + locationId +
            ", assigneeType=" + assigneeType +
            ", assigneeUid=" + assigneeUid +
            ", last_reopened_by=" + lastReopenedBy +
            ", last_submitted_by=" + lastSubmittedBy +
            ", last_submitted_at=" + lastSubmittedAt +
            ", last_submitter_signature=" + lastSubmitterSignature +
            ", due_date=" + dueDate +
            ", sections=" + sectionAssignees +
            '}';
  }
}
