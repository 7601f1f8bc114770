/*
 * Keeps one RadioButton, the layout root, in step with a PgfBooleanishButtonViewModel. Every
 * change is recorded as a bit in mDirtyFlags: setVm sets 0x8, each observed field
 * (isEditableField, isSelected, textColor) sets its own bit through onFieldChange, and
 * invalidateAll sets 0x10. requestRebind then schedules executeBindings. executeBindings takes and
 * clears the flags under the lock, then re-reads and applies only the groups of attributes whose
 * masks match. updateRegistration links each observable to a local slot from 0 to 2, which is how
 * later value changes come back through onFieldChange.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.R;
import com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonViewModel;

public class PgfBooleanishChoiceButtonBindingImpl extends PgfBooleanishChoiceButtonBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.RadioButton mboundView0;
  private OnClickListenerImpl mVmOnClickAndroidViewViewOnClickListener;

  public PgfBooleanishChoiceButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the single tagged view into bindings[0]; no included layouts or id-only
    // views are declared, so both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PgfBooleanishChoiceButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots this binding registers, matching the slot ids 0 to 2
    // used in onFieldChange.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (android.widget.RadioButton) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later bind call on the same view can find it.
    setRootTag(root);
    // Ensures the first executeBindings pass applies every attribute.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone forces a full refresh, because each group mask in executeBindings (0x19,
        // 0x1a, 0x18, 0x1c) contains it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a change has not yet been pushed to the view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the id of the "vm" variable
    if (3 == variableId) {
      setVm((com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonViewModel) variable);
    }
    else {
      // Unknown ids return false so the caller can tell that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonViewModel Vm) {
    // The model is stored before the flag is raised so that the next pass reads it. 0x8 is in
    // every group mask, so a new model refreshes all attributes; notifyPropertyChanged(3) tells
    // observers of the vm property.
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. Returning true marks the binding dirty
    // so a rebind is scheduled; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVmIsEditableField((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeVmIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeVmTextColor((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsEditableField(androidx.databinding.ObservableBoolean VmIsEditableField, int fieldId) {
    // Observable primitives report a value change with fieldId 0; any other id is ignored and
    // causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmIsSelected(androidx.databinding.ObservableBoolean VmIsSelected, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmTextColor(androidx.databinding.ObservableInt VmTextColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copy and clear happen together under the lock, so a change that arrives while bindings
        // run sets fresh bits for another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int vmTextColorGet = 0;
    com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonViewModel vm = mVm;
    boolean vmIsEditableFieldGet = false;
    boolean vmIsSelectedGet = false;
    int vmGetLabel = 0;
    int colorFromResourceInt = 0;
    android.graphics.drawable.Drawable boolText = null;
    androidx.databinding.ObservableInt vmTextColor = null;
    androidx.databinding.ObservableBoolean vmIsEditableField = null;
    androidx.databinding.ObservableBoolean vmIsSelected = null;
    OnClickListenerImpl vmOnClickAndroidViewViewOnClickListener = null;

    // 0x1f spans all input bits; every apply mask below lies within it, so a pass with none of
    // these bits set reads and changes nothing.
    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 is isEditableField, vm or full invalidate; editability drives the enabled state,
        // the background and the click listener.
        if ((dirtyFlags & 0x19L) != 0) {
            if (vm != null) {
                if (mVmOnClickAndroidViewViewOnClickListener == null) {
                    mVmOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One listener object is reused across models; setValue only swaps the model it
                // forwards clicks to.
                vmOnClickAndroidViewViewOnClickListener = mVmOnClickAndroidViewViewOnClickListener.setValue(vm);
                // read vm.isEditableField()
                vmIsEditableField = vm.isEditableField();
            }
            // When vm is null this registers null, which drops the listener on the previous
            // model's field so that field no longer triggers rebinds.
            updateRegistration(0, vmIsEditableField);
            if (vmIsEditableField != null) {
                // read vm.isEditableField().get()
                vmIsEditableFieldGet = vmIsEditableField.get();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (vmIsEditableFieldGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read vm.isEditableField().get() ? @drawable/booleanish_button_background_selector_editable : @drawable/booleanish_button_background_selector_uneditable
            boolText = AppCompatResources.getDrawable(mboundView0.getContext(), vmIsEditableFieldGet ? R.drawable.booleanish_button_background_selector_editable : R.drawable.booleanish_button_background_selector_uneditable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (vm != null) {
                // read vm.isSelected()
                vmIsSelected = vm.isSelected();
            }
            updateRegistration(1, vmIsSelected);
            if (vmIsSelected != null) {
                // read vm.isSelected().get()
                vmIsSelectedGet = vmIsSelected.get();
            }
        }
        // The label is a plain read, not an observable, so it changes only when vm is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            if (vm != null) {
                // read vm.getLabel()
                vmGetLabel = vm.getLabel();
            }
        }
        // Only a textColor change, a new vm or a full invalidate re-resolves the color.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (vm != null) {
                // read vm.getTextColor()
                vmTextColor = vm.getTextColor();
            }
            updateRegistration(2, vmTextColor);
            if (vmTextColor != null) {
                // read vm.getTextColor().get()
                vmTextColorGet = vmTextColor.get();
            }
            // read ContextCompat.getColor(getRoot().getContext(), vm.getTextColor().get())
            colorFromResourceInt = ContextCompat.getColor(getRoot().getContext(), vmTextColorGet);
        }
    }

    // Views are touched only for matching groups. For example, an isSelected change sets only 0x2,
    // which matches 0x1a but not 0x19, 0x18 or 0x1c, so only setChecked runs.
    if ((dirtyFlags & 0x19L) != 0) {
        this.mboundView0.setEnabled(vmIsEditableFieldGet);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, boolText);
        // The third argument makes the button clickable only while the field is editable; the
        // listener is installed either way.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, vmOnClickAndroidViewViewOnClickListener, vmIsEditableFieldGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The adapter calls setChecked only when the state actually differs, so it does not fire
        // check-change listeners needlessly.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView0, vmIsSelectedGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // setText(int) treats the label as a string resource id.
        this.mboundView0.setText(vmGetLabel);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        this.mboundView0.setTextColor(colorFromResourceInt);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      private PgfBooleanishButtonViewModel value;
      public OnClickListenerImpl setValue(PgfBooleanishButtonViewModel value) {
          this.value = value;
          // Returns null for a null model so the view gets no listener at all.
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
        // Forwards each click, with the clicked view, to the model set most recently.
        value.onClick(arg0);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.isEditableField
      flag 1 (0x2L): vm.isSelected
      flag 2 (0x4L): vm.textColor
      flag 3 (0x8L): vm
      flag 4 (0x10L): null
      flag 5 (0x20L): @drawable/booleanish_button_background_selector_uneditable
      flag 6 (0x40L): @drawable/booleanish_button_background_selector_editable
    flag mapping end*/
}
