/*
 * Turns a stored UserEvent into display values for an event list and picks the concrete view model
 * by event type. Builder.fromEvent looks the event's type string up in a static table of
 * constructors and builds that subclass. It then logs, without failing, any fields the subclass
 * reports missing. The base class holds the event, the Context and a project repository, answers
 * seen, notified and date colour from the event, and loads the title as the project's name.
 * Subclasses supply the type, description, action intent, count, project UID, grouping and
 * missing-field list.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.domain.model.ProjectModel;
import com.ixlebex.android.exceptions.CorruptDataException;
import com.ixlebex.android.io.json.datetime.DateJson;
import com.ixlebex.android.repository.PGProjectRepository;
import com.ixlebex.pgfoundation.utility.Optional;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class UserEventViewModel {

    public static final String USER_EVENT_TYPE = "type";

    private final UserEvent userEvent;
    private final Context context;
    /**
     * Used only by title(); each view model builds its own repository from the application object
     * reached through the Context.
     */
    private final PGProjectRepository projectRepository;

    protected UserEventViewModel(Context context, UserEvent userEvent) {

        this.userEvent = userEvent;
        this.context = context;
        this.projectRepository = new PGProjectRepository(IxleBexApp.getApp(context));
    }

    public abstract Observable<String> type();

    public abstract Observable<String> description();

    public abstract Observable<Intent> actionIntent();

    public abstract int userEventCount();

    public abstract String projectUid();

    /**
     * Builds one view model standing for several events; subclasses may refuse the list with
     * UserEventException.
     */
    public abstract UserEventViewModel createGroup(List<UserEvent> userEvents) throws UserEventException;

    public String displayId() {
        return userEvent.getUid();
    }

    public boolean wasSeen() {
        return userEvent.getSeen();
    }

    /**
     * Follows wasSeen(): an unseen event gets Primary, a seen one Secondary.
     */
    public AlloyTextView.TextColor dateTextColor() {
        return wasSeen() ? AlloyTextView.TextColor.Secondary : AlloyTextView.TextColor.Primary;
    }

    public void setSeen(boolean seen) {
        userEvent.saveSeen(context, seen);
    }

    public boolean wasNotified() {
        return userEvent.wasNotified();
    }

    public void setNotified(boolean notified) {
        userEvent.saveNotified(context, notified);
    }

    public DateJson createdAt() {
        return getUserEvent().getCreatedAt();
    }

    /**
     * The thumbnail is read when this method is called, not when the Observable is subscribed.
     */
    public Observable<String> userAvatar() {
        return Observable.just(userEvent.getEventData().actorThumbnail);
    }

    /**
     * Emits the event's project name once. The repository result is converted to an RxJava 1
     * Single and unwrapped from Optional, then mapped to the name on the io scheduler and
     * delivered on the Android main thread.
     */
    public Observable<String> title() {
        return RxJavaInterop.toV1Single(projectRepository.getProjectWithUid(getUserEvent().getProjectUid())
                .map(maybeProjectModel -> {
                    if (maybeProjectModel instanceof Optional.Some) {
                        return ((Optional.Some<ProjectModel>) maybeProjectModel).getItem();
                    } else {
                        // An empty Optional ends the stream with this error instead of a title.
                        throw new IllegalStateException("Expected Project not in the database: " + getUserEvent().getProjectUid());
                    }}))
            .toObservable()
            .observeOn(Schedulers.io())
            .map(projectModel -> {
                // A Some holding null is logged as corrupt data and yields an empty title rather
                // than an error.
                if (projectModel != null) {
                    return projectModel.getName();
                } else {
                    Timber.e(new CorruptDataException(String.format("Project with UID %s is null", getUserEvent().getProjectUid())));
                    return "";
                }})
            .observeOn(AndroidSchedulers.mainThread());
    }

    UserEvent getUserEvent() {
        return userEvent;
    }

    public Context getContext() {
        return context;
    }

    public static Set<String> getValidTypes() {
        return Builder.getValidTypes();
    }

    /**
     * Null and an empty list both mean no field is missing.
     */
    protected abstract List<String> missingFields();

    public static class Builder {


        /**
         * Maps each event type string to a constructor reference taking (Context, UserEvent); both
         * stamp types share IssueSheetAssociationViewModel. The table is filled once in the static
         * block.
         */
        private static final Hashtable<String, Func2<Context, UserEvent, UserEventViewModel>> typeToVm = new Hashtable<>();

        static {
            typeToVm.put("issue_assigned",            IssueAssignedViewModel::new);
            typeToVm.put("issue_followed",            IssueFollowedViewModel::new);
            typeToVm.put("issue_status_changed", IssueStatusChangedViewModel::new);
            typeToVm.put("added_stamp_to_task", IssueSheetAssociationViewModel::new);
            typeToVm.put("removed_stamp_from_task", IssueSheetAssociationViewModel::new);
            typeToVm.put("upload_group_published", UploadGroupPublishedViewModel::new);
            typeToVm.put("mention_created",          MentionCreatedViewModel::new);
            typeToVm.put("issue_comment_created",      IssueCommentViewModel::new);
            typeToVm.put("removed_from_project_group",      LeaveProjectGroupViewModel::new);
            typeToVm.put("added_to_project_group",      JoinProjectGroupViewModel::new);
        }

        public static boolean isSupported(String type) {
            return typeToVm.containsKey(type);
        }
        /**
         * Refuses events without event data; the event's type must be a key of typeToVm, which
         * isSupported reports. Missing fields reported by the new view model are only logged, so a
         * partly filled event still yields a view model.
         */
        public static UserEventViewModel fromEvent(Context context, UserEvent event) throws UserEventException {

            if (event.eventData() == null) {
                throw new UserEventException(String.format("No EventDataJson %s", event.getType()));
            }

            final UserEventViewModel vm = typeToVm.get(event.getType()).call(context, event);

            // Check for any fields that are not set in the user event
            final List<String> missingFields = vm.missingFields();
            if (missingFields != null && !missingFields.isEmpty()) {
                Timber.e(new UserEventMissingFieldsException(vm.getUserEvent(), missingFields));
            }
            return vm;
        }

        /**
         * Returns the Hashtable's own key view, not a copy.
         */
        static Set<String> getValidTypes() {
            return typeToVm.keySet();
        }
    }
}
