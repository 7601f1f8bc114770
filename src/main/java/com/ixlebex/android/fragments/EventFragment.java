/*
 * Shows a project's event history, narrowed to one sheet when a sheet uid is given, in a list fed
 * by an Rx query. newInstance puts both uids into the arguments, onCreate reads them back and
 * builds the adapter, and onCreateView binds the layout, sets the parent container's title and
 * subscribes to up to EVENT_LIMIT merged events, which are turned into rows and delivered to the
 * adapter on the main thread. onDestroyView drops the binding and clears the subscriptions, and
 * taps are handed back to the parent container.
 */
package com.ixlebex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.EventHistoryAdapter;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.databinding.FragmentEventBinding;
import com.ixlebex.android.dmodel.dao.MergedEventsViewDao;
import com.ixlebex.android.features.projecthistory.EventRow;
import com.ixlebex.android.helpers.EventTextBuilder;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class EventFragment extends Fragment implements OnItemClick<EventRow> {
    /**
     * Upper bound on events requested from the DAO, passed as a long.
     */
    public static final int EVENT_LIMIT = 1000;

    static final String BUNDLE_PROJECT = "project";
    static final String BUNDLE_SHEET   = "sheet";
    private final EventTextBuilder eventTextBuilder = new EventTextBuilder();
    /**
     * Holds the event query subscription; onDestroyView calls clear rather than dispose, so the
     * same container can take a new subscription when the view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in onCreate, so it outlives a destroyed view, and its item count decides whether a
     * recreated view shows the spinner.
     */
    EventHistoryAdapter adapter;

    private String projectUid;
    private String sheetUid;
    private EventFragmentContainer containerFragment;
    private FragmentEventBinding binding;
    private MergedEventsViewDao mergedEventsViewDao;

    public static EventFragment newInstance(String projectUid, String sheetUid) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_PROJECT, projectUid);
        bundle.putString(BUNDLE_SHEET, sheetUid);

        EventFragment frag = new EventFragment();
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the arguments set by newInstance, since getArguments would otherwise be null; a
        // null sheet uid selects project-wide history.
        projectUid = getArguments().getString(BUNDLE_PROJECT);
        sheetUid = getArguments().getString(BUNDLE_SHEET);
        mergedEventsViewDao = app().getDaoFactory().getMergedEventsViewDao();
        adapter = new EventHistoryAdapter(getActivity(), this);
    }

    public IxleBexApp app() {
        return IxleBexApp.getApp(requireContext());
    }

    private void showProgressSpinner() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressSpinner() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(EventRow event) {
        // A row with no sub-rows or just one links straight to its event, while two or more open a
        // detail list; for example, three sub-rows push the detail view.
        if (event.subRows == null || event.subRows.size() <= 1) {
            containerFragment.linkToEvent(event);
        } else {
            containerFragment.pushDetailView(event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayoutManager llm;
        View rootView = inflater.inflate(R.layout.fragment_event, container, false);
        binding = FragmentEventBinding.bind(rootView);

        // The parent must be an EventFragmentContainer: otherwise containerFragment stays null and
        // the setTitle call below throws.
        Fragment containingFragment = getParentFragment();
        if (containingFragment instanceof EventFragmentContainer) {
            containerFragment = (EventFragmentContainer) containingFragment;
        }

        if (sheetUid == null) {
            containerFragment.setTitle(getString(R.string.project_history));
        } else {
            containerFragment.setTitle(getString(R.string.sheet_history));
        }

        llm = new LinearLayoutManager(getActivity());
        binding.eventList.setLayoutManager(llm);
        binding.eventList.setAdapter(adapter);

        // After a view is recreated the adapter can still hold rows from an earlier load, so the
        // spinner appears only when it is empty.
        if (adapter.getItemCount() == 0) {
            showProgressSpinner();
        }

        // Each emission replaces the adapter's rows; the sheet uid narrows the query when non-null
        // and is also passed to the row builder.
        disposables.add(mergedEventsViewDao.fetchByProjectUidAndMaybeSheetUid(projectUid, sheetUid,
                        (long) EVENT_LIMIT)
                .map(events -> eventTextBuilder.getEventRowsFromEventModels(app(), events, sheetUid, false))
                .observeOn(getUiScheduler())
                .subscribe(eventRows -> {
                    // Runs on the UI scheduler because of observeOn, which the view updates here
                    // require.
                    hideProgressSpinner();
                    adapter.setEvents(eventRows);
                }));

        return rootView;
    }

    /**
     * Public and overridable, so a subclass can deliver results on another scheduler.
     */
    public Scheduler getUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void onDestroyView() {
        // Nulling the binding releases the old view, and clearing the disposables stops the query
        // so its subscriber cannot reach the nulled binding.
        binding = null;
        disposables.clear();
        super.onDestroyView();
    }
}
