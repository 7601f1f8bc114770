/*
 * Represents one row of a project history list and makes it Parcelable. A row is either a single
 * event backed by a MergedEventsView model or a group row built from child rows. Row text comes
 * from an EventTextBuilder, which is handed the row itself. Parcelling writes the child list,
 * model, type and creation time in that order, and the parcel constructor must read them back in
 * the same order.
 */
package com.ixlebex.android.features.projecthistory;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixlebex.android.dmodel.MergedEventsView;
import com.ixlebex.android.helpers.EventTextBuilder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class EventRow implements Parcelable {
    private final EventTextBuilder eventTextBuilder;
    public List<EventRow> subRows;
    public MergedEventsView model;
    public final String type;
    public final Instant createdAt;
    public EventRow(EventTextBuilder eventTextBuilder, MergedEventsView model){
        this.eventTextBuilder = eventTextBuilder;
        this.model = model;
        this.type = model.type;
        this.createdAt = model.createdAt;
    }
    /**
     * Group rows take their type and creation time from the first child. So subRows must be
     * non-empty, and that first child must be a single-event row whose model is set.
     */
    public EventRow(EventTextBuilder eventTextBuilder, List<EventRow> subRows){
        this.eventTextBuilder = eventTextBuilder;
        this.subRows = subRows;
        this.type = subRows.get(0).type;
        this.createdAt = subRows.get(0).model.createdAt;
    }

    private EventRow(Parcel in) {
        // The text builder is not written to the parcel; a new one is created when the row is
        // restored.
        this.eventTextBuilder = new EventTextBuilder();
        // An absent or empty list is read back as null.
        List<EventRow> readSubRows = new ArrayList<>();
        in.readList(readSubRows, EventRow.class.getClassLoader());
        // A group row therefore round-trips as a group, while a single-event row keeps subRows
        // null.
        this.subRows = readSubRows.isEmpty() ? null : readSubRows;
        this.model = in.readParcelable(MergedEventsView.class.getClassLoader());
        this.type = in.readString();
        String createdAtStr = in.readString();
        if(createdAtStr!=null){
            this.createdAt = Instant.parse(createdAtStr);
        } else {
            this.createdAt = null;
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.subRows);
        dest.writeParcelable(this.model, flags);
        dest.writeString(this.type);
        // createdAt must be non-null here. Instant.toString gives the ISO-8601 text that
        // Instant.parse reads back in the parcel constructor.
        dest.writeString(this.createdAt.toString());
    }

    public CharSequence getMainText(Context context){
        return this.eventTextBuilder.getMainText(context, this);
    }

    public CharSequence getSubText(Context context){
        return this.eventTextBuilder.getSubText(context, this);
    }

    public static final Creator<EventRow> CREATOR = new Creator<EventRow>() {
        @Override
        public EventRow createFromParcel(Parcel in) {

            return new EventRow(in);
        }

        @Override
        public EventRow[] newArray(int size) {

            return new EventRow[size];
        }
    };
}
