package com.ixlebex.android.core.drillDownViews.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;



/**
 * Setup interface for UserItemHeader_ in which every method returns the
 * builder, so the calls chain in one expression. The id overloads, layout and spanSizeOverride
 * mirror the EpoxyModel methods of the same name.
 */
public interface UserItemHeaderBuilder {
    UserItemHeaderBuilder id(CharSequence key);

    UserItemHeaderBuilder id(CharSequence key, long id);

    UserItemHeaderBuilder id(long id);

    UserItemHeaderBuilder id(long id1, long id2);

    UserItemHeaderBuilder id(CharSequence key1, CharSequence... keys);

    UserItemHeaderBuilder id(Number... ids);

    UserItemHeaderBuilder layout(int layoutRes);

    /**
     * title set the model's own data. The remaining methods attach the optional lifecycle and
     * visibility listeners.
     */
    UserItemHeaderBuilder title(String title);

    UserItemHeaderBuilder onBind(OnModelBoundListener<UserItemHeader_, UserItemHeader.Holder> listener);

    UserItemHeaderBuilder onUnbind(OnModelUnboundListener<UserItemHeader_, UserItemHeader.Holder> listener);

    UserItemHeaderBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<UserItemHeader_, UserItemHeader.Holder> listener);

    UserItemHeaderBuilder onVisibilityChanged(OnModelVisibilityChangedListener<UserItemHeader_, UserItemHeader.Holder> listener);

    UserItemHeaderBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
