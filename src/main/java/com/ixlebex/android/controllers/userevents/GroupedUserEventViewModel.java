/*
 * Presents several user events from one project as a single notification entry. The Builder first
 * checks the list: it must not be empty, all events must share one project and, for forType, one
 * event type. The Builder then fills in the display id, title, description and launch intent,
 * which the view model's getters only return afterwards. Seen and notified are true only if every
 * event has them, and setting either writes the value to each event. forProject loads the
 * project's name on the io scheduler as the title, while forType takes the title, description and
 * intent from the caller.
 */
package com.ixlebex.android.controllers.userevents;

import android.content.Context;
import android.content.Intent;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.exceptions.CorruptDataException;
import com.ixlebex.android.helpers.Utils;
import com.ixlebex.android.io.json.datetime.DateJson;
import com.ixlebex.android.project.home.ProjectActivity;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Class that implements {@link UserEventViewModel} and presents a group of UserEvents.
 */
public class GroupedUserEventViewModel extends UserEventViewModel {
    public static final String MULTIPLE_UPDATES = "multiple_updates";
    /**
     * The list is never empty once built through the Builder. That is why projectUid reads element
     * 0 and createdAt takes a maximum without a guard.
     */
    private final List<UserEvent> events;
    /**
     * These four fields are set by the Builder right after construction. The private constructor
     * leaves them null, so every usable instance comes from forType or forProject.
     */
    private String displayId;
    private Observable<String> title;
    private Observable<String> description;
    private Intent actionIntent;

    private GroupedUserEventViewModel(Context context, List<UserEvent> events) {
        // The base class gets the empty placeholder event because this view model stands for many
        // events, which are kept in the events list instead.
        super(context, UserEvent.EMPTY);
        this.events = events;
    }

    @Override
    public String displayId() {
        return displayId;
    }

    @Override
    public boolean wasSeen() {
        // A single unseen event makes the whole group count as unseen.
        for (UserEvent userEvent : events) {
            if (!userEvent.getSeen()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setSeen(boolean seen) {
        for (UserEvent userEvent : events) {
            userEvent.saveSeen(getContext(), seen);
        }
    }

    @Override
    public boolean wasNotified() {
        for (UserEvent userEvent : events) {
            if (!(userEvent.wasNotified())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setNotified(boolean notified) {
        for (UserEvent userEvent : events) {
            userEvent.saveNotified(getContext(), notified);
        }
    }

    @Override
    public DateJson createdAt() {
        // Picks the latest creation time using Utils.compare. For example, events created at times
        // 3 and 7 give 7. An empty list would throw NoSuchElementException, but the builders
        // reject empty lists.
        return Collections.max(events, (lhs, rhs) -> Utils.compare(lhs.getCreatedAt(), rhs
                .getCreatedAt())).getCreatedAt();
    }

    @Override
    public Observable<String> title() {
        return title;
    }

    @Override
    public Observable<String> description() {
        return description;
    }

    @Override
    public UserEventViewModel createGroup(List<UserEvent> events) throws UserEventException {
        // Regrouping always builds a project-wide group, whatever the types of the given events.
        return Builder.forProject(getContext(), events);
    }

    @Override
    public Observable<Intent> actionIntent() {
        // Each time the returned Observable emits, the stored Intent gets the "type" extra set to
        // MULTIPLE_UPDATES. Every call hands out that same Intent object.
        return type().map(type -> actionIntent.putExtra("type", type));
    }

    @Override
    public String projectUid() {
        return events.get(0).getProjectUid();
    }

    @Override
    public int userEventCount() {
        return events.size();
    }

    @Override
    public Observable<String> type() {
        return Observable.just(MULTIPLE_UPDATES);
    }

    @Override
    protected List<String> missingFields() {
        return null;
    }

    public static class Builder {
        /**
         * Create a {@link UserEventViewModel} whose UserEvents have the same project and type.
         *
         * @param events      the events to group.
         * @param title       the title for the group.
         * @param description the description for the group.
         * @param actionIntent the action intent for the group.
         * @return {@link GroupedUserEventViewModel}
         * @throws UserEventException if the events are empty, not from the same project or not
         *                            the same type.
         */
        static GroupedUserEventViewModel forType(Context context,
                                                 List<UserEvent> events,
                                                 Observable<String> title,
                                                 Observable<String> description,
                                                 Intent actionIntent
        ) throws
                UserEventException {
            // The checks run before construction, so an invalid list throws UserEventException and
            // no view model is built.
            verifyNotEmptyAndSameProject(events);
            verifySameType(events);

            GroupedUserEventViewModel viewModel = new GroupedUserEventViewModel(context, events);

            // The id joins the project uid and the type by plain concatenation. Groups of
            // different types in one project therefore get different ids, unlike forProject, which
            // uses the project uid alone.
            viewModel.displayId = events.get(0).getProjectUid() + events.get(0).getType();
            viewModel.title = title;
            viewModel.description = description;
            viewModel.actionIntent = actionIntent;

            return viewModel;
        }

        /**
         * Create a {@link UserEventViewModel} whose UserEvents are from the same project and
         * may be of different types.
         *
         * @param events the events to group.
         * @return {@link GroupedUserEventViewModel}
         * @throws UserEventException if the events are empty or not from the same project.
         */
        public static GroupedUserEventViewModel forProject(Context context, List<UserEvent> events)
                throws
                UserEventException {
            verifyNotEmptyAndSameProject(events);

            GroupedUserEventViewModel viewModel = new GroupedUserEventViewModel(context, events);

            viewModel.displayId = events.get(0).getProjectUid();
            viewModel.title = projectGroupTitle(context, events);
            // The description's format argument is the event count; for example, a group of 4
            // events fills the string with 4.
            viewModel.description =
                    Observable.just(context.getString(R.string.notification_description_all_grouped, events.size()));

            // Tapping the group opens the project on the sheets tab. The two nulls and the true
            // are passed through to ProjectActivity as given.
            viewModel.actionIntent = ProjectActivity.getLaunchIntent(context,
                    events.get(0).getProjectUid(),
                    ProjectActivity.Tab.SHEETS,
                    null,
                    null,
                    true
            );

            return viewModel;
        }

        private static void verifyNotEmptyAndSameProject(List<UserEvent> events) throws
                UserEventException {
            if (events.isEmpty()) {
                throw new UserEventException("GroupedUserEventViewModel initialized with no events");
            }

            // The first event's uid is the reference, and every event, the first included, must
            // equal it.
            String projectUid = events.get(0).getProjectUid();
            for (UserEvent event : events) {
                if (!projectUid.equals(event.getProjectUid())) {
                    throw new UserEventException(
                            "GroupedUserEventViewModel initialized with events from "+
                                    "different projects"
                    );
                }
            }
        }

        private static void verifySameType(List<UserEvent> events) throws UserEventException {
            // forType never reaches the empty-list fallback, because it calls
            // verifyNotEmptyAndSameProject first.
            String groupType = events.isEmpty() ? "" : events.get(0).getType();
            for (UserEvent event : events) {
                if (!groupType.equals(event.getType())) {
                    throw new UserEventException("GroupedUserEventViewModel initialized with " +
                            "events of different type"
                    );
                }
            }
        }

        private static Observable<String> projectGroupTitle(Context context, List<UserEvent>
                events) {
            final String projectUid = events.get(0).getProjectUid();

            // The empty-string seed only starts the chain. The database lookup runs on the io
            // scheduler when something subscribes, and the name is delivered on the main thread.
            return Observable.just("")
                    .observeOn(Schedulers.io())
                    .map(ignored -> new CrudMapper<>(context, Project
                            .EMPTY).getOne(BasicSelection.is("uid", projectUid)))
                    .map(project -> {
                        // A missing project is logged as a CorruptDataException and yields an
                        // empty title instead of an error in the stream.
                        if (project != null) {
                            return project.getName();
                        }
                        Timber.e(new CorruptDataException(
                                String.format("Project with UID %s is null",
                                        projectUid
                                )
                        ));
                        return "";
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
