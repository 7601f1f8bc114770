/*
 * Adds tap handling to the event list, calling a listener with a row's EventRow when that row is
 * tapped.
 */
package com.ixlebex.android.adapters;

import android.content.Context;

import com.ixlebex.android.core.interfaces.OnItemClick;
import com.ixlebex.android.features.projecthistory.EventRow;

public class EventHistoryAdapter extends EventAdapter {

  private final OnItemClick<EventRow> clickListener;

  public EventHistoryAdapter(Context context, OnItemClick<EventRow> clickListener) {
    super(context);
    this.clickListener = clickListener;
  }

  @Override
  protected void bindItemViewHolder(EventViewHolder holder, EventRow eventRow, int position) {
    super.bindItemViewHolder(holder, eventRow, position);

    // The listener is set again on every bind, so a recycled row reports the event it currently
    // shows.
    holder.root.setOnClickListener((view) -> clickListener.onClick(eventRow));
  }
}
