/*
 * Declares the chained setters for a date row in an Epoxy list: ids, layout, the
 * DateValueViewModel it shows, bind, unbind and visibility listeners, and span size. Each method
 * returns the builder so calls can be chained, and DateValueModel_ is the class that implements
 * it.
 */
package com.ixlebex.android.fieldreports.pgfV2;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface DateValueModelBuilder {

    /**
     * The id overloads all set the model's single Epoxy id; the forms with several parts combine
     * those parts into that one value.
     */
    DateValueModelBuilder id(long id);

    DateValueModelBuilder id(long id1, long id2);

    DateValueModelBuilder id(CharSequence key);

    DateValueModelBuilder id(CharSequence key, long id);

    DateValueModelBuilder id(CharSequence key, CharSequence... otherKeys);

    DateValueModelBuilder id(Number... ids);

    DateValueModelBuilder layout(int layoutRes);

    DateValueModelBuilder dateValueViewModel(DateValueViewModel dateValueViewModel);

    DateValueModelBuilder onBind(OnModelBoundListener<DateValueModel_, DateValueModel.Holder> listener);

    DateValueModelBuilder onUnbind(OnModelUnboundListener<DateValueModel_, DateValueModel.Holder> listener);

    DateValueModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DateValueModel_, DateValueModel.Holder> listener);

    DateValueModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<DateValueModel_, DateValueModel.Holder> listener);

    DateValueModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
