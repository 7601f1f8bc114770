package com.ixlebex.android.epoxy.models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.helpers.Selectable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Setup interface for SelectableTextModel_ in which every method returns the
 * builder, so the calls chain in one expression. The id overloads, layout and spanSizeOverride
 * mirror the EpoxyModel methods of the same name.
 */
public interface SelectableTextModelBuilder {
    SelectableTextModelBuilder id(CharSequence key);

    SelectableTextModelBuilder id(CharSequence key, long id);

    SelectableTextModelBuilder id(long id);

    SelectableTextModelBuilder id(long id1, long id2);

    SelectableTextModelBuilder id(CharSequence key1, CharSequence... keys);

    SelectableTextModelBuilder id(Number... ids);

    SelectableTextModelBuilder layout(int layoutRes);

    /**
     * text, textColor, clickListener, icon and selectable set the model's own data. The remaining
     * methods attach the optional lifecycle and visibility listeners.
     */
    SelectableTextModelBuilder text(String text);

    SelectableTextModelBuilder textColor(AlloyTextView.TextColor textColor);

    SelectableTextModelBuilder clickListener(Function0<Unit> clickListener);

    SelectableTextModelBuilder icon(SelectableTextModel.Icon icon);

    SelectableTextModelBuilder selectable(Selectable selectable);

    SelectableTextModelBuilder onBind(OnModelBoundListener<SelectableTextModel_, SelectableTextModel.Holder> listener);

    SelectableTextModelBuilder onUnbind(OnModelUnboundListener<SelectableTextModel_, SelectableTextModel.Holder> listener);

    SelectableTextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SelectableTextModel_, SelectableTextModel.Holder> listener);

    SelectableTextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SelectableTextModel_, SelectableTextModel.Holder> listener);

    SelectableTextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
