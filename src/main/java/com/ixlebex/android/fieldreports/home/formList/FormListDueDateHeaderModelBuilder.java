/*
 * Declares the chained setters for a due-date header row in an Epoxy list: its date range, whether
 * its list is shown, an item count and a title click callback, plus Epoxy's id, layout, span and
 * lifecycle listener hooks. FormListDueDateHeaderModel_ implements it and returns itself from each
 * call.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FormListDueDateHeaderModelBuilder {
    FormListDueDateHeaderModelBuilder dueDateRange(FormListMobius.DueDateRange dueDateRange);

    FormListDueDateHeaderModelBuilder showingList(boolean showingList);

    FormListDueDateHeaderModelBuilder count(int count);

    /**
     * The callback takes a String and returns Kotlin Unit; which string it receives is decided
     * where the model binds it.
     */
    FormListDueDateHeaderModelBuilder titleClickListener(
            Function1<? super String, Unit> titleClickListener);

    FormListDueDateHeaderModelBuilder id(long id);

    /**
     * The id overloads key the model by one long, several numbers, two longs, one string, several
     * strings, or a string with a long; Epoxy reduces each form to one model id for diffing.
     */
    FormListDueDateHeaderModelBuilder id(Number... ids);

    FormListDueDateHeaderModelBuilder id(long id1, long id2);

    FormListDueDateHeaderModelBuilder id(CharSequence key);

    FormListDueDateHeaderModelBuilder id(CharSequence key1, CharSequence... keys);

    FormListDueDateHeaderModelBuilder id(CharSequence key, long id);

    FormListDueDateHeaderModelBuilder layout(int layoutRes);

    FormListDueDateHeaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The listener setters are typed to FormListDueDateHeaderModel_ and its Holder, so callbacks
     * get both without casts.
     */
    FormListDueDateHeaderModelBuilder onBind(OnModelBoundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelBound);

    FormListDueDateHeaderModelBuilder onUnbind(OnModelUnboundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelUnbound);

    FormListDueDateHeaderModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityChanged);

    FormListDueDateHeaderModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityStateChanged);
}
