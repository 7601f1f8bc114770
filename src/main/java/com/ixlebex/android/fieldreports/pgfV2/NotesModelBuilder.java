/*
 * Defines the chained setters for a notes row in an Epoxy list: ids, layout, the NotesViewModel it
 * displays, listeners for bind, unbind and visibility, and span size. Each call returns the
 * builder, so setup reads as one chain ending in the implementing model.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface NotesModelBuilder {

    /**
     * All id overloads feed one Epoxy id; the forms with several parts combine them into that
     * value.
     */
    NotesModelBuilder id(long id);

    NotesModelBuilder id(long id1, long id2);

    NotesModelBuilder id(CharSequence key);

    NotesModelBuilder id(CharSequence key, long id);

    NotesModelBuilder id(CharSequence key, CharSequence... otherKeys);

    NotesModelBuilder id(Number... ids);

    NotesModelBuilder layout(int layoutRes);

    NotesModelBuilder notesViewModel(NotesViewModel notesViewModel);

    /**
     * Each listener setter takes callbacks typed to NotesModel_ and its Holder, so the listener
     * receives the concrete model.
     */
    NotesModelBuilder onBind(OnModelBoundListener<NotesModel_, NotesModel.Holder> listener);

    NotesModelBuilder onUnbind(OnModelUnboundListener<NotesModel_, NotesModel.Holder> listener);

    NotesModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<NotesModel_, NotesModel.Holder> listener);

    NotesModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<NotesModel_, NotesModel.Holder> listener);

    NotesModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
