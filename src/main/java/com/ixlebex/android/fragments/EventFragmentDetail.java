/*
 * Lists the sub-rows of one grouped event row, passed in as a Parcelable argument, in a single
 * section with no header, and sets the parent container's title from that row. Tapping a sub-row
 * asks the parent container to link to that event.
 */
package com.ixlebex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.EventHistoryAdapter;
import com.ixlebex.android.adapters.SectionRecyclerAdapter;
import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.features.projecthistory.EventRow;
import com.ixlebex.android.helpers.EventTextBuilder;

public class EventFragmentDetail extends Fragment implements OnItemClick<EventRow> {
    public static final String TAG = "EventFragmentDetail";

    private final EventTextBuilder eventTextBuilder;

    {
        eventTextBuilder = new EventTextBuilder();
    }

    private static final String EVENT_DATA_KEY = "eventdatakey";

    public static EventFragmentDetail newInstance(EventRow event) {
        EventFragmentDetail eventsFragment = new EventFragmentDetail();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EVENT_DATA_KEY, event);
        eventsFragment.setArguments(bundle);
        return eventsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventRow mainEvent = getArguments().getParcelable(EVENT_DATA_KEY);

        SectionRecyclerAdapter adapter = new EventHistoryAdapter(getActivity(), this);

        // Use the event's id as its position in the list.
        int i = 0;
        // Ids are assigned from 0 upward each time the view is built; for example, three sub-rows
        // get ids 0, 1 and 2.
        for (EventRow event : mainEvent.subRows) {
            event.model.setId(i++);
        }
        // A null header puts every sub-row into one section, and the staged section is applied by
        // the confirm call that follows.
        adapter.addSectionToStaging(null, mainEvent.subRows);
        adapter.confirmStagedSections();

        // Inflated without a parent view, so the layout's root parameters are not resolved against
        // a container.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_event, null);
        LinearLayoutManager llm;
        RecyclerView eventList = (RecyclerView) rootView.findViewById(R.id.event_list);
        llm = new LinearLayoutManager(getActivity());
        eventList.setLayoutManager(llm);
        eventList.setAdapter(adapter);
        Fragment containingFragment = getParentFragment();

        // The type check before the cast means a different host only misses the title here.
        if (containingFragment instanceof EventFragmentContainer) {
            EventFragmentContainer containerParent = (EventFragmentContainer) containingFragment;
            containerParent.setTitle(eventTextBuilder.getSubViewTitle(getActivity(), mainEvent));
        }
        return rootView;
    }

    @Override
    public void onClick(EventRow event) {
        // This cast is unchecked, so the parent must be an EventFragmentContainer or a
        // ClassCastException is thrown on click.
        EventFragmentContainer containerFragment = (EventFragmentContainer) getParentFragment();
        containerFragment.linkToEvent(event);
    }
}
