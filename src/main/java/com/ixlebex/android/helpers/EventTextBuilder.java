/*
 * Turns project-history event records into the text shown for each history row: a detail title, a
 * main line and a subtext. getEventRowsFromEventModels builds the rows. It splits models that name
 * several sheets into one copy per sheet, drops models whose referenced items are missing locally
 * unless merging, and groups models by the key from getKeyFromModel. Any group of more than one
 * row becomes one aggregate EventRow. getMainText then sends aggregate rows and single rows down
 * separate branches, and single rows go on to the task and RFI helpers by event type. Lookups run
 * synchronously through local mappers, the cache and RxJava blocking calls, so these methods hold
 * the calling thread until the data arrives.
 */
package com.ixlebex.android.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.dates.DateConstants;
import com.ixlebex.android.dates.DateTimeHelper;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.MergedEventsView;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.documents.room.entities.DocumentEntity;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.domain.model.UserModel;
import com.ixlebex.android.extensions.models.LegacyRfisKt;
import com.ixlebex.android.features.issues.dmodel.Issue;
import com.ixlebex.android.features.issues.dmodel.IssueList;
import com.ixlebex.android.features.projecthistory.EventRow;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;
import com.ixlebex.android.io.json.Constants.JSON_API;
import com.ixlebex.android.room.entities.EventEntity;

import io.reactivex.schedulers.Schedulers;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import static com.ixlebex.android.dmodel.mapper.query.BasicConjunction.or;
import static com.ixlebex.android.dmodel.mapper.query.BasicSelection.is;
import static com.ixlebex.android.helpers.Utils.fromHtml;

/**
 * Has no fields, so each call builds its own mappers and lookups and keeps nothing between calls.
 */
public class EventTextBuilder {
    /**
     * Returns a title only for annotation, sheet-edit, version and RFI aggregate rows. It returns
     * null for every other type, and also for an RFI row whose RFI is not stored locally.
     */
    public String getSubViewTitle(Context context, EventRow eventRow) {
        if (eventRow.type.equals("new_master_annotation")) {
            return context.getString(R.string.event_annotation_detail_title);
        } else if (eventRow.type.equals("sheets_edited")) {
            return context.getString(R.string.event_sheet_details_detail_title);
        } else if (eventRow.type.equals("version")) {
            return context.getString(R.string.event_new_sheets_detail_title);
        } else if (JSON_API.RFI_AGGREGATE_EVENTS.contains(eventRow.type)) {
            // The RFI case reads the first sub-row, so it expects an aggregate row whose subRows
            // list is non-null and non-empty.
            Rfi rfi = getRfi(context, eventRow.subRows.get(0).model.rfiUid);
            if (rfi != null) {
                return context.getString(R.string.event_rfi_detail_title, rfi.num);
            }
        }
        return null;
    }

    /**
     * A non-null subRows list marks a row built from a group of models. Single rows carry their
     * data in model instead.
     */
    public CharSequence getMainText(Context context, EventRow eventRow) {
        if (eventRow.subRows != null) {
            return getMainTextForAggregateEvents(context, eventRow);
        } else {
            return getMainTextForSingleEvents(context, eventRow);
        }
    }

    private CharSequence getMainTextForAggregateEvents(Context context, EventRow eventRow) {
        if (eventRow.type.equals("new_master_annotation")) {
            Sheet sheet = eventRow.subRows.get(0).model.sheetUids != null
                    ? CacheHelper.getSheet(eventRow.subRows.get(0).model.sheetUids.get(0), context)
                    : null;

            if(sheet != null) {
                // The count passed to every aggregate string is the number of sub-rows, not the
                // number of distinct sheets or fields.
                return fromHtml(context.getString(R.string.event_annotation_aggr, eventRow.subRows.size(), sheet.getName()));
            } else {
                return fromHtml(context.getString(R.string.event_annotation_aggr_updates, eventRow.subRows.size()));
            }
        } else if (eventRow.type.equals("sheets_edited")) {
            return fromHtml(context.getString(R.string.event_sheet_details_aggr, eventRow.subRows.size()));
        } else if (eventRow.type.equals("version")) {
            Sheet sheet = eventRow.subRows.get(0).model.sheetUids != null
                    ? CacheHelper.getSheet(eventRow.subRows.get(0).model.sheetUids.get(0), context)
                    : null;

            if(sheet != null) {
                return fromHtml(context.getString(R.string.event_new_sheets_aggr, eventRow.subRows.size(), sheet.getVersionName()));
            } else {
                return fromHtml(context.getString(R.string.event_new_sheets_aggr_updates, eventRow.subRows.size()));
            }
        } else if (JSON_API.RFI_AGGREGATE_EVENTS.contains(eventRow.type)) {
            Rfi rfi = getRfi(context, eventRow.subRows.get(0).model.rfiUid);
            if (rfi != null) {
                return fromHtml(context.getString(R.string.event_rfi_aggr, eventRow.subRows.size(), rfi.num));
            } else {
                return fromHtml(context.getString(R.string.event_rfi_aggr_updates, eventRow.subRows.size()));
            }
        }

        // Any type with no branch here is shown as its raw type string.
        return eventRow.type;
    }

    private CharSequence getMainTextForSingleEvents(Context context, EventRow eventRow) {
        IxleBexApp.getApp(context).getProjectComponent(eventRow.model.projectUid).userRepository();

        switch (eventRow.type) {
            // The collaborator id is resolved through the project's user repository. Any exception
            // there, including an empty result, is logged and not rethrown.
            case "add_collab":
                try {
                    return blockingGetUserDisplayNameById(context, eventRow.model.projectUid, eventRow.model.collabId, R.string.add_collab);
                } catch (Exception e) {
                    Timber.e("Collaborator with id %s not in the local database.", eventRow.model.collabId);
                }
                // falls through to the rm_collab lookup
            case "rm_collab": {
                // If this lookup also throws, control reaches the RFI helper. That helper has no
                // case for add_collab or rm_collab, so it returns eventRow.type, and the raw type
                // string is shown.
                try {
                    return blockingGetUserDisplayNameById(context, eventRow.model.projectUid, eventRow.model.collabId, R.string.rm_collab);
                } catch (Exception e) {
                    Timber.e("Collaborator with id %s not in the local database.", eventRow.model.collabId);
                }
                return getMainTextForRfiEvent(context, eventRow, getRfi(context, eventRow.model.rfiUid));
            }
            case "new_punch":
            case "punch_other_update":
            case "punch_status_change":
            case "punch_assignees_added":
            case "punch_assignees_removed":
            case "punch_followers_added":
            case "punch_followers_removed":
                // A task that is not in the local table gives null. getMainTextForIssue then picks
                // its generic no-task strings instead of failing.
                Issue issue =
                        new CrudMapper<>(context, Issue.EMPTY).getOne(is("uid", eventRow.model.issueUid));
                return getMainTextForIssue(context, eventRow.model, issue);
            case "sheets_edited":
                List<String> sheetUids = eventRow.model.sheetUids;
                // Only the first sheet uid counts. Multi-sheet models have already been split into
                // single-sheet copies by getEventRowsFromModel.
                Sheet sheet = sheetUids != null
                        ? CacheHelper.getSheet(sheetUids.get(0), context)
                        : null;

                if(sheet != null) {
                    return fromHtml(context.getString(R.string.event_sheets_edited, sheet.getName()));
                } else {
                    return fromHtml(context.getString(R.string.event_sheets_edited_updates));
                }
            case "question":
            case "answer":
            case "assigned_to":
            case "status_id":
            case "locked":
            case "title":
            case "sent_date":
            case "due_date":
            case "created":
            case "references":
                // The RFI is resolved once here for every RFI field-change type. When it is null,
                // the helper picks the matching _updates string that has no RFI number.
                Rfi rfi = getRfi(context, eventRow.model.rfiUid);

                return getMainTextForRfiEvent(context, eventRow, rfi);
            case "version":
                sheetUids = eventRow.model.sheetUids;
                // Unlike the sheets_edited branch, this branch also checks that the list is not
                // empty before it takes the first uid.
                sheet = sheetUids != null && sheetUids.size() > 0
                        ? CacheHelper.getSheet(eventRow.model.sheetUids.get(0), context)
                        : null;

                if(sheet != null) {
                    return fromHtml(context.getString(R.string.event_version_event, sheet.getName(), sheet.getVersionName()));
                } else {
                    return fromHtml(context.getString(R.string.event_version_event_updates));
                }
            case "new_attach":
                // Reads the document on the io scheduler and blocks until the result arrives. An
                // empty result gives "", so an empty docName means the document is not stored
                // locally.
                String docName = IxleBexApp
                        .getApp(context)
                        .getPGDatabase()
                        .getDocumentDao()
                        .getByUid(eventRow.model.attachmentUid)
                        .subscribeOn(Schedulers.io())
                        .map(DocumentEntity::getName)
                        .blockingGet("");
                List<String> sheetUids1 = eventRow.model.sheetUids;
                // Gives four outcomes. With sheet uids, both the document and the sheet must be
                // found for the full sheet text. Without sheet uids, only the document name
                // matters.
                if (sheetUids1 != null && sheetUids1.size() > 0) {
                    Sheet sheetTarget = CacheHelper.getSheet(eventRow.model.sheetUids.get(0), context);

                    if (!docName.isEmpty() && sheetTarget != null) {
                        return fromHtml(context.getString(R.string.new_document_sheet, docName, sheetTarget.getName()));
                    } else {
                        return fromHtml(context.getString(R.string.new_document_sheet_updates));
                    }
                } else if (!docName.isEmpty()) {
                    return fromHtml(context.getString(R.string.new_document, docName));
                } else {
                    return fromHtml(context.getString(R.string.new_document_updates));
                }
            case "field_report_type_create":
            case "field_report_type_update_status_deleted": {
                CrudMapper<User> userRowMapper = new CrudMapper<>(context, User.EMPTY);

                // The creator field is matched against both user_id and email, so either form of
                // identifier resolves the same user row.
                SqlQuery getUser = new SqlQuery().where(or(
                        is("user_id", eventRow.model.createdById),
                        is("email", eventRow.model.createdById)
                ));

                User user = userRowMapper.getOne(getUser);
                // Falls back to the raw createdById value when no local user matches, so a
                // name-like text is always passed to the string.
                String username = user != null ? user.getShortName(context.getResources()) : eventRow.model.createdById;

                // The same lookup serves both types. Only the string resource differs between
                // creation and deletion.
                return fromHtml(context.getString(eventRow.type.equals("field_report_type_create") ? R.string.event_template_created_title : R.string.event_template_deleted_title, username));
            }
            case "issue_list_move":
                // Only the first uid in issueUids is looked up. The four branches below cover each
                // mix of found and missing task and list.
                Issue issue1 = new CrudMapper<>(context, Issue.EMPTY).getOne(SqlQuery.withWhere(is("uid", eventRow.model.issueUids.get(0))));
                IssueList issueList = new CrudMapper<>(context, IssueList.EMPTY).getOne(SqlQuery.withWhere(is("uid", eventRow.model.issueListUid)));
                if(issue1 != null && issueList != null) {
                    return fromHtml(context.getString(R.string.task_list_move, issue1.getTitle(), issue1.getNum(), issueList.name));
                } else if (issue1 != null) {
                    return fromHtml(context.getString(R.string.task_list_move_updates_has_task, issue1.getTitle(), issue1.getNum()));
                } else if (issueList != null){
                    return fromHtml(context.getString(R.string.task_list_move_updates_has_list, issueList.name));
                } else {
                    return fromHtml(context.getString(R.string.task_list_move_updates));
                }
            case "new_master_annotation":
                // The annotation type code is turned into a localized name by getAnnotationString.
                // If the sheet is missing, the generic text is used even when the annotation
                // exists.
                Annotation annotation = CacheHelper.getAnnotation(eventRow.model.annotationUid, context);
                sheetUids = eventRow.model.sheetUids;
                sheet = sheetUids != null ? CacheHelper.getSheet(sheetUids.get(0), context) : null;

                if(sheet != null && annotation != null) {
                    return fromHtml(context.getString(R.string.event_new_published_markup, getAnnotationString(context.getResources(), annotation.type), sheet.getName()));
                } else if(sheet != null) {
                    return fromHtml(context.getString(R.string.event_new_published_markup_updates_sheet, sheet.getName()));
                } else {
                    return fromHtml(context.getString(R.string.event_new_published_markup_updates));
                }
        }
        return eventRow.type;
    }

    /**
     * blockingFirst waits for the first emission. An empty stream or a non-IxleBex user throws,
     * and the caller's catch handles the exception. The result is a user-facing string built from
     * the given resource id.
     */
    private CharSequence blockingGetUserDisplayNameById(Context context, String projectUid, String collabId, int stringId) throws Exception {
        UserModel.IxleBex.User user = (UserModel.IxleBex.User) IxleBexApp.getApp(context).getProjectComponent(projectUid)
                .userRepository().getUser(collabId, projectUid).blockingFirst();
        String formattedName = user.getFormattedName();
        // A blank formatted name, such as one made only of spaces, falls back to the user's email.
        String displayName = formattedName.trim().isEmpty() ? user.getEmail() : formattedName;

        return fromHtml(context.getString(stringId, displayName));
    }

    /**
     * Builds task event text from the merged model. When issue is null, each type uses a no-task
     * variant so the row still has text.
     */
    private CharSequence getMainTextForIssue(Context context, MergedEventsView eventsModel, Issue issue) {

        Resources resources = context.getResources();

        switch (eventsModel.type) {
            case "new_punch":
                if(issue != null) {
                    // A task number of -1 stands for a task without a number, so the text leaves
                    // the number out.
                    if(-1 == issue.getNum()) return fromHtml(context.getString(R.string.event_new_task_no_number, issue.getTitle()));
                    return fromHtml(context.getString(R.string.event_new_task, issue.getTitle(), issue.getNum()));
                }
                return fromHtml(context.getString(R.string.event_new_task_updates));
            case "punch_assignees_added":
                if(issue != null) {
                    // Joins the names with ", ", so a list of "a" and "b" becomes "a, b". The list
                    // size, 2 here, selects the plural form. This plural receives only the names,
                    // while the removed and follower plurals also receive the title and number.
                    String assigneeNames = TextUtils.join(", ", eventsModel.assigneesAdded);
                    return fromHtml(resources.getQuantityString(R.plurals.event_task_assignees_added, eventsModel.assigneesAdded.size(), assigneeNames));
                }
                return fromHtml(context.getString(R.string.event_task_assignees_added_no_task));
            case "punch_other_update":
                if(issue != null) {
                    if(-1 == issue.getNum()) return fromHtml(context.getString(R.string.event_task_other_update_no_number, issue.getTitle()));
                    return fromHtml(context.getString(R.string.event_task_other_update, issue.getTitle(), issue.getNum()));
                }
                return fromHtml(context.getString(R.string.event_task_other_update_updates));
            case "punch_status_change":
                if(issue != null) {
                    if(-1 == issue.getNum()) return fromHtml(context.getString(R.string.event_task_status_change_no_number, issue.getTitle()));
                    return fromHtml(context.getString(R.string.event_task_status_change, issue.getTitle(), issue.getNum()));
                }
                return fromHtml(context.getString(R.string.event_task_status_change_no_task));
            case "punch_assignees_removed":
                if(issue != null) {
                    String assigneesRemovedNames = TextUtils.join(", ", eventsModel.assigneesRemoved);
                    return fromHtml(resources.getQuantityString(R.plurals.event_task_assignees_removed, eventsModel.assigneesRemoved.size(), assigneesRemovedNames, issue.getTitle(), issue.getNum()));
                }
                // The no-task plural still uses the size of the removed list as its quantity, so
                // that list must be non-null even when the task is missing.
                return fromHtml(resources.getQuantityString(R.plurals.event_task_assignees_removed_no_task, eventsModel.assigneesRemoved.size()));
            case "punch_followers_added":
                if(issue != null) {
                    String followersAddedNames = TextUtils.join(", ", eventsModel.followersAdded);
                    return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_added, eventsModel.followersAdded.size(), followersAddedNames, issue.getTitle(), issue.getNum()));
                }
                return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_added_no_task, eventsModel.followersAdded.size()));
            case "punch_followers_removed":
                if(issue != null) {
                    String followersRemovedNames = TextUtils.join(", ", eventsModel.followersRemoved);
                    return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_removed, eventsModel.followersRemoved.size(), followersRemovedNames, issue.getTitle(), issue.getNum()));
                }
                return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_removed_no_task, eventsModel.followersRemoved.size()));
            default:
                // Types that are not task events come back as the model's type string.
                return eventsModel.getType();
        }
    }

    /**
     * Maps each user the repository returns to its formatted name, in the order the users are
     * emitted. When the stream ends without emitting, blockingFirst returns the empty-list
     * default.
     */
    private List<String> blockingGetUserNames(Context context, String projectUid, List<String> uuids) {
        return IxleBexApp.getApp(context).getProjectComponent(projectUid).userRepository().getUsersFromPG(uuids).map(users -> {
            List<String> names = new ArrayList<>();
            for (UserModel user : users) {
                names.add(user.getFormattedName());
            }
            return names;
        }).blockingFirst(Collections.emptyList());
    }

    /**
     * Builds the per-task history titles from stored event entities. The new_punch case reads
     * issue.getNum(), so issue must be non-null for that type.
     */
    public CharSequence getEventTitleForIssue(Context context, EventEntity eventEntity, Issue issue) {
        Resources resources = context.getResources();

        switch (eventEntity.getType()) {
            case "new_punch":
                return fromHtml(resources.getString(R.string.task_history_event_new_task, issue.getNum()));
            case "punch_assignees_added":
                List<String> assigneeUsersAdded = eventEntity.getAssigneeUsersAdded();
                if(assigneeUsersAdded != null) {
                    // Each user list is turned into names by a blocking repository call. A null
                    // list falls back to a text that names nobody.
                    List<String> names = blockingGetUserNames(context, eventEntity.getProjectUid(), assigneeUsersAdded);
                    return fromHtml(resources.getString(R.string.task_history_event_task_assigned, TextUtils.join(", ", names)));
                }
                return fromHtml(resources.getString(R.string.event_task_assignees_added_no_task));
            case "punch_other_update":
                return fromHtml(resources.getString(R.string.task_history_event_task_updated));
            case "punch_status_change":
                // The status string must be a key of statusStringToTranslatedResId, because the
                // Integer from the map is unboxed into an int here.
                int statusStringResource = Issue.statusStringToTranslatedResId.get(eventEntity.getStatus());
                return fromHtml(resources.getString(R.string.task_history_event_task_status_change, resources.getString(statusStringResource)));
            case "punch_assignees_removed":
                List<String> assigneeUsersRemoved = eventEntity.getAssigneeUsersRemoved();
                if(assigneeUsersRemoved != null) {
                    List<String> names = blockingGetUserNames(context, eventEntity.getProjectUid(), assigneeUsersRemoved);
                    return fromHtml(resources.getString(R.string.task_history_event_task_assignee_removed, TextUtils.join(", ", names)));
                }
                // The no-task plural fallbacks use quantity 1, because no list size is known when
                // the list is null.
                return fromHtml(resources.getQuantityString(R.plurals.event_task_assignees_removed_no_task, 1));
            case "punch_followers_added":
                List<String> followerUsersAdded = eventEntity.getFollowerUsersAdded();
                if(followerUsersAdded != null) {
                    List<String> names = blockingGetUserNames(context, eventEntity.getProjectUid(), followerUsersAdded);
                    return fromHtml(resources.getString(R.string.task_history_event_task_followed, TextUtils.join(", ", names)));
                }
                return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_added_no_task, 1));
            case "punch_followers_removed":
                List<String> followerUsersRemoved = eventEntity.getFollowerUsersRemoved();
                if(followerUsersRemoved != null) {
                    List<String> names = blockingGetUserNames(context, eventEntity.getProjectUid(), followerUsersRemoved);
                    return fromHtml(resources.getString(R.string.task_history_event_task_follower_removed, TextUtils.join(", ", names)));
                }
                return fromHtml(resources.getQuantityString(R.plurals.event_task_followers_removed_no_task, 1));
            default:
                return eventEntity.getType();
        }

    }

    /**
     * Builds RFI field-change text. The cases cast newValue and oldValue to the type that each
     * field stores, so the model must carry values of those types.
     */
    private CharSequence getMainTextForRfiEvent(Context context, EventRow eventRow, Rfi rfi) {
        switch (eventRow.type) {
            case "status_id":
                // Loads every RFI label of the project so that the stored status uid can be shown
                // as its label text.
                List<RfiLabel> rfiLabels = new CrudMapper<>(context, RfiLabel.EMPTY)
                        .getAll(SqlQuery.withWhere(is("project_uid", eventRow.model.projectUid)));

                // newValue holds a label uid. When no label uid matches, the uid itself is shown.
                // For example, newValue "u1" with a label whose uid is "u1" and whose text is
                // "open" shows "open" in title case.
                String statusId = (String) eventRow.model.newValue;
                for (RfiLabel rfiLabel : rfiLabels) {
                    if (rfiLabel.uid.equals(eventRow.model.newValue)) {
                        statusId = rfiLabel.label;
                    }
                }

                String status = statusId;

                // A null or empty status is shown as the localized "unnamed" string before
                // title-casing.
                if (TextUtils.isEmpty(statusId)) {
                    status = context.getResources().getString(R.string.unnamed);
                }

                String statusUpper = StringHelper.toTitleCase(status);

                if(rfi != null){
                    return fromHtml(context.getString(R.string.rfi_references_added_status, rfi.num, statusUpper));
                } else {
                    return fromHtml(context.getString(R.string.rfi_references_added_status_updates, statusUpper));
                }
            case "answer":
                if(rfi != null) {
                    return fromHtml(context.getString(R.string.rfi_updated_answer, rfi.num));
                } else {
                    return fromHtml(context.getString(R.string.rfi_updated_answer_updates));
                }
            case "question":
                if(rfi != null) {
                    return fromHtml(context.getString(R.string.rfi_updated_question, rfi.num));
                } else {
                    return fromHtml(context.getString(R.string.rfi_updated_question_updates));
                }
            case "locked":
                // newValue must be a non-null Boolean here, because it is unboxed straight into a
                // primitive.
                boolean locked = (boolean) eventRow.model.newValue;

                if(rfi != null) {

                    if (locked) {
                        return fromHtml(context.getString(R.string.rfi_references_added_locked, rfi.num));
                    } else {
                        return fromHtml(context.getString(R.string.rfi_references_added_unlocked, rfi.num));
                    }
                } else {
                    if (locked) {
                        return fromHtml(context.getString(R.string.rfi_references_added_locked_updates));
                    } else {
                        return fromHtml(context.getString(R.string.rfi_references_added_unlocked_updates));
                    }
                }
            case "title":
                if(rfi != null) {
                    return fromHtml(context.getString(R.string.rfi_updated_title, rfi.num));
                } else {
                    return fromHtml(context.getString(R.string.rfi_updated_title_updates));
                }
            case "sent_date":
                if(rfi != null) {
                    // A null newValue means the date was cleared. Any other value must be a
                    // Calendar, which getFormattedDateFromCalendarEventRow reads.
                    if (eventRow.model.newValue == null) {
                        return fromHtml(context.getString(R.string.rfi_cleared_sent_date, rfi.num));
                    }
                    String date = getFormattedDateFromCalendarEventRow(eventRow);

                    return fromHtml(context.getString(R.string.rfi_updated_sent_date, rfi.num, date));
                } else if (eventRow.model.newValue == null) {
                    return fromHtml(context.getString(R.string.rfi_cleared_sent_date_updates));
                } else {
                    String date = getFormattedDateFromCalendarEventRow(eventRow);
                    return fromHtml(context.getString(R.string.rfi_updated_sent_date_updates, date));
                }
            case "created":
                if(rfi != null) {
                    return fromHtml(context.getString(R.string.rfi_created, rfi.num));
                } else {
                    return fromHtml(context.getString(R.string.rfi_created_updates));
                }
            case "references":
                if(rfi != null) {
                    return fromHtml(context.getString(R.string.rfi_references_added, rfi.num));
                } else {
                    return fromHtml(context.getString(R.string.rfi_references_added_updates));
                }
            case "assigned_to":
                MergedEventsView merged = eventRow.model;
                // Both values must be non-null lists of user ids. The two loops below find ids
                // that appear only in the new list and ids that appear only in the old list. For
                // example, old [a, b] and new [b, c] give assigned [c] and unassigned [a].
                List<String> newAssignedTo = (List<String>) merged.newValue;
                List<String> oldAssignedTo = (List<String>) merged.oldValue;
                List<String> assignedUids = new ArrayList<>();
                List<String> unassignedUids = new ArrayList<>();

                for (String uid : newAssignedTo) {
                    if (!oldAssignedTo.contains(uid)) {
                        assignedUids.add(uid);
                    }
                }

                for (String uid : oldAssignedTo) {
                    if (!newAssignedTo.contains(uid)) {
                        unassignedUids.add(uid);
                    }
                }

                if(rfi != null) {
                    String preMessage = "";
                    String message = "";

                    List<String> assignedTo = new ArrayList<>();

                    // Each uid is resolved by user_id. Uids with no local user are dropped, so
                    // assignedTo can be shorter than assignedUids.
                    for (String uid : assignedUids) {
                        User user = new CrudMapper<>(context, User.EMPTY)
                                .getOne(new SqlQuery().where(is("user_id", uid)));
                        if (user != null) {
                            assignedTo.add(user.email);
                        }
                    }

                    // Chooses a string by count: one, two, three or more. The "more" form shows
                    // the first three emails plus a remainder based on assignedUids. For example,
                    // five assigned uids that all resolve give three emails and 2.
                    if (assignedTo.size() > 0) {
                        if (assignedTo.size() == 1) {
                            preMessage = context.getString(R.string.rfi_updated_assigned, rfi.num, assignedTo.get(0));
                        } else if (assignedTo.size() == 2) {
                            preMessage = context.getString(R.string.rfi_updated_assigned_two, rfi.num, assignedTo.get(0), assignedTo.get(1));
                        } else if (assignedTo.size() == 3) {
                            preMessage = context.getString(R.string.rfi_updated_assigned_three, rfi.num, assignedTo.get(0), assignedTo.get(1), assignedTo.get(2));
                        } else if (assignedTo.size() > 3) {
                            preMessage = context.getString(R.string.rfi_updated_assigned_more, rfi.num, assignedTo.get(0), assignedTo.get(1), assignedTo.get(2), assignedUids.size() - 3);
                        }
                    }

                    List<String> unassignedFrom = new ArrayList<>();

                    for (String uid : unassignedUids) {
                        User user = new CrudMapper<>(context, User.EMPTY)
                                .getOne(new SqlQuery().where(is("user_id", uid)));
                        if (user != null) {
                            unassignedFrom.add(user.email);
                        }
                    }

                    // Unassignments get their own sentence when no one was assigned. Otherwise the
                    // and_ strings are appended to the assignment sentence. If neither list
                    // resolves any user, message stays "" and an empty text is returned.
                    if (unassignedFrom.size() > 0) {
                        if (assignedTo.size() == 0) {
                            if (unassignedFrom.size() == 1) {
                                message = context.getString(R.string.rfi_updated_unassigned, rfi.num, unassignedFrom.get(0));
                            } else if (unassignedFrom.size() == 2) {
                                message = context.getString(R.string.rfi_updated_unassigned_two, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1));
                            } else if (unassignedFrom.size() == 3) {
                                message = context.getString(R.string.rfi_updated_unassigned_three, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1), unassignedFrom.get(2));
                            } else if (unassignedFrom.size() > 3) {
                                message = context.getString(R.string.rfi_updated_unassigned_more, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1), unassignedFrom.get(2), unassignedUids.size() - 3);
                            }
                        } else {
                            if (unassignedFrom.size() == 1) {
                                message = preMessage + context.getString(R.string.and_updated_unassigned, rfi.num, unassignedFrom.get(0));
                            } else if (unassignedFrom.size() == 2) {
                                message = preMessage + context.getString(R.string.and_updated_unassigned_two, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1));
                            } else if (unassignedFrom.size() == 3) {
                                message = preMessage + context.getString(R.string.and_updated_unassigned_three, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1), unassignedFrom.get(2));
                            } else if (unassignedFrom.size() > 3) {
                                message = preMessage + context.getString(R.string.and_updated_unassigned_more, rfi.num, unassignedFrom.get(0), unassignedFrom.get(1), unassignedFrom.get(2), unassignedUids.size() - 3);
                            }
                        }
                    } else {
                        message = preMessage;
                    }

                    return fromHtml(message);
                } else {
                    // Without the RFI, the change is summarized generically, and the assignee diff
                    // above is computed but not used.
                    return fromHtml(context.getString(R.string.rfi_updated_assigned_updates));
                }
            case "due_date":
                if(rfi != null) {
                    if (eventRow.model.newValue == null) {
                        return fromHtml(context.getString(R.string.rfi_cleared_due_date, rfi.num));
                    }
                    String date = getFormattedDateFromCalendarEventRow(eventRow);

                    return fromHtml(context.getString(R.string.rfi_updated_due_date, rfi.num, date));
                } else if (eventRow.model.newValue == null) {
                        return fromHtml(context.getString(R.string.rfi_cleared_due_date_updates));
                } else {
                        String date = getFormattedDateFromCalendarEventRow(eventRow);

                        return fromHtml(context.getString(R.string.rfi_updated_due_date_updates, date));
                }
        }
        return eventRow.type;
    }

    /**
     * newValue must be a Calendar. Its instant is formatted with the shared date format from
     * DateConstants, so the text shows only the fields that format prints.
     */
    private String getFormattedDateFromCalendarEventRow(EventRow eventRow) {
        long date = ((Calendar)eventRow.model.newValue).getTimeInMillis();
        java.text.DateFormat sDatePickerFormat = DateConstants.getDateFormat();
        return  sDatePickerFormat.format(date);
    }

    /**
     * Field report events show the date and the report type name. All other events show the
     * creator and the date.
     */
    public String getSubText(Context context, EventRow eventRow) {
        switch (eventRow.type) {
            case "field_report_type_create":
            case "field_report_type_update_status_deleted":
                return getFieldReportSubText(context, eventRow);
            default:
                return getGenericSubText(context, eventRow);
        }
    }

    private String getFieldReportSubText(Context context, EventRow eventRow) {
        Instant createdAt = eventRow.createdAt;
        DateTimeFormatter dtf = DateTimeHelper.getDefaultDateTimeFormatter(context);
        // The date comes from the row's createdAt, formatted with the app's default date-time
        // formatter for this context.
        return context.getString(R.string.event_subtext_field_reports, dtf.format(createdAt), eventRow.model.fieldReportTypeName);
    }

    private String getGenericSubText(Context context, EventRow eventRow) {
        Instant createdAt = eventRow.createdAt;
        // An aggregate row has a null model, so the first sub-row's model supplies the creator.
        MergedEventsView eventModel = eventRow.model != null ? eventRow.model : eventRow.subRows.get(0).model;

        User user = new CrudMapper<>(context, User.EMPTY)
                .getOne(new SqlQuery().where(or(
                        is("user_id", eventModel.createdById),
                        is("email", eventModel.createdById)
                )));

        DateTimeFormatter dtf = DateTimeHelper.getDefaultDateTimeFormatter(context);
        // When the creator is not a local user, only the formatted time is returned, with no name.
        if(user != null) {
            return context.getString(R.string.event_subtext, user.getShortName(context.getResources()), dtf.format(createdAt));
        } else {
            return dtf.format(createdAt);
        }
    }

    /**
     * Maps annotation type codes to localized names. Unknown codes are returned unchanged, so new
     * types still show some text.
     */
    private String getAnnotationString(Resources resources, String annotationType) {

        switch (annotationType) {
            case "area_rect":
                return resources.getString(R.string.area_measurement);
            case "link":
                return resources.getString(R.string.hyperlink);
            case "rect":
                return resources.getString(R.string.rectangle);
            case "ruler":
                return resources.getString(R.string.linear_measurement);
            case "ruler_freeform":
                return resources.getString(R.string.freeform_measurement);
            case "ruler_pen":
                return resources.getString(R.string.freeform_area_measurement);
            case "x":
                return resources.getString(R.string.cross);
            default:
                return annotationType;
        }
    }

    /**
     * Reports whether the local data holds everything the single-row text needs for its full
     * wording. When events are not merged, getEventRowsFromModel drops models that fail this
     * check, so rows with only the generic _updates wording are not shown.
     */
    private boolean fullTextCanBeDisplayed(Context context, MergedEventsView model) {
        switch (model.type) {
            case "sheets_edited": {
                List<String> sheetUids = model.sheetUids;

                // Checks for an empty list before reading the first uid, so an empty list counts
                // as not displayable instead of throwing.
                return sheetUids != null
                        && sheetUids.size() > 0
                        && CacheHelper.getSheet(model.sheetUids.get(0), context) != null;
            }
            case "status_id":
            case "answer":
            case "question":
            case "locked":
            case "title":
            case "sent_date":
            case "due_date":
            case "created":
            case "references":
            case "assigned_to":
            {
                DbRfi rfi = new CrudMapper<>(context, DbRfi.EMPTY)
                        .getOne(is("uid", model.rfiUid));
                return rfi != null;
            }
            case "new_attach": {
                // Maps a found document to true. blockingGet(false) covers the empty case, so a
                // missing document means not displayable.
                return IxleBexApp.getApp(context)
                        .getPGDatabase()
                        .getDocumentDao()
                        .getByUid(model.attachmentUid)
                        .map(entity -> true)
                        .subscribeOn(Schedulers.io())
                        .blockingGet(false);
            }
            case "new_punch":
            case "punch_other_update":
            case "punch_status_change":
            case "punch_assignees_added":
            case "punch_assignees_removed":
            case "punch_followers_added":
            case "punch_followers_removed": {
                Issue issue = new CrudMapper<>(context, Issue.EMPTY)
                        .getOne(is("uid", model.issueUid));
                return issue != null;
            }
            // These types either have a fallback that shows raw ids or do their own lookups with
            // logging, so they always count as displayable.
            case "field_report_type_create":
            case "field_report_type_update_status_deleted":
            case "add_collab":
            case "rm_collab":
                return true;
            case "issue_list_move": {
                Issue issue1 = new CrudMapper<>(context, Issue.EMPTY).getOne(is("uid", model.issueUids.get(0)));
                IssueList issueList = new CrudMapper<>(context, IssueList.EMPTY).getOne(is("uid", model.issueListUid));
                return issue1 != null && issueList != null;
            }
            case "version": {
                List<String> sheetUids = model.sheetUids;

                return sheetUids != null
                        && sheetUids.size() > 0
                        && CacheHelper.getSheet(model.sheetUids.get(0), context) != null;
            }
            case "new_master_annotation": {
                List<String> sheetUids = model.sheetUids;

                return sheetUids != null
                        && sheetUids.size() > 0
                        && CacheHelper.getSheet(model.sheetUids.get(0), context) != null
                        && CacheHelper.getAnnotation(model.annotationUid, context) != null;
            }
            default:
                // Unknown types count as not displayable, so they are dropped when not merging.
                return false;
        }
    }

    /**
     * Builds the grouping key for getEventRowsFromEventModels. Models with the same key end up in
     * one aggregate row.
     */
    private String getKeyFromModel(Context context, MergedEventsView model, String sheetUid) {
        Sheet sheet;
        if(isAggregateEvent(model, sheetUid)) {
            // When sheetUid is set and named by the model, that sheet counts, matching the copy
            // getEventRowsFromModel keeps. Otherwise only the first sheet uid counts.
            sheet = model.sheetUids != null && model.sheetUids.size() > 0
                    ? CacheHelper.getSheet(sheetUid != null && model.sheetUids.contains(sheetUid) ? sheetUid : model.sheetUids.get(0), context)
                    : null;

            String versionName = sheet != null ? sheet.getVersionName() : "";
            String sheetName = sheet != null ? sheet.getName() : "";
            // RFI aggregate types use the RFI uid in place of the type, so all RFI field changes
            // by one creator on one local day to the same RFI share a key.
            String eventType = JSON_API.RFI_AGGREGATE_EVENTS.contains(model.type) ? model.rfiUid : model.type;
            // The key is built by joining the parts with no separator: creator, day of year, year,
            // type or RFI uid, version name and sheet name. A missing sheet adds empty strings.
            return model.createdById + getDayYear(model.createdAt) + eventType + versionName + sheetName;
        } else if(model.type.equals("punch_other_update")) {
            // Every task other-update by one creator on one local day gets the same key, and the
            // caller keeps only the first such model.
            return model.createdById + getDayYear(model.createdAt) + "punch_other_update";
        }else {
            // Non-aggregate models get a key unique to their uid and id, so they stay single
            // unless the same record appears twice.
            return model.uid + model.getId();
        }
    }

    /**
     * Returns zero or more rows for one model. A model with more than one sheet uid becomes one
     * single-sheet copy per sheet. When sheetUid is given, only the copy for that sheet is kept.
     * The sheetUid filter is not applied to models with one sheet uid or none.
     */
    private List<EventRow> getEventRowsFromModel(Context context, MergedEventsView model, boolean isMergingEvents, String sheetUid) {
        List<EventRow> rows = new ArrayList<>();

        if(model.sheetUids != null && model.sheetUids.size() > 1) {
            for(String key : model.sheetUids) {

                if(sheetUid != null) {
                    if(key.equals(sheetUid)) {
                        MergedEventsView eventsView = new MergedEventsView().copyFrom(model);
                        eventsView.sheetUids = new ArrayList<>();
                        eventsView.sheetUids.add(key);

                        // The condition comes down to keeping the copy when merging, or when its
                        // full text can be shown.
                        if((!isMergingEvents && fullTextCanBeDisplayed(context, eventsView)) || isMergingEvents) {
                            rows.add(new EventRow(this, eventsView));
                        }
                    }
                } else {
                    MergedEventsView eventsView = new MergedEventsView().copyFrom(model);
                    eventsView.sheetUids = new ArrayList<>();
                    eventsView.sheetUids.add(key);

                    if((!isMergingEvents && fullTextCanBeDisplayed(context, eventsView)) || isMergingEvents) {
                        rows.add(new EventRow(this, eventsView));
                    }
                }
            }
        } else {
            if(isMergingEvents || fullTextCanBeDisplayed(context, model)) {
                rows.add(new EventRow(this, model));
            }
        }

        return rows;
    }

    /**
     * Returns rows in the order their keys first appear, because the LinkedHashMap keeps insertion
     * order. A key with an empty row list, such as a model that was filtered out, adds nothing.
     */
    public List<EventRow> getEventRowsFromEventModels(Context context, List<MergedEventsView> models, String sheetUid, boolean isMergingEvents) {

        Map<String, List<EventRow>> eventsByModel = new LinkedHashMap<>();

        for (MergedEventsView model : models) {
            String modelKey = getKeyFromModel(context, model, sheetUid);
            // Rows are built before the duplicate checks, so the lookups inside
            // fullTextCanBeDisplayed run even for models that are later skipped.
            List<EventRow> rows = getEventRowsFromModel(context, model, isMergingEvents, sheetUid);
            if(eventsByModel.containsKey(modelKey)) {
                // A repeat other-update key is skipped, so the group keeps only the rows of the
                // first model seen for that creator and day.
                if(model.type.equals("punch_other_update")) {
                    continue;
                }
                // Skip duplicate "references" events created within the same minute.
                else if (model.type.equals("references")) {
                    boolean mergeRfiDuplicateReference = true;
                    // An existing row blocks the new rows only if it is a references event in the
                    // same minute. Other RFI types under the same RFI key never block.
                    for (EventRow eventRow : eventsByModel.get(modelKey)) {
                        if(eventRow.model.type.equals("references") && sameMinute(eventRow.model.createdAt, model.createdAt)) {
                            mergeRfiDuplicateReference = false;
                            break;
                        }
                        else
                            mergeRfiDuplicateReference = true;
                    }
                    if(mergeRfiDuplicateReference) {
                        eventsByModel.get(modelKey).addAll(rows);
                    }
                }
                else {
                    eventsByModel.get(modelKey).addAll(rows);
                }
            } else {
                eventsByModel.put(modelKey, rows);
            }
        }

        List<EventRow> eventRows = new ArrayList<>();

        for (List<EventRow> modelRows : eventsByModel.values()) {
            // A group with several rows is wrapped as one aggregate row whose subRows are those
            // rows. A single row is added as is.
            if(modelRows.size() > 1) {

                eventRows.add(new EventRow(this, modelRows));
            } else {
                eventRows.addAll(modelRows);
            }
        }

        return eventRows;
    }

    /**
     * Annotation and RFI aggregate types always count as aggregate. Sheet-edit and version events
     * count only when no sheetUid filter is set. Because && binds tighter than ||, each sheetUid
     * check applies only to its own type.
     */
    private boolean isAggregateEvent(MergedEventsView model, String sheetUid) {

        final String type = model.type;

        return (type.equals("new_master_annotation")
                || type.equals("sheets_edited") && sheetUid == null
                || type.equals("version") && sheetUid == null
                || JSON_API.RFI_AGGREGATE_EVENTS.contains(type));
    }

    private String getDayYear(Instant timestamp) {
        // Uses the device's default zone, so two events on either side of local midnight fall on
        // different days and into different groups.
        LocalDateTime dateTime = LocalDateTime.ofInstant(timestamp, ZoneId.systemDefault());
        return Integer.toString(dateTime.getDayOfYear()) + Integer.toString(dateTime.getYear());
    }

    /**
     * Compares year, day of year, hour and the minute-of-hour field, all in the system default zone.
     */
    private boolean sameMinute(Instant timestamp1, Instant timestamp2) {
        LocalDateTime dateTime1 = LocalDateTime.ofInstant(timestamp1, ZoneId.systemDefault());
        LocalDateTime dateTime2 = LocalDateTime.ofInstant(timestamp2, ZoneId.systemDefault());

        // Two times one second apart, such as 10:00:59 and 10:01:00, count as different minutes,
        // because the fields are compared instead of the time span.
        return dateTime1.getYear() == dateTime2.getYear() &&
                dateTime1.getDayOfYear() == dateTime2.getDayOfYear() &&
                dateTime1.getHour() == dateTime2.getHour() &&
                dateTime1.getMinute() == dateTime2.getMinute();
    }

    /**
     * Loads the stored RFI by uid and converts it to the domain model. A missing RFI gives null,
     * and callers use that to choose the generic text.
     */
    private Rfi getRfi(Context context, String rfiUid) {
        DbRfi rfi = new CrudMapper<>(context, DbRfi.EMPTY)
                .getOne(is("uid", rfiUid));

        return rfi == null ? null : LegacyRfisKt.toDomain(rfi);
    }
}
