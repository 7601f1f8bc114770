/*
 * Builds notification content for a mention by loading the comment it came from. That comment may
 * be attached to a sheet, the project, an RFI or a punch item, and the text and link depend on
 * which. The constructor creates one shared comment stream, and description, type and actionIntent
 * each map it, so all three work from the same comment. When the comment is missing or its target
 * row is not found, the text falls back to payload fields alone. Grouped mentions open the
 * project's SHEETS tab.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.comments.CommentExtensionsKt;
import com.ixlebex.android.comments.LegacyComment;
import com.ixlebex.android.comments.ProjectCommentActivity;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.features.issues.detail.IssueDetailActivity;
import com.ixlebex.android.features.issues.dmodel.Issue;
import com.ixlebex.android.features.rfi.RfiDetailActivity;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.io.json.userevents.MentionCreatedEventDataJson;
import com.ixlebex.android.project.home.ProjectActivity;
import com.ixlebex.pgfoundation.CommentUid;
import com.ixlebex.pgfoundation.PGFoundationContextKt;
import com.ixlebex.pgfoundation.ProjectUid;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MentionCreatedViewModel extends UserEventViewModel {

    /**
     * Values written into the intent's "type" extra and emitted by type(), one per kind of
     * commented object.
     */
    public static final String TYPE_PROJECT_COMMENT = "project_comment_mention";
    public static final String TYPE_SHEET_COMMENT = "sheet_comment_mention";
    public static final String TYPE_RFI_COMMENT = "rfi_comment_mention";
    public static final String TYPE_ISSUE_COMMENT = "issue_comment_mention";

    /**
     * Emits the LegacyComment for the payload's mentionedFromId, or null when the repository
     * returns none.
     */
    private final Observable<LegacyComment> commentObservable;
    private final MentionCreatedEventDataJson eventData;

    public MentionCreatedViewModel(Context context, UserEvent userEvent) {
        super(context, userEvent);
        eventData = (MentionCreatedEventDataJson) getUserEvent().getEventData();
        // Must run after eventData is assigned, because the lookup reads
        // eventData.mentionedFromId.
        commentObservable = initFoundation(context);
    }

    /**
     * The repository call inside just runs immediately, on the calling thread, when this method is
     * invoked. subscribeOn then moves the conversion to LegacyComment and the emission to the io
     * scheduler. replay(1).refCount() lets overlapping subscribers share one upstream subscription
     * and receive the last comment instead of each starting its own.
     */
    private Observable<LegacyComment> initFoundation(Context context) {
        return Observable.just(PGFoundationContextKt.projectContext(IxleBexApp.getApp(context).getPgFoundationContext(), new ProjectUid(getUserEvent().projectUid()))
                .getObjectRepository()
                .getCommentRepository()
                .forUid(new CommentUid(eventData.mentionedFromId))
                .maybe()
        ).map(opt -> opt == null ? null : CommentExtensionsKt.toLegacy(opt))
                .subscribeOn(Schedulers.io())
                .replay(1)
                .refCount();
    }

    @Override
    public Observable<String> description() {
        // Each target branch looks up its row by the comment's dest uid through CrudMapper. A null
        // row falls back to defaultDescription.
        return commentObservable.map(model -> {
            // With no comment found, the text is built from the payload alone.
            if (model == null) {
                return defaultDescription();
            }
            // Example: an "rfi" comment whose dest exists in the RFI table formats actor, RFI
            // number and comment text. A dest that is not found gives the generic text instead.
            switch (model.getType()) {
                case "sheet": {
                    Sheet sheet = new CrudMapper<>(getContext(), Sheet.EMPTY).getByPrimary(model.getDest());
                    if (sheet == null) {
                        return defaultDescription();
                    }
                    return getContext().getString(
                            R.string.notification_description_mention_created_sheet,
                            eventData.actorDisplayName,
                            sheet.getName(),
                            model.getText()
                    );
                }
                // Project comments need no lookup, since the project itself is the target.
                case "project":
                    return getContext().getString(
                            R.string.notification_description_mention_created_project,
                            eventData.actorDisplayName,
                            model.getText()
                    );
                case "rfi": {
                    DbRfi rfi = new CrudMapper<>(getContext(), DbRfi.EMPTY).getByPrimary(model.getDest());
                    if (rfi == null) {
                        return defaultDescription();
                    }
                    return getContext().getString(
                            R.string.notification_description_mention_created_rfi,
                            eventData.actorDisplayName,
                            rfi.getNum(),
                            model.getText()
                    );
                }
                // Comments of type "punch" target an Issue, and the message adds its title and
                // number before the comment text.
                case "punch": {
                    Issue task = new CrudMapper<>(getContext(), Issue.EMPTY).getByPrimary(model.getDest());
                    if (task == null) {
                        return defaultDescription();
                    }
                    return getContext().getString(
                            R.string.notification_description_mention_created_task,
                            eventData.actorDisplayName,
                            task.getTitle(),
                            task.getNum(),
                            model.getText()
                    );
                }
                default:
                    return defaultDescription();
            }
        });
    }

    /**
     * Reads only payload fields (actor, mentionedFromType, mentionText), so it works when the
     * comment or its target is unavailable.
     */
    private String defaultDescription() {
        return getContext().getString(
                R.string.notification_description_mention_created_generic,
                eventData.actorDisplayName,
                eventData.mentionedFromType,
                eventData.mentionText);
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> userEvents) throws UserEventException {
        // The group description formats only the number of mentions, e.g. 2 events give the group
        // string with 2.
        return GroupedUserEventViewModel.Builder.forType(getContext(),
                userEvents,
                title(),
                Observable.just(getContext().getString(R.string.notification_group_description_mention_created,
                        userEvents.size())),
                ProjectActivity.getLaunchIntent(getContext(),
                        getUserEvent().getProjectUid(),
                        ProjectActivity.Tab.SHEETS,
                        null,
                        null,
                        true));
    }

    @Override
    public Observable<Intent> actionIntent() {

        // Only mentions from comments get a link. Any other mentionedFromType is logged and the
        // method returns null itself rather than an Observable.
        if (eventData.mentionedFromType.equals("comment")) {
            return commentObservable.map(model -> {
                if (model == null) {
                    // If the comment is not found, the intent opens the project's SHEETS tab, with
                    // no "type" extra.
                    return ProjectActivity.getLaunchIntent(getContext(),
                            getUserEvent().getProjectUid(),
                            ProjectActivity.Tab.SHEETS,
                            null,
                            null,
                            true);
                }
                switch (model.getType()) {
                    case "sheet": {
                        // Uses the app's sheet intent builder to open the commented sheet with its
                        // comments shown.
                        Intent intent = IxleBexApp.getApp(getContext()).getSheetIntentBuilder()
                                .sheetUid(model.getDest())
                                .showComments(true)
                                .build(getContext());
                        intent.putExtra("type", TYPE_SHEET_COMMENT);
                        return intent;
                    }
                    case "project": {
                        Intent intent = ProjectCommentActivity.getLaunchIntent(getContext(), model.getProjectUid());
                        intent.putExtra("type", TYPE_PROJECT_COMMENT);
                        return intent;
                    }
                    case "rfi": {
                        // For RFI and issue targets the project uid comes from the comment, not
                        // from the event.
                        Intent intent = RfiDetailActivity.getLaunchIntent(getContext(), model.getProjectUid(), model.getDest(), true);
                        intent.putExtra("type", TYPE_RFI_COMMENT);
                        return intent;
                    }
                    case "punch": {
                        Intent intent = IssueDetailActivity.getLaunchIntent(getContext(), model.getProjectUid(), model.getDest(), null, null, true);
                        intent.putExtra("type", TYPE_ISSUE_COMMENT);
                        return intent;
                    }
                    default:
                        // An unknown comment type is logged, and the stream emits a null Intent.
                        Timber.e(new IllegalStateException(String.format("Unknown comment type %s", model.getType())));
                        return null;
                }
            });
        } else {
            Timber.e(new IllegalStateException(String.format("Unknown mentionedFromType %s", eventData.mentionedFromType)));
        }

        return null;
    }

    @Override
    public String projectUid() {
        return getUserEvent().getProjectUid();
    }

    @Override
    public Observable<String> type() {
        // For the four known types it emits the same constant that the matching actionIntent
        // branch stores in "type". A missing comment or an unknown type gives an empty string.
        return commentObservable.map(model -> {
            if (model == null) {
                return "";
            }
            switch (model.getType()) {
                case "sheet":
                    return TYPE_SHEET_COMMENT;
                case "punch":
                    return TYPE_ISSUE_COMMENT;
                case "rfi":
                    return TYPE_RFI_COMMENT;
                case "project":
                    return TYPE_PROJECT_COMMENT;
                default:
                    return "";
            }
        });
    }

    @Override
    protected List<String> missingFields() {
        // Checks the three payload fields that defaultDescription and actionIntent read, treating
        // null or "" as missing.
        List<String> missingFields = new ArrayList<>();
        if (TextUtils.isEmpty(eventData.actorDisplayName)) {
            missingFields.add("actorDisplayName");
        }
        if (TextUtils.isEmpty(eventData.mentionedFromType)) {
            missingFields.add("mentionedFromType");
        }
        if (TextUtils.isEmpty(eventData.mentionText)) {
            missingFields.add("mentionText");
        }

        return missingFields;
    }

    @Override
    public int userEventCount() {
        // One wrapped event.
        return 1;
    }
}
