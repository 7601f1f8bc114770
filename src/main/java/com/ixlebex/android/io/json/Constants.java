/*
 * Holds the string keys and enumerated string values of the JSON api as constants, grouped under
 * the nested JSON_API class and its own nested classes and interfaces. There are no methods:
 * callers read fields directly. The only work done at run time is the static initializer, which
 * fills two lookup sets, RFI_AGGREGATE_EVENTS and MARKUP_TYPES, once, from String constants
 * declared in the same class. Many constants in different nested types share a string value, and
 * some share a simple name while holding different values, so the qualified name decides which
 * string is meant.
 */
package com.ixlebex.android.io.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys and values used in the json api
 *
 */
public class Constants {

    /**
     * Every String field here is initialized from a literal or another constant, which makes it a
     * compile-time constant. Java inlines these at the use site, so reading one does not run the
     * static initializer. Reading RFI_AGGREGATE_EVENTS or MARKUP_TYPES does run it, and that is
     * when both sets are built.
     */
    public static final class JSON_API {

        /**
         * Event type values. TYPE_REMOVED_STAMP_TO_TASK holds "removed_stamp_from_task", so code
         * comparing payload strings must use the constant rather than a string built from the
         * field name.
         */
        public static final class EVENT_TYPE_JSON {
            public static final String TYPE_ADDED_STAMP_TO_TASK = "added_stamp_to_task";
            public static final String TYPE_REMOVED_STAMP_TO_TASK = "removed_stamp_from_task";
            public static final String TYPE_ADDED_TO_GROUP = "added_to_project_group";
            public static final String TYPE_REMOVED_FROM_GROUP = "removed_from_project_group";
            public static final String TYPE_ISSUE_FOLLOWED = "issue_followed";
            public static final String TYPE_MENTION_CREATED = "mention_created";
            public static final String TYPE_UPLOAD_GROUP_PUBLISHED = "upload_group_published";
            public static final String TYPE_ISSUE_STATUS_CHANGED = "issue_status_changed";
            public static final String TYPE_ISSUE_ASSIGNED = "issue_assigned";
            public static final String TYPE_ISSUE_COMMENT_CREATED = "issue_comment_created";
        }

        /**
         * EVENT_DATA and MESSAGE_ACKNOWLEDGMENTS are plain keys and are not part of either lookup
         * set.
         */
        public static final String   EVENT_DATA                      = "event_data";
        public static final String   MESSAGE_ACKNOWLEDGMENTS         = "message_acknowledgments";

        /**
         * The error field names are nested two levels deep and are reached as ERROR.FIELD.RESULT,
         * ERROR.FIELD.MESSAGE and ERROR.FIELD.TYPE. MESSAGE and TYPE differ only by the "_t"
         * suffix.
         */
        public static final class ERROR {
            public static final class FIELD {
                public static final String RESULT     = "result";
                public static final String MESSAGE    = "error_msg";
                public static final String TYPE       = "error_msg_t";
            }
        }

        /**
         * RESULT is initialized from ERROR.FIELD.RESULT, so both hold "result" and stay equal if
         * the nested value is edited. It remains a compile-time constant because its initializer
         * is itself a constant.
         */
        public static final String RESULT                             = ERROR.FIELD.RESULT;
        /**
         * DATA and USER_EVENTS_LIST further down both hold "data", so a lookup with either key
         * reads the same JSON member.
         */
        public static final String DATA                               = "data";
        public static final String ID                                 = "id";
        public static final String UID                                = "uid";
        public static final String VERSION                            = "version";
        public static final String ENABLED                            = "enabled";
        public static final String MODE                               = "mode";
        public static final String USER                               = "user";
        public static final String USER_ID                            = "user_id";
        public static final String USERS                              = "users";
        public static final String PROFILE                            = "profile";
        public static final String PROJECT_UID                        = "project_uid";
        public static final String DEFAULT                            = "default";

        public static final String    ARCHIVED = "archived";
        public static final String    DELETED = "deleted";
        public static final String    READONLY = "readonly";
        public static final String    MAINTENANCE_MODE = "maintenance_mode";
        public static final String    REVISION = "revision";
        public static final String    PROJECT_NAME = "project_name";
        public static final String    ORG_ID = "organization_id";
        public static final String    BALL_IN_COURT = "ball_in_court";
        public static final String    PROJECT_RFI_SETTINGS = "project_rfi_settings";
        public static final String    RFI_MODE = "rfi_mode";

        /**
         * CLIENT is a key and CLIENT_ANDROID one value for it. "Android" is the only value in the
         * file that starts with a capital letter, and String.equals is case sensitive, so the
         * exact casing must be sent and compared.
         */
        public static final String CLIENT = "client";
        public static final String CLIENT_ANDROID = "Android";

        /**
         * Assignee and follower keys mirror each other: a plural list key, then name, type and uid
         * keys that use the same suffixes with a different prefix.
         */
        public static final String   ASSIGNEES                  = "assignees";
        public static final String   ASSIGNEE_NAME              = "assignee_name";
        public static final String   ASSIGNEE_TYPE              = "assignee_type";
        public static final String   ASSIGNEE_UID               = "assignee_uid";
        public static final String   FOLLOWERS                  = "followers";
        public static final String   FOLLOWER_NAME              = "follower_name";
        public static final String   FOLLOWER_TYPE              = "follower_type";
        public static final String   FOLLOWER_UID               = "follower_uid";

        //Permissions
        public static final String   LOCKED                     = "locked";
        /**
         * LOCKED, declared just above, holds "locked", the same string as
         * EVENT_MODEL_TYPE.EVENT_RFI_REFERENCES_ADDED_LOCKED. So
         * RFI_AGGREGATE_EVENTS.contains(LOCKED) is true.
         */
        public static final String   UNLOCKED                   = "unlocked";
        public static final String   LOCK_SYNC_ERROR            = "lock_sync_error";
        public static final String   PERMISSIONS                = "permissions";
        public static final String   PERMISSION_SYNC_ERROR      = "permission_sync_error";
        /**
         * SECTION_ASSIGNEES holds "sections". Payload matching uses that value, not the wording of
         * the field name.
         */
        public static final String   SECTION_ASSIGNEES          = "sections";

        public static final String   ACTOR_ID                   = "actor_id";
        public static final String   CREATED_AT                 = "created_at";
        public static final String   SOURCE                     = "source";
        public static final String   REVIEWERS                  = "reviewers";
        public static final String   DEST                       = "dest";
        public static final String   SOURCE_NAME                = "src_name";
        public static final String   USER_CREATED_AT            = "user_created_at";
        public static final String   ACTOR_DISPLAY_NAME         = "actor_display_name";
        /**
         * Declared without an initializer. As a static final field it must be assigned exactly
         * once, and the static block below does this. It ends up holding six strings taken from
         * EVENT_MODEL_TYPE.
         */
        public static final Set<String>   RFI_AGGREGATE_EVENTS;

        /**
         * Holds the same "data" string as DATA, so the two names are interchangeable wherever a
         * string comparison is made.
         */
        public static final String   USER_EVENTS_LIST                       = "data";
        public static final String   COUNT                                  = "count";
        public static final String   TOTAL_COUNT                            = "total_count";
        public static final String   MORE_DATA                              = "more_data";
        public static final String   PAGE_NB                                = "page_nb";
        public static final String   FEATURES                               = "features";
        public static final String   NEXT_SYNC_TOKEN                        = "next_sync_token";

        public static final String   ORIENTATION                            = "orientation";
        /**
         * STAMP_ACRONYM holds "stamp", the same string as TYPE_STAMP. A membership test with it
         * against MARKUP_TYPES therefore returns true.
         */
        public static final String   STAMP_ACRONYM                          = "stamp";
        public static final String   STAMP_BASED                            = "stamp_based";
        public static final String   MIN_REQUIRED_FEATURES                  = "min_required_features";
        public static final String   SHEETS                                 = "sheets";
        public static final String   SCOPE                                  = "scope";
        public static final String   URL                                    = "url";
        public static final String   URLS                                   = "urls";
        public static final String   KEY                                    = "key";
        /**
         * KEY and S3_KEY are distinct keys, "key" and "s3_key". URL and URLS likewise differ only
         * by the trailing s.
         */
        public static final String   S3_KEY                                 = "s3_key";

        public static final String ROLE = "role";
        public static final String BUCKET = "bucket";
        public static final String ITEMS = "items";
        public static final String FIELDS = "fields";
        public static final String CREATED_BY = "created_by";
        public static final String VOIDED_BY = "voided_by";
        public static final String VOIDED_AT = "voided_at";
        public static final String TITLE = "title";
        public static final String NUMBER = "number";
        public static final String TYPE = "type";
        public static final String DESCRIPTION = "description";
        /**
         * Latitude and longitude each have a long and a short spelling with different values
         * ("latitude" versus "lat", "longitude" versus "lng"). A lookup with one spelling does not
         * find a member written with the other.
         */
        public static final String LATITUDE = "latitude";
        public static final String LATITUDE_SHORT = "lat";
        public static final String LONGITUDE = "longitude";
        public static final String LONGITUDE_SHORT = "lng";
        /**
         * POSITION holds the abbreviated "pos".
         */
        public static final String POSITION = "pos";
        public static final String CREATED_BY_ID = "created_by_id";
        public static final String CREATOR_ID = "creator_id";
        public static final String STATUS = "status";
        public static final String STATUS_UID = "status_uid";
        /**
         * STATUS_ID holds "status_id", equal to
         * EVENT_MODEL_TYPE.EVENT_RFI_REFERENCES_ADDED_STATUS. That event constant is not added to
         * RFI_AGGREGATE_EVENTS, so contains(STATUS_ID) on that set is false.
         */
        public static final String STATUS_ID = "status_id";
        public static final String ANNOTATION = "annotation";
        public static final String PHOTO = "photo";
        public static final String DOCUMENT = "document";
        public static final String SHEET = "sheet";
        public static final String DOCUMENT_UID = "document_uid";
        public static final String SHEET_NAME = "sheet_name";
        public static final String SHEET_COUNT = "sheet_count";
        public static final String FORM = "form";
        public static final String MODIFIED_ON = "modified_on";
        public static final String REFERENCES = "references";
        public static final String REFERENCES_ADDED = "references_added";
        public static final String REFERENCES_REMOVED = "references_removed";
        public static final String METADATA = "metadata";
        /**
         * TEXT holds "text", the same string as TYPE_TEXT, so it also tests true against
         * MARKUP_TYPES.
         */
        public static final String TEXT = "text";
        public static final String REPORT_DATE = "report_date";
        public static final String REPORT_UTC_OFFSET = "report_utc_offset";
        public static final String REPORT_TYPE = "report_type";
        public static final String RICH_TEXT = "rich_text";
        public static final String VISIBILITY = "visibility";
        /**
         * USER_VERSION holds the shortened "user_ver", which is distinct from VERSION's "version".
         */
        public static final String USER_VERSION = "user_ver";
        public static final String SNAPSHOT = "snapshot";

        public static final String FAVORITE = "favorite";
        /**
         * FIELD_REPORT uses a hyphen, "field-report", while FieldReportStaple.VALUE_TYPE uses an
         * underscore, "field_report". They are different strings and are not interchangeable.
         */
        public static final String FIELD_REPORT = "field-report";
        public static final String VERSION_DATE = "version_date";
        public static final String VERSION_NAME = "version_name";
        public static final String TEMPLATE_UID = "template_uid";
        public static final String TEMPLATE = "template";
        public static final String LANGUAGE = "language";
        public static final String TIMEZONE = "timezone";

        public static final String COMPANY = "company";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String ISSUE_TYPES = "issue_types";
        public static final String ISSUES = "issues";
        public static final String ISSUE = "issue";
        public static final String ISSUE_UID = "issue_uid";
        public static final String TOTAL = "total";
        public static final String ATTACHMENT = "attachment";
        public static final String IMAGE_TYPE = "image_type";
        public static final String ISSUE_TITLE = "issue_title";
        public static final String ISSUE_NUMBER = "issue_number";
        public static final String ISSUE_STATUS = "issue_status";
        public static final String PROJECT = "project";
        public static final String WEATHER = "weather";
        public static final String DIRECTIONS = "directions";

        public static final String HAS_COST_IMPACT = "has_cost_impact";
        public static final String COST_IMPACT = "cost_impact";
        public static final String HAS_SCHEDULE_IMPACT = "has_schedule_impact";
        public static final String SCHEDULE_IMPACT = "schedule_impact";

        public static final String CONTAINER_UID = "container_uid";
        public static final String ROOT_CAUSE_UID = "root_cause_uid";
        public static final String FOLDER_UID = "folder_uid";
        public static final String FIELD = "field";
        public static final String LABEL = "label";
        /**
         * LABEL_I8LN holds "label_i18n", the same string as PGF_LAYOUT_ATTRIBUTES.LABEL_I18N.
         */
        public static final String LABEL_I8LN = "label_i18n";
        public static final String ROLES = "roles";
        public static final String APOINTS = "apoints";
        /**
         * SEQ and SEQUENCE are separate keys, "seq" and "sequence". Likewise RFIS_SEQ and
         * COMMENTS_SEQ below use the short "seq" form.
         */
        public static final String SEQ = "seq";
        public static final String SEQUENCE = "sequence";
        public static final String ISSUE_TYPE = "issue_type";
        public static final String SUB_NUMBER = "sub_number";
        public static final String SIZE = "size";
        public static final String SIZE_STRING = "size_string";
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String RFIS = "rfis";
        public static final String RFIS_SEQ = "rfis_seq";
        public static final String ANSWER = "answer";
        public static final String ANSWERED_AT = "answered_at";
        public static final String ANSWERED_DIRECTLY_AT = "answered_directly_at";
        public static final String ANSWERED_DIRECTLY_BY = "answered_directly_by";
        /**
         * DUE_DATE and SENT_DATE hold the same strings as the EVENT_MODEL_TYPE RFI due-date and
         * sent-date values. Both are members of RFI_AGGREGATE_EVENTS, as TITLE and QUESTION are.
         */
        public static final String DUE_DATE = "due_date";
        public static final String SENT_DATE = "sent_date";
        public static final String SENT_FOR_REVIEW_BY = "sent_for_review_by";
        public static final String SENT_FOR_REVIEW_AT = "sent_for_review_at";
        public static final String SUBMITTED_AT = "submitted_at";
        public static final String SUBMITTER = "submitter";
        public static final String FILE_UID = "file_uid";
        public static final String FILE = "file";
        public static final String SORT_ORDER = "sort_order";
        public static final String FOLDER = "folder";
        public static final String DISTRIBUTED_BY = "distributed_by";
        public static final String DISTRIBUTED_AT = "distributed_at";
        public static final String FILE_TYPE = "file_type";
        public static final String RFI_UID = "rfi_uid";
        public static final String BORDERED = "bordered";
        public static final String DEFAULT_MANAGERS = "default_managers";
        public static final String DEFAULT_REVIEWERS = "default_reviewers";
        public static final String CALIBRATION = "calibration";
        public static final String ANNOTATIONS = "annotations";

        public static final String ROLE_UID = "role_uid";
        public static final String NUM = "num";
        /**
         * FILE_NAME and FILE_SIZE are written without an underscore ("filename", "filesize"),
         * unlike FILE_UID, FILE_TYPE and SIZE_STRING.
         */
        public static final String FILE_NAME = "filename";
        public static final String FILE_SIZE = "filesize";
        public static final String MENTION_ID = "mention_id";
        public static final String DELETED_AT = "deleted_at";
        public static final String UPDATED_ON = "updated_on";
        public static final String UPDATED_BY = "updated_by";
        public static final String ROOM = "room";
        public static final String PATH = "path";
        public static final String MENTION_TEXT = "mention_text";
        public static final String MENTION_RICH_TEXT = "mention_rich_text";
        public static final String MENTIONED_FROM_TYPE = "mentioned_from_type";
        public static final String MENTIONED_FROM_ID = "mentioned_from_id";
        public static final String ISSUE_LIST_UID = "issue_list_uid";
        public static final String GROUP_UID = "group_uid";
        public static final String GROUP_NAME = "group_name";
        public static final String TOKEN = "token";
        public static final String VERSION_SETS = "version_sets";
        public static final String VERSION_SET_NAME = "version_set_name";
        public static final String VERSION_SET_UID = "version_set_uid";
        public static final String PG_FORM = "pg_form";
        public static final String SAMPLE_STATUS = "sample_status";
        /**
         * Paired old and new keys. OLD_STATUS and NEW_STATUS are separate from OLD_VALUE and
         * NEW_VALUE, so a status change and a generic value change read different members.
         */
        public static final String OLD_VALUE = "old_value";
        public static final String NEW_VALUE = "new_value";
        public static final String OLD_STATUS = "old_status";
        public static final String NEW_STATUS = "new_status";


        public static final String INIT_ZOOM = "init_zoom";
        public static final String THUMBNAIL = "thumbnail";
        public static final String TAKEN_ON = "taken_on";
        public static final String SKIP_PROCESSING = "skip_processing";

        public static final String PHOTO_URL = "photo_url";
        public static final String COMMENT = "comment";
        public static final String PHOTO_THUMBNAIL_URL = "photo_thumbnail_url";
        public static final String ASSIGNED_TO = "assigned_to";
        public static final String ANSWER_DUE_DATE = "answer_due_date";
        public static final String NAT_SORT_NAME = "nat_sort_name";
        public static final String LAST_NAME = "last_name";
        public static final String FIRST_NAME = "first_name";
        /**
         * Annotation shape type values start here. Every TYPE_ constant from here through
         * TYPE_POLYGON_AREA is added to MARKUP_TYPES, and so is TYPE_HIGH further down, with the
         * single exception of TYPE_SELECT.
         */
        public static final String TYPE_POLYGON = "polygon";
        public static final String TYPE_POLYLINE = "polyline";
        public static final String TYPE_POLYLINE_MEASURE         = "polyline_measure";
        public static final String TYPE_RULER_FREE_FORM          = "ruler_freeform";
        public static final String TYPE_RULER_PEN_AREA           = "ruler_pen";
        /**
         * TYPE_ACS_CLOUD holds the mixed-case "acsCloud". MARKUP_TYPES compares with
         * String.equals, so "acscloud" would not be found.
         */
        public static final String TYPE_ACS_CLOUD = "acsCloud";
        public static final String TYPE_CLOUD = "cloud";
        public static final String TYPE_RECT = "rect";
        public static final String TYPE_RULER = "ruler";
        public static final String TYPE_LINK = "link";
        public static final String TYPE_ELLIPSE = "ellipse";
        public static final String TYPE_LINE = "line";
        public static final String TYPE_X = "x";
        public static final String TYPE_STAMP = "stamp";
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_PHOTO = "photo";
        public static final String TYPE_PEN = "pen";
        public static final String TYPE_ARROW = "arrow";
        /**
         * TYPE_CALIBRATION holds "calibration", the same string as the CALIBRATION key. Both
         * therefore test true against MARKUP_TYPES.
         */
        public static final String TYPE_CALIBRATION = "calibration";
        /**
         * TYPE_SELECT is the only shape type in this block that is not added to MARKUP_TYPES, so
         * MARKUP_TYPES.contains("select") is false.
         */
        public static final String TYPE_SELECT = "select";

        public static final String TYPE_LINK_CLOUD               = "link_cloud";
        public static final String TYPE_LINK_ELLIPSE             = "link_ellipse";
        public static final String TYPE_CALLOUT                  = "callout";
        public static final String TYPE_LINK_RECT                = "link_rect";

        public static final String    TYPE_RECT_AREA                     = "area_rect";
        public static final String    TYPE_FREEFORM_AREA                 = "freeform_area";
        public static final String    TYPE_POLYGON_AREA                  = "polygon_area";
        /**
         * ACTOR_THUMBNAL holds "actor_thumbnail". Matching goes by this value.
         */
        public static final String ACTOR_THUMBNAL = "actor_thumbnail";
        public static final String COLOR = "color";
        public static final String SHAPE = "shape";
        public static final String TEXT_SIZE = "text_size";
        public static final String VIEWPORT = "viewport";
        public static final String START_DATE = "start_date";
        public static final String EXPIRE_DATE = "expire_date";
        public static final String PAYMENT_TYPE = "payment_type";
        public static final String START = "start";
        public static final String END = "end";
        public static final String SHOW_BANNER = "show_banner";
        public static final String CURRENT = "current";
        public static final String STAMP_DEFAULTS = "stamp_defaults";
        /**
         * TYPE_HIGH holds "high". Although it sits among general keys, the static block adds it to
         * MARKUP_TYPES.
         */
        public static final String TYPE_HIGH                     = "high";
        public static final String NAME = "name";
        public static final String ACTION = "action";


        public static final String GROUP = "group";
        public static final String PEN_MODE = "pen_mode";

        public static final String COMMENT_UID = "comment_uid";
        /**
         * Built the same way as RFI_AGGREGATE_EVENTS. It is declared without an initializer and
         * assigned once in the static block, where it receives 27 distinct strings.
         */
        public static final Set<String> MARKUP_TYPES;

        public static final String PHOTO_THUMBNAIL = "photo_thumbnail";
        public static final String COMMENT_TEXT = "comment_text";
        public static final String MODIFIED_BY = "modified_by";
        public static final String COMMENTS_SEQ = "comments_seq";

        public static final String ATTACH = "attach";
        public static final String CLOSED_AT = "closed_at";
        public static final String DESC = "desc";
        public static final String FORCE_REFRESH = "force_refresh";
        public static final String FRAME = "frame";
        public static final String HAS_MORE = "has_more";
        public static final String INCLUDE_DESCRIPTION = "inc_description";
        public static final String INCLUDE_ISSUES = "inc_issues";
        public static final String INCLUDE_PHOTOS = "inc_photos";
        public static final String INCLUDE_WEATHER = "inc_weather";
        public static final String LAYERS = "layers";
        public static final String LOCK = "lock";
        public static final String MANAGERS = "managers";
        public static final String MEMBERS = "members";
        public static final String NEXT_PAGE_URL = "next_page_url";
        public static final String PAYMENT = "payment";
        public static final String PAYMENT_STATUS = "payment_status";
        public static final String PHOTOS = "photos";
        /**
         * PHOTO_DOC holds the camel-case "photoDoc", while PHOTO_FILE and the other photo keys use
         * snake case.
         */
        public static final String PHOTO_DOC = "photoDoc";
        public static final String PHOTO_FILE = "photo_file";
        public static final String PLAN = "plan";
        public static final String PROPERTY = "property";
        public static final String PUNCH = "punch";
        /**
         * PUNCH_DUE_AT holds "due_at", with no "punch" prefix, so it is distinct from DUE_DATE's
         * "due_date".
         */
        public static final String PUNCH_DUE_AT = "due_at";
        public static final String QUESTION = "question";
        public static final String REFERENCE_TYPE = "reference_type";
        public static final String REFERENCE_UID = "reference_uid";
        public static final String REMOVED = "removed";
        public static final String RFI_ANSWERS = "rfi_answers";
        public static final String RFI_STATUSES = "rfi_statuses";
        public static final String RFI_VERSION = "rfi_version";
        public static final String S3_URL = "s3_url";
        public static final String STRING = "string";
        public static final String TO = "to";
        public static final String UPDATED_AT = "updated_at";
        /**
         * WATCHERS is a separate key from FOLLOWERS and REVIEWERS. None of the three appears in
         * either lookup set.
         */
        public static final String WATCHERS = "watchers";

        static {
            // The static block reads EVENT_MODEL_TYPE constants that are declared further down the
            // file. This still yields their values because they are compile-time constants,
            // inlined when compiled, not fields read in textual order. After the six adds, the set
            // is {"title", "question", "sent_date", "due_date", "references", "locked"}. The
            // values "created", "answer", "assigned_to", "deleted" and "status_id" are left out.
            // Since these strings equal general keys, contains(JSON_API.TITLE) and
            // contains(JSON_API.REFERENCES) both return true.
            RFI_AGGREGATE_EVENTS = new HashSet<>();
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_UPDATED_TITLE);
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_UPDATED_QUESTION);
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_UPDATED_SENT_DATE);
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_UPDATED_DUE_DATE);
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_REFERENCES_ADDED_REFERENCES);
            RFI_AGGREGATE_EVENTS.add(EVENT_MODEL_TYPE.EVENT_RFI_REFERENCES_ADDED_LOCKED);

            // markups
            MARKUP_TYPES = new HashSet<>();
            // These 27 adds hold 27 distinct strings, so the set's size is 27 with no duplicate
            // collapsing. Membership uses String.equals, so any equal string counts. TEXT, PHOTO,
            // CALIBRATION and STAMP_ACRONYM test true just as their TYPE_ twins do, while
            // TYPE_SELECT, TEXT_SIZE or "Rect" in another case test false.
            MARKUP_TYPES.add(TYPE_RECT);
            MARKUP_TYPES.add(TYPE_ELLIPSE);
            MARKUP_TYPES.add(TYPE_LINE);
            MARKUP_TYPES.add(TYPE_X);
            MARKUP_TYPES.add(TYPE_LINK);
            MARKUP_TYPES.add(TYPE_TEXT);
            MARKUP_TYPES.add(TYPE_STAMP);
            MARKUP_TYPES.add(TYPE_ARROW);
            MARKUP_TYPES.add(TYPE_PEN);
            MARKUP_TYPES.add(TYPE_RULER);
            MARKUP_TYPES.add(TYPE_RULER_FREE_FORM);
            MARKUP_TYPES.add(TYPE_RULER_PEN_AREA);
            MARKUP_TYPES.add(TYPE_PHOTO);
            MARKUP_TYPES.add(TYPE_CLOUD);
            MARKUP_TYPES.add(TYPE_ACS_CLOUD);
            MARKUP_TYPES.add(TYPE_POLYGON);
            MARKUP_TYPES.add(TYPE_POLYLINE);
            MARKUP_TYPES.add(TYPE_CALIBRATION);
            MARKUP_TYPES.add(TYPE_RECT_AREA);
            MARKUP_TYPES.add(TYPE_HIGH);
            MARKUP_TYPES.add(TYPE_LINK_CLOUD);
            MARKUP_TYPES.add(TYPE_LINK_ELLIPSE);
            MARKUP_TYPES.add(TYPE_CALLOUT);
            MARKUP_TYPES.add(TYPE_LINK_RECT);
            MARKUP_TYPES.add(TYPE_FREEFORM_AREA);
            MARKUP_TYPES.add(TYPE_POLYGON_AREA);
            MARKUP_TYPES.add(TYPE_POLYLINE_MEASURE);


        }

        /**
         * Members of the nested interfaces are implicitly public static final.
         * SUPPORTED_MAJOR_VERSION is the only numeric constant in the file. PGF.DESCRIPTION and
         * PGF.VERSION hold the same strings as JSON_API.DESCRIPTION and JSON_API.VERSION.
         */
        public interface PGF {
            String LAYOUT = "layout";
            String VALUES = "values";
            String SCHEMA_UIDS = "schema_uids";
            int SUPPORTED_MAJOR_VERSION = 7;
            String HAS_SECTION_ASSIGNEES = "has_section_assignees";
            String FORM_UID = "form_uid";
            String DESCRIPTION = "description";
            String VERSION = "version";
        }

        /**
         * ASSIGNEE_TYPE here equals JSON_API.ASSIGNEE_TYPE. ASSIGNEE_ID holds "assignee_id",
         * whereas JSON_API uses ASSIGNEE_UID, "assignee_uid", so the two forms are different keys.
         * DESCRIPTION, LABEL and LABEL_I18N also repeat strings found elsewhere in the file.
         */
        public interface PGF_LAYOUT_ATTRIBUTES {
            String ASSIGNEE_ID = "assignee_id";
            String ASSIGNEE_TYPE = "assignee_type";
            String CHILDREN = "children";
            String DESCRIPTION = "description";
            String LABEL = "label";
            String LABEL_I18N = "label_i18n";
            String PROMINENCE = "prominence";
            String SCHEMA = "schema";
            String TYPE = "type";
            String VALUE = "value";
            String ID = "id";
            /**
             * CALC holds "calc". SUM in PGF_LAYOUT_CALC is the only value grouped under that
             * interface.
             */
            String CALC = "calc";
            String MODIFIER = "modifier";
            String SHORT_LABEL = "short_label";
            String SHORT_LABEL_I18N = "short_label_i18n";
            String PRESETS = "presets";
            String VALUES_PROVIDER = "values_provider";
            String PLACEHOLDER_LABEL = "placeholder_label";
            String PLACEHOLDER_LABEL_I18N = "placeholder_label_i18n";
            String ICON = "icon";
            String VALUE_NAME = "value_name";
            String FORMAT = "format";
            String ADD_ROW_LABEL = "add_row_label";
            String ADD_ROW_LABEL_I18N = "add_row_label_i18n";
            String IS_REQUIRED = "is_required";
        }

        public interface PGF_LAYOUT_CALC {
            String SUM = "sum";
        }

        /**
         * FORM and FIELD here hold the same strings as JSON_API.FORM and JSON_API.FIELD. SECTION
         * holds "section", which differs from JSON_API.SECTION_ASSIGNEES's "sections".
         */
        public interface PGF_LAYOUT_TYPES {
            String SECTION = "section";
            String FORM = "form";
            String TABLE = "table";
            String FIELD = "field";
            String COLUMN = "column";
        }

        public interface PGF_PROMINENCE {
            String SECONDARY = "secondary";
            String PRIMARY = "primary";
        }

        /**
         * Several names here are also used in JSON_API but with a "_val" suffix: NUMBER is
         * "number_val" and TEXT is "text_val", while JSON_API.NUMBER is "number" and JSON_API.TEXT
         * is "text". Always qualify these names. NAME, DESCRIPTION, UPDATED_AT and DELETED hold
         * the same strings as their JSON_API namesakes.
         */
        public interface PGF_VALUE_NAMES {
            String COMPANY_ID = "company_id";
            String NAME = "name";
            String DESCRIPTION = "description";
            String NUMBER = "number_val";
            String TEXT = "text_val";
            String UPDATED_AT = "updated_at";
            String DELETED = "deleted";
            String QUANTITY = "quantity";
            String UNIT = "unit";
            String ITEM = "item";
            String NOTES = "notes";
            String RANK = "rank";
            /**
             * SIGNATURE holds "svg_val", and DATE, ARRAY, CHOICE and TOGGLE follow the same "_val"
             * pattern.
             */
            String SIGNATURE = "svg_val";
            String DATE = "date_val";
            String ARRAY = "array_val";
            String CHOICE = "choice_val";
            String TOGGLE = "toggle_val";
            String CHECKED = "checked";
            /**
             * TIMESPAN and OT_TIMESPAN are distinct keys that differ only by the "ot_" prefix.
             */
            String TIMESPAN = "timespan";
            String OT_TIMESPAN = "ot_timespan";
            String TRADE = "trade";
            String ROLE_NAME = "role_name";
            String ROLE_ID = "role_id";
            String HEADCOUNT = "headcount";
        }

        public interface PGF_FORMAT {
            String ROUNDED_HOURS = "rounded_hours";
        }

        public interface PGF_PRESET_ATTRIBUTES {
            String SELECT_VALUE = "select_value";
        }

        public interface FieldReportStaple {
            /**
             * VALUE_TYPE uses an underscore, "field_report", unlike JSON_API.FIELD_REPORT's
             * hyphenated "field-report". KEY_UIDS holds the plain "uids".
             */
            String VALUE_TYPE = "field_report";
            String KEY_FILTERS = "field_report_filters";
            String KEY_UIDS = "uids";
        }

        /**
         * ORG holds "organization", while JSON_API.ORG_ID holds "organization_id".
         */
        public interface ENTITLEMENT_SCOPE_TYPE {
            String ORG = "organization";
        }

        public interface ENTITLEMENT_TYPE {
            String RFI_V2 = "rfi_v2";
            String SHEET_LIMIT = "sheet_limit";
        }

        /**
         * USER and GROUP hold the same strings as JSON_API.USER and JSON_API.GROUP.
         */
        public interface ISSUE_USER_EVENT_ASSOCIATION_TYPE {
            String USER = "user";
            String GROUP = "group";
        }

        public interface SampleStatusValues {
            String RESERVED = "reserved";
        }

        /**
         * Event model values, several of which equal general keys. EVENT_RFI_UPDATED_TITLE equals
         * TITLE, EVENT_RFI_DELETED equals DELETED, EVENT_VERSION equals VERSION, and
         * EVENT_RFI_UPDATED_ASSIGNED equals ASSIGNED_TO. Six of them feed RFI_AGGREGATE_EVENTS in
         * the static block above.
         */
        public static final class EVENT_MODEL_TYPE {
            public static final String EVENT_RFI_CREATED = "created";
            public static final String EVENT_RFI_UPDATED_TITLE = "title";
            public static final String EVENT_RFI_UPDATED_QUESTION = "question";
            public static final String EVENT_RFI_UPDATED_ANSWER = "answer";
            public static final String EVENT_RFI_UPDATED_SENT_DATE = "sent_date";
            public static final String EVENT_RFI_UPDATED_DUE_DATE = "due_date";
            public static final String EVENT_RFI_UPDATED_ASSIGNED = "assigned_to";
            public static final String EVENT_RFI_DELETED = "deleted";
            /**
             * The three EVENT_RFI_REFERENCES_ADDED_ values hold "status_id", "references" and
             * "locked". Only the last two are added to RFI_AGGREGATE_EVENTS.
             */
            public static final String EVENT_RFI_REFERENCES_ADDED_STATUS = "status_id";
            public static final String EVENT_RFI_REFERENCES_ADDED_REFERENCES = "references";
            public static final String EVENT_RFI_REFERENCES_ADDED_LOCKED = "locked";
            /**
             * The punch event values each carry a "punch_" prefix, except EVENT_NEW_PUNCH, which
             * holds "new_punch".
             */
            public static final String EVENT_PUNCH_STATUS_CHANGE = "punch_status_change";
            public static final String EVENT_PUNCH_OTHER_UPDATE = "punch_other_update";
            public static final String EVENT_PUNCH_ASSIGNEES_ADDED = "punch_assignees_added";
            public static final String EVENT_PUNCH_ASSIGNEES_REMOVED = "punch_assignees_removed";
            public static final String EVENT_PUNCH_FOLLOWERS_ADDED = "punch_followers_added";
            public static final String EVENT_PUNCH_FOLLOWERS_REMOVED = "punch_followers_removed";
            public static final String EVENT_NEW_PUNCH = "new_punch";
            public static final String EVENT_SHEETS_EDITED = "sheets_edited";
            public static final String EVENT_NEW_ATTACH = "new_attach";
            public static final String EVENT_NEW_MASTER_ANNOTATION = "new_master_annotation";
            public static final String EVENT_VERSION = "version";
            public static final String EVENT_ADD_COLLAB = "add_collab";
            public static final String EVENT_RM_COLLAB = "rm_collab";
            public static final String EVENT_ISSUE_LIST_MOVE = "issue_list_move";
            /**
             * The field report template values begin with "field_report_type", not
             * "field_report_template". The delete value holds
             * "field_report_type_update_status_deleted".
             */
            public static final String EVENT_FIELD_REPORT_TEMPLATE_CREATED = "field_report_type_create";
            public static final String EVENT_FIELD_REPORT_TEMPLATE_DELETED = "field_report_type_update_status_deleted";
        }

        public static final class ISSUE_STATUS_VALUE {
            /**
             * STATUS_CLOSE holds "closed", while the other three status values are bare words
             * ("open", "pending", "review"). Comparisons must use the constant rather than
             * "close".
             */
            public static final String STATUS_CLOSE = "closed";
            public static final String STATUS_OPEN = "open";
            public static final String STATUS_PENDING = "pending";
            public static final String STATUS_REVIEW = "review";
        }
    }
}
