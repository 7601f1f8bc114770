/*
 * Holds one comment record, immutable apart from its sending status, built through CommentBuilder
 * either in code or by Jackson. @JsonDeserialize points Jackson at the builder, whose setters map
 * JSON names such as "project" and "rich_text". The class also holds the destination type and
 * sending status strings that the comment view models compare against. toJSON serializes an
 * instance with the shared JsonHelper mapper.
 */
package com.ixlebex.android.comments;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.ixlebex.android.io.json.JsonHelper;
import com.ixlebex.android.io.json.datetime.DateJson;

import java.util.UUID;

import timber.log.Timber;

@JsonDeserialize(builder = LegacyComment.CommentBuilder.class)
public class LegacyComment {
	/**
	 * Built from an empty builder, so it gets a random uid, COMMENT_SENT_SUCCESS status, zero seq
	 * and null for every other field.
	 */
	public static final LegacyComment EMPTY = new LegacyComment(new LegacyComment.CommentBuilder());

	public static final String COMMENT_DEST_TYPE_PROJECT = "project";

	public static final String COMMENT_DEST_TYPE_FORMS = "forms";

	/**
	 * ISSUE holds "punch" while GG_ISSUE holds "issue"; getFoundationType maps them to
	 * CommentType.TASK and CommentType.GG_ISSUE.
	 */
	public static final String COMMENT_DEST_TYPE_ISSUE = "punch";

	public static final String COMMENT_DEST_TYPE_GG_ISSUE = "issue";

	public static final String COMMENT_DEST_TYPE_RFI = "rfi";

	public static final String COMMENT_DEST_TYPE_GG_RFI = "ggRfi";

	public static final String COMMENT_DEST_TYPE_SHEET = "sheet";

	public static final String COMMENT_DEST_TYPE_SCHEDULE = "schedule";

	/**
	 * The builder defaults to COMMENT_SENT_SUCCESS, so deserialized comments count as sent;
	 * CommentListViewModel.sendComment sets COMMENT_SENT_INIT explicitly for new ones.
	 */
	public static final String COMMENT_SENT_INIT = "sent_int";
	public static final String COMMENT_SENT_SUCCESS = "sent_success";

	/**
	 * A missing uid is replaced by a random UUID, so every instance, including EMPTY and
	 * deserialized comments without a uid, has a non-null uid; all other fields are copied as they
	 * are, null included.
	 */
	public LegacyComment(CommentBuilder builder) {
		if (builder.uid == null) {
			uid = UUID.randomUUID().toString();
		}
		else {
			uid = builder.uid;
		}

		projectUid = builder.projectUid;
		type = builder.type;
		dest = builder.dest;
		text = builder.text;
		richText = builder.richText;
		createdById = builder.createdById;
		userCreatedAt = builder.userCreatedAt;
		createdAt = builder.createdAt;
		seq = builder.seq;
		sendingStatus = builder.sendingStatus;
	}

	public String getUid() {
		return uid;
	}

	public String getProjectUid() {
		return projectUid;
	}

	public String getType() {
		return type;
	}

	public String getDest() {
		return dest;
	}

	public String getText() {
		return text;
	}

	public String getRichText() {
		return richText;
	}

	public String getCreatedById() {
		return createdById;
	}

	public DateJson getUserCreatedAt() {
		return userCreatedAt;
	}

	public DateJson getCreatedAt() {
		return createdAt;
	}

	public int getSeq() {
		return seq;
	}

	public String getSendingStatus() { return this.sendingStatus; }
	public void setSendingStatus(String sendingStatus){ this.sendingStatus = sendingStatus; }

	/**
	 * Some JSON names differ from the field names: projectUid is "project", richText is
	 * "rich_text", createdById is "created_by_id", and the two dates use snake_case.
	 */
	@JsonProperty("uid")
	private final String uid;
	@JsonProperty("project")
	private final String projectUid;
	@JsonProperty("type")
	private final String type;
	@JsonProperty("dest")
	private final String dest;
	@JsonProperty("text")
	private final String text;
	@JsonProperty("rich_text")
	private final String richText;
	@JsonProperty("created_by_id")
	private final String createdById;
	@JsonProperty("user_created_at")
	private final DateJson userCreatedAt;
	@JsonProperty("created_at")
	private final DateJson createdAt;
	@JsonProperty("seq")
	private final int seq;

	// Used for indicating the status of sending this comment to the server
	private String sendingStatus;

	public static class CommentBuilder {
		@JsonProperty("uid")
		public CommentBuilder uid(String uid) {
			this.uid = uid;
			return this;
		}

		@JsonProperty("project")
		public CommentBuilder projectUid(String projectUid) {
			this.projectUid = projectUid;
			return this;
		}

		@JsonProperty("type")
		public CommentBuilder type(String type) {
			this.type = type;
			return this;
		}

		@JsonProperty("dest")
		public CommentBuilder dest(String dest) {
			this.dest = dest;
			return this;
		}

		@JsonProperty("text")
		public CommentBuilder text(String text) {
			this.text = text;
			return this;
		}

		@JsonProperty("rich_text")
		public CommentBuilder richText(String richText) {
			this.richText = richText;
			return this;
		}

		@JsonProperty("created_by_id")
		public CommentBuilder createdById(String createdById) {
			this.createdById = createdById;
			return this;
		}

		@JsonProperty("user_created_at")
		public CommentBuilder userCreatedAt(DateJson userCreatedAt) {
			this.userCreatedAt = userCreatedAt;
			return this;
		}

		@JsonProperty("created_at")
		public CommentBuilder createdAt(DateJson createdAt) {
			this.createdAt = createdAt;
			return this;
		}

		@JsonProperty("seq")
		public CommentBuilder seq(int seq) {
			this.seq = seq;
			return this;
		}

		// Used for indicating the status of sending this comment to the server
		public CommentBuilder sendingStatus(String sendingStatus){
			this.sendingStatus = sendingStatus;
			return this;
		}

		private String uid;
		private String projectUid;
		private String type;
		private String dest;
		private String text;
		private String richText;
		private String createdById;
		private DateJson userCreatedAt;
		private DateJson createdAt;
		private int seq;
		private String sendingStatus = COMMENT_SENT_SUCCESS;

		public LegacyComment build() {
			return new LegacyComment(this);
		}
	}

	/**
	 * Returns null, after logging, when Jackson fails to serialize the comment, so callers get
	 * null rather than an exception.
	 */
	public String toJSON() {
		String jsonString = null;
		try {
			jsonString = JsonHelper.getMapper().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			Timber.i("Error writing comment to JSON");
		}
		return jsonString;
	}

}
