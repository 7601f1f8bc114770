/*
 * Groups project history events into dated sections for a sectioned recycler list: today,
 * yesterday, the 30 days before today, and earlier. The day boundaries are computed once, in local
 * time, when the adapter is built. setEvents gives each row a sequential id, puts it in a bucket
 * by its creation instant, stages each non-empty bucket as a titled section and then confirms the
 * staged sections. The first header hides its divider and later headers show it.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.EventRowBinding;
import com.ixlebex.android.dmodel.MergedEventsView;
import com.ixlebex.android.features.projecthistory.EventRow;
import com.ixlebex.core.databinding.DialogListHeaderBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@UiThread
public class EventAdapter extends
    SectionRecyclerAdapter<String, EventAdapter.HeaderViewHolder, EventRow, EventAdapter.EventViewHolder> {

  /**
   * Local midnight, in epoch milliseconds, of the day the adapter was created.
   */
  private final long todayStart;
  private final long yesterdayStart;
  /**
   * Midnight 30 days before todayStart, reached by going back one day for yesterday and then 29
   * more. If today is the 31st of a month, this is midnight on the 1st.
   */
  private final long thirtyDaysStart;

  EventAdapter(Context context) {
    super(context);

    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    todayStart = calendar.getTimeInMillis();

    calendar.add(Calendar.DATE, -1);

    yesterdayStart = calendar.getTimeInMillis();

    calendar.add(Calendar.DATE, -29);

    thirtyDaysStart = calendar.getTimeInMillis();
  }

  @Override
  protected long getUniqueHeaderRowId(String headerRow) {
    return getLongId(headerRow);
  }

  @Override
  protected long getUniqueItemRowId(EventRow eventRow, long unused) {
    // A row without its own model falls back to the id of its first sub-row's model, so it needs
    // at least one sub-row.
    if (eventRow.model == null) {
      return eventRow.subRows.get(0).model.getId();
    } else {
      return eventRow.model.getId();
    }
  }

  @Override
  protected HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
    return new HeaderViewHolder(
        getLayoutInflater().inflate(R.layout.dialog_list_header, parent, false));
  }

  @Override
  protected void bindHeaderViewHolder(HeaderViewHolder holder, String headerRow, int position) {
    holder.title.setText(headerRow);
    holder.divider.setVisibility(View.VISIBLE);
  }

  @Override
  protected void bindFirstHeaderViewHolder(HeaderViewHolder holder, String headerRow, int position) {
    holder.title.setText(headerRow);
    holder.divider.setVisibility(View.GONE);
  }

  @Override
  protected EventViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = getLayoutInflater().inflate(R.layout.event_row, parent, false);
    return new EventViewHolder(view);
  }

  @Override
  protected void bindItemViewHolder(EventViewHolder holder, EventRow eventRow, int position) {
    holder.title.setText(eventRow.getMainText(getContext()));
    holder.text.setText(eventRow.getSubText(getContext()));
  }

  public void setEvents(List<EventRow> eventRows) {
    List<EventRow> todayEvents = new ArrayList<>();
    List<EventRow> yesterdayEvents = new ArrayList<>();
    List<EventRow> thirtyDaysEvents = new ArrayList<>();
    List<EventRow> previousEvents = new ArrayList<>();

    int i = 0;
    for (EventRow eventRow : eventRows) {
      if (eventRow.model == null) {
        // A merged row without a model gets one copied from its first sub-row so that the id below
        // can be set; an empty sub-row list would throw here.
        eventRow.model = new MergedEventsView().copyFrom(eventRow.subRows.get(0).model);
      }
      // Ids are reassigned by input position (0, 1, 2, …) on every call, replacing any earlier
      // model id, so row ids follow list order.
      eventRow.model.setId(i);
      i++;
      // Buckets are checked newest first and each lower bound is inclusive. An event exactly at
      // yesterdayStart goes to yesterday, and one exactly at thirtyDaysStart goes to the 30-day
      // bucket.
      if (eventRow.createdAt.toEpochMilli() >= todayStart) {
        todayEvents.add(eventRow);
      } else if (eventRow.createdAt.toEpochMilli() >= yesterdayStart) {
        yesterdayEvents.add(eventRow);
      } else if (eventRow.createdAt.toEpochMilli() >= thirtyDaysStart) {
        thirtyDaysEvents.add(eventRow);
      } else {
        previousEvents.add(eventRow);
      }
    }

    // Empty buckets get no section and therefore no header; sections are staged in the order of
    // these calls.
    if (!todayEvents.isEmpty()) {
      addSectionToStaging(getContext().getString(R.string.project_update_dialog_today), todayEvents);
    }

    if (!yesterdayEvents.isEmpty()) {
      addSectionToStaging(getContext().getString(R.string.project_update_dialog_yesterday),
          yesterdayEvents);
    }

    if (!thirtyDaysEvents.isEmpty()) {
      addSectionToStaging(getContext().getString(R.string.project_update_dialog_last_thirty_days),
          thirtyDaysEvents);
    }

    if (!previousEvents.isEmpty()) {
      addSectionToStaging(getContext().getString(R.string.project_update_dialog_previous),
          previousEvents);
    }

    confirmStagedSections();
  }

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    final View root;
    final TextView title;
    final View divider;

    HeaderViewHolder(@NonNull View itemView) {
      super(itemView);

      DialogListHeaderBinding binding =
          DialogListHeaderBinding.bind(itemView);

      this.root = binding.getRoot();
      this.title = binding.title;
      this.divider = binding.divider.getRoot();
    }
  }

  static class EventViewHolder extends RecyclerView.ViewHolder {

    public final View root;
    final TextView title;
    final TextView text;

    EventViewHolder(@NonNull View itemView) {
      super(itemView);

      EventRowBinding binding =
          EventRowBinding.bind(itemView);

      this.root = binding.getRoot();
      this.title = binding.title;
      this.text = binding.text;
    }
  }
}
