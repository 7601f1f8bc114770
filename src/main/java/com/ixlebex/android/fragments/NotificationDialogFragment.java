/*
 * Shows a dialog listing one project's user events and marks that project's unseen events as seen
 * when the dialog is closed. The Done button, a cancel, or a click on an item each close it this
 * way. newInstance stores the project uid in the fragment arguments. It also counts unseen events
 * of valid types on a background worker and reports the count to notification analytics.
 * onCreateDialog reads the arguments and builds the list, adapter and DAO, and onStart depends on
 * all of them. onStart subscribes to the event stream and to adapter clicks, and onStop clears
 * both subscriptions. RxJava 2 types handle the lifecycle subscriptions, while RxJava 1 types
 * handle background work and the click pipeline.
 */
package com.ixlebex.android.fragments;

import static com.ixlebex.android.controllers.userevents.UserEventViewModel.getValidTypes;
import static com.ixlebex.android.dmodel.UserEvent.EMPTY;
import static com.ixlebex.android.dmodel.mapper.query.BasicConjunction.and;
import static com.ixlebex.android.dmodel.mapper.query.BasicSelection.is;
import static com.ixlebex.android.dmodel.mapper.query.BasicSelection.isOneOf;
import static com.ixlebex.android.dmodel.mapper.query.SqlQuery.withWhere;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.NotificationDialogAdapter;
import com.ixlebex.android.analytics.NotificationAnalytics;
import com.ixlebex.android.controllers.userevents.UserEventViewModel;
import com.ixlebex.android.dmodel.UserEvent;
import com.ixlebex.android.dmodel.dao.UserEventDao;
import com.ixlebex.android.dmodel.mapper.CrudMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NotificationDialogFragment extends DialogFragment {

    public static final String TAG = NotificationDialogFragment.class.getSimpleName();
    /**
     * Put as the "source" extra on every intent that onClick launches.
     */
    public static final String SOURCE = "notification_dialog_fragment";

    /**
     * Bundle key that newInstance writes and onCreateDialog reads. Keeping the uid in the
     * arguments rather than a field lets it survive the fragment being recreated by the system.
     */
    private static final String PROJECT_KEY = "project_uid";

    private NotificationDialogAdapter adapter;

    private String projectUid;
    private UserEventDao userEventDao;
    private IxleBexApp app;
    private NotificationAnalytics notificationAnalytics;
    private View emptyView;
    private RecyclerView recyclerView;
    /**
     * Holds only the subscriptions made in onStart. onStop calls clear(), not dispose(), so the
     * same container can take new subscriptions on the next onStart.
     */
    private CompositeDisposable stopDisposables = new CompositeDisposable();

    /**
     * Returns at once with the arguments set. The analytics count below runs on its own, so it is
     * reported when the fragment is created, not when it is shown.
     */
    public static NotificationDialogFragment newInstance(final IxleBexApp app, final String projectUid) {
        final Bundle bundle = new Bundle();
        bundle.putString(PROJECT_KEY, projectUid);

        final NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(bundle);

        // Scheduled on an RxJava 1 IO worker so the database count stays off the caller's thread;
        // nothing waits for it or uses its result except analytics.
        Schedulers.io().createWorker().schedule(() -> {
            final CrudMapper<UserEvent> mapper = new CrudMapper<>(app, EMPTY);
            // Counts rows that match all three conditions: this project, a type in
            // getValidTypes(), and seen = 0. For 5 valid events of which 2 are already seen,
            // actionCenterView receives 3.
            final long count = mapper.count(
                    withWhere(and(
                            is("project_uid", projectUid),
                            isOneOf("type", getValidTypes()),
                            is("seen", 0)
                    )));
            app.getProjectComponent(projectUid)
                    .getAnalytics()
                    .getNotification()
                    .actionCenterView(projectUid, count);
        });

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Inflated with no parent because the dialog builder attaches the view itself through
        // setView.
        final View contentView = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.notification_dialog_fragment,
                        null,
                        false);

        emptyView = contentView.findViewById(R.id.empty_text);
        recyclerView = contentView.findViewById(R.id.recyclerview);
        // Resolved here and not in newInstance because the context and arguments are only
        // available once the fragment is attached.
        app = IxleBexApp.getApp(requireContext());
        projectUid = requireArguments().getString(PROJECT_KEY);
        notificationAnalytics = app.getProjectComponent(projectUid)
                .getAnalytics()
                .getNotification();

        adapter = new NotificationDialogAdapter(
                requireContext(),
                app.getEnvironmentComponent().getPicasso()
        );
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(requireContext(),
                        DividerItemDecoration.VERTICAL)
        );
        recyclerView.setAdapter(adapter);

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // Done marks events as read and then closes the dialog through the builder's default
        // button behaviour.
        builder.setPositiveButton(R.string.done, (dialog, which) ->
            markEventsAsRead(app)
        );
        builder.setView(contentView);

        // Stored for onStart, which must therefore run after this method.
        userEventDao = app.getDaoFactory().getUserEventDao();

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The map step runs before observeOn, so view models are built on whatever thread the DAO
        // stream emits on. Only the subscriber moves to the main thread, where it touches views.
        stopDisposables.add(userEventDao.fetchValidUserEvents(projectUid)
                .map((List<UserEvent> userEvents) -> {
                    final List<UserEventViewModel> viewModels = new ArrayList<>();
                    for (UserEvent event : userEvents) {
                        // requireContext() is called for each event, so this relies on the
                        // fragment being attached while subscribed; the onStart and onStop pairing
                        // keeps the subscription within that span.
                        viewModels.add(UserEventViewModel.Builder.fromEvent(requireContext(), event));
                    }
                    return viewModels;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<UserEventViewModel> viewModels) -> {
                    // An empty list shows the empty text but is still passed to the adapter, so
                    // rows from an earlier emission are removed.
                    emptyView.setVisibility(viewModels.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setData(viewModels);
                }));

        // Clicks reach onClick only between onStart and onStop.
        stopDisposables.add(adapter.getClickObservable().subscribe(this::onClick));
    }

    @Override
    public void onStop() {
        // Disposes both onStart subscriptions before the superclass stops, so no emission touches
        // views after the fragment stops.
        stopDisposables.clear();
        super.onStop();
    }

    /**
     * Sets seen = 1 on every unseen event of the project, whatever its type. This differs from the
     * count in newInstance, which also filters by type. It is fire-and-forget on an IO worker, and
     * projectUid is read when the task runs.
     */
    private void markEventsAsRead(final Context context) {
        Schedulers.io().createWorker().schedule(() -> {
            final ContentValues values = new ContentValues();
            values.put("seen", 1);
            final CrudMapper<UserEvent> mapper = new CrudMapper<>(context, EMPTY);
            mapper.update(withWhere(and(
                    is("project_uid", projectUid),
                    is("seen", 0)
            )), values);
        });
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Covers closing by back press or an outside touch. dismiss() in onClick does not call
        // onCancel, so onClick marks events itself.
        super.onCancel(dialog);
        markEventsAsRead(app);
    }

    private void onClick(final UserEventViewModel item) {

        // zip emits only after the activity, the item's intent and its type have each emitted, and
        // take(1) keeps only the first combination. getActivity() may be null here, which is why
        // the lambda checks it.
        Observable.zip(Observable.just(getActivity()), item.actionIntent(), item.type(),
                (activity, intent, type) -> {
                    if (activity != null && intent != null) {
                        intent.putExtra("source", SOURCE);
                        activity.startActivity(intent);
                    }

                    // Recorded even when no activity was started because the activity or intent
                    // was null.
                    notificationAnalytics.actionCenterEventClick(item.projectUid(), type);
                    return true;
                }).take(1).subscribe();

        // Runs right after subscribing, without waiting for the zip to emit.
        markEventsAsRead(app);
        this.dismiss();
    }
}
