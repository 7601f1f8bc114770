/*
 * Extends FormListDueDateHeaderModel with Epoxy's chained setters, four optional lifecycle
 * listeners, and the equality and hashing Epoxy uses both to diff models and to catch changes made
 * after a model is added. Each content setter calls onMutation() before writing through the
 * superclass setter, and the same-named no-argument overloads read the value back through super.
 * addTo() records the model's state, and handlePreBind and handlePostBind compare the current
 * state against that record, so a model must be fully configured before it is added to a
 * controller. Bind, unbind and visibility events are forwarded to whichever listeners are set, and
 * any of them may be null.
 */
package com.ixlebex.android.fieldreports.home.formList;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public class FormListDueDateHeaderModel_ extends FormListDueDateHeaderModel
        implements GeneratedModel<FormListDueDateHeaderModel.Holder>, FormListDueDateHeaderModelBuilder {
    /**
     * Optional callback run after each bind; null means none. Only whether it is set enters
     * equals() and hashCode().
     */
    private OnModelBoundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * All four header values are required up front; the setters below can replace them, but only
     * before the model is added.
     */
    public FormListDueDateHeaderModel_(FormListMobius.DueDateRange dueDateRange, boolean showingList, int count, Function1<? super String, Unit> titleClickListener) {
        super(dueDateRange, showingList, count, titleClickListener);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs first so the model is attached to the controller before its state is
        // recorded for later checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
                              final FormListDueDateHeaderModel.Holder dataBinding,
                              final int position) {
        // Fails if the model's hashCode no longer matches the value recorded in addTo, which
        // catches setter calls made after adding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final FormListDueDateHeaderModel.Holder object, int position) {
        // The listener runs before the second check, so a listener that changes the model during
        // bind is also caught.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public FormListDueDateHeaderModel_ onBind(
            OnModelBoundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelBoundListener) {
        // onMutation() comes before the field write, so a model that has already been added is
        // rejected before it changes.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override
    public void unbind(FormListDueDateHeaderModel.Holder object) {
        // The superclass unbind runs before the listener, so the listener sees the holder after
        // the base cleanup.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public FormListDueDateHeaderModel_ onUnbind(
            OnModelUnboundListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FormListDueDateHeaderModel.Holder object) {
        // The listener is called first, then the superclass handler; visibilityState is passed to
        // both unchanged.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public FormListDueDateHeaderModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, FormListDueDateHeaderModel.Holder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public FormListDueDateHeaderModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<FormListDueDateHeaderModel_, FormListDueDateHeaderModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    /**
     * @return <code>this</code> (for Java method call chaining)
     */
    @Override
    public FormListDueDateHeaderModel_ dueDateRange(FormListMobius.DueDateRange dueDateRange) {
        onMutation();
        // The value is stored through the superclass setter, so this class keeps no copy of its
        // own.
        super.setDueDateRange(dueDateRange);
        return this;
    }

    /**
     * Getter overload sharing the setter's name; it has no side effects and makes no onMutation()
     * call.
     */
    public FormListMobius.DueDateRange dueDateRange() {
        return super.getDueDateRange();
    }

    /**
     * @return <code>this</code> (for Java method call chaining)
     */
    @Override
    public FormListDueDateHeaderModel_ showingList(boolean showingList) {
        onMutation();
        super.setShowingList(showingList);
        return this;
    }

    public boolean showingList() {
        return super.getShowingList();
    }

    /**
     * @return <code>this</code> (for Java method call chaining)
     */
    @Override
    public FormListDueDateHeaderModel_ count(int count) {
        onMutation();
        super.setCount(count);
        return this;
    }

    public int count() {
        return super.getCount();
    }

    /**
     * @return <code>this</code> (for Java method call chaining)
     */
    @Override
    public FormListDueDateHeaderModel_ titleClickListener(
            Function1<? super String, Unit> titleClickListener) {
        onMutation();
        super.setTitleClickListener(titleClickListener);
        return this;
    }

    public Function1<? super String, Unit> titleClickListener() {
        return super.getTitleClickListener();
    }

    @Override
    public FormListDueDateHeaderModel_ id(long id) {
        // Unlike the content setters, the id, layout and span overloads make no onMutation() call
        // here and leave any checks to the superclass.
        super.id(id);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ show() {
        // show() and hide() change visibility through the superclass and return this typed as
        // FormListDueDateHeaderModel_ so chaining keeps the concrete type.
        super.show();
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FormListDueDateHeaderModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected FormListDueDateHeaderModel.Holder createNewHolder(ViewParent parent) {
        // The parent view is not used; a new, empty Holder is returned each time.
        return new FormListDueDateHeaderModel.Holder();
    }

    @Override
    public FormListDueDateHeaderModel_ reset() {
        // Listeners and the flag and count return to null, false and 0 before super.reset();
        // dueDateRange and titleClickListener cannot be null and are kept. No onMutation() call is
        // made here.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        super.setShowingList(false);
        super.setCount(0);
        // super.reset() runs last and clears the base model's own settings after this class's.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof rejects null and every other model type, so a header never equals a different
        // kind of row.
        if (!(o instanceof FormListDueDateHeaderModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FormListDueDateHeaderModel_ that = (FormListDueDateHeaderModel_) o;
        // Listeners are compared only by whether they are set, so two models holding different
        // non-null listeners still count as equal and swapping one listener for another does not
        // by itself make the row differ.
        if ((onModelBoundListener_epoxyGeneratedModel == null) !=
                (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) !=
                (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) !=
                (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // dueDateRange is the only value compared with equals(); two null ranges count as equal.
        if (getDueDateRange() != null ? !getDueDateRange().equals(that.getDueDateRange()) : that.getDueDateRange() != null) {
            return false;
        }
        if (getShowingList() != that.getShowingList()) {
            return false;
        }
        if (getCount() != that.getCount()) {
            return false;
        }
        // The title click listener is likewise compared only by null-ness, matching its term in
        // hashCode().
        if ((getTitleClickListener() == null) != (that.getTitleClickListener() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same values equals() checks, one 31-times step each; two models that differ
        // only by a count of 1 end with hashes 31 apart, since the count term is multiplied by 31
        // once more for the title listener term.
        int result = super.hashCode();
        // Each listener term adds 1 when set and 0 when not, so only presence affects the hash.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getDueDateRange() != null ? getDueDateRange().hashCode() : 0);
        result = 31 * result + (getShowingList() ? 1 : 0);
        result = 31 * result + getCount();
        result = 31 * result + (getTitleClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The listeners and titleClickListener are left out; the superclass string is appended
        // after the closing brace.
        return "FormListDueDateHeaderModel_{" +
                "dueDateRange=" + getDueDateRange() +
                ", showingList=" + getShowingList() +
                ", count=" + getCount() +
                "}" + super.toString();
    }
}
