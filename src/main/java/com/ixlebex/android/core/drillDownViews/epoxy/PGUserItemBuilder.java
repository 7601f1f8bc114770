/*
 * Fluent interface for configuring a PGUserItem_ user row, where every method returns the builder
 * so calls chain. It covers the model id overloads, layout, grid span, and the bind, unbind and
 * visibility listeners. It also sets the row's user, selected and You-badge flags and click
 * handler.
 */
package com.ixlebex.android.core.drillDownViews.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ixlebex.android.domain.model.UserModel;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public interface PGUserItemBuilder {
    PGUserItemBuilder id(long id);

    PGUserItemBuilder id(CharSequence key);

    PGUserItemBuilder id(CharSequence key, long secondaryKey);

    PGUserItemBuilder id(CharSequence key, CharSequence... otherKeys);

    PGUserItemBuilder id(long id1, long id2);

    PGUserItemBuilder id(Number... ids);

    PGUserItemBuilder layout(int layoutRes);

    PGUserItemBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    PGUserItemBuilder onBind(OnModelBoundListener<PGUserItem_, PGUserItem.Holder> listener);

    PGUserItemBuilder onUnbind(OnModelUnboundListener<PGUserItem_, PGUserItem.Holder> listener);

    PGUserItemBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PGUserItem_, PGUserItem.Holder> listener);

    PGUserItemBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PGUserItem_, PGUserItem.Holder> listener);

    // Takes the IxleBex variant of UserModel.
    PGUserItemBuilder user(UserModel.IxleBex user);

    PGUserItemBuilder showSelected(boolean showSelected);

    PGUserItemBuilder showYouBadge(boolean showYouBadge);

    // Raw Function1, so the handler's argument and result types are not checked here.
    PGUserItemBuilder clickHandler(Function1 clickHandler);
}
