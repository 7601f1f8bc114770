/*
 * Implements the notification_item binding. It maps the layout's views into an array, keeps dirty
 * bits under the instance lock, and redraws the views from the current UserEventViewModel when
 * executeBindings runs. setVm and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them before writing the date text, date colour and unread visibility. With a
 * null model the date text becomes null, a null colour is passed on and the unread indicator is
 * shown.
 */
package com.ixlebex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.controllers.userevents.UserEventViewModel;
import com.ixlebex.android.io.json.datetime.DateJson;

public class NotificationItemBindingImpl extends NotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and description views are found by id and stored at slots 3 and 4. The root
        // takes slot 0, and date and unread take slots 1 and 2, which is why mapBindings is asked
        // for five entries.
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.description, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces that with
     * 0x2 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[1]
            , (com.ixlebex.alloy.widget.AlloyTextView) bindings[4]
            , (com.makeramen.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.date.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unread.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so the views reflect the initially null model even if setVm
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id that setVm reports through notifyPropertyChanged. Any other id is
        // ignored, and false is returned to report it as not set.
        if (3 == variableId) {
            setVm((UserEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable UserEventViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full refresh is not lost when a
            // model arrives before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields of the model are observed, so changes inside it never trigger a rebind. Only
        // setVm or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one synchronized step. A setVm that arrives during
            // the update sets a fresh bit and schedules another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        AlloyTextView.TextColor vmDateTextColor = null;
        DateJson vmCreatedAt = null;
        boolean vmWasSeen = false;
        com.ixlebex.android.controllers.userevents.UserEventViewModel vm = mVm;
        java.lang.String dateandroidTextJStringGetFormattedDateString = null;
        int unreadVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.createdAt
                    vmCreatedAt = vm.createdAt();
                    // read vm.dateTextColor()
                    vmDateTextColor = vm.dateTextColor();
                    // read vm.wasSeen
                    vmWasSeen = vm.wasSeen();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmWasSeen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // createdAt can be null even for a non-null vm, and then the date text is set to
                // null.
                if (vmCreatedAt != null) {
                    // read vm.createdAt.getFormattedDateString()
                    dateandroidTextJStringGetFormattedDateString = vmCreatedAt.getFormattedDateString();
                }


                // read vm.wasSeen() ? View.GONE : View.VISIBLE
                unreadVisibility = ((vmWasSeen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateandroidTextJStringGetFormattedDateString);
            com.ixlebex.android.views.databinding.AlloyTextViewBindingsKt.setAlloyColorByName(this.date, vmDateTextColor);
            // For example, wasSeen true gives GONE and hides the unread marker, while false or a
            // null vm gives VISIBLE.
            this.unread.setVisibility(unreadVisibility);
        }
    }
}
