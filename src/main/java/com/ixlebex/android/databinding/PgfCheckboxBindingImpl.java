/*
 * Binds a row made of a LinearLayout, a CheckBox and an AlloyTextView to a PgfCheckboxViewModel.
 * Changes are tracked as bits in mDirtyFlags: setVm sets 0x8, invalidateAll sets 0x10, and the
 * observed fields set their own bits through onFieldChange (buttonTint 0x1, isEditableField 0x2,
 * isSelected 0x4). executeBindings takes and clears those bits, re-reads only the matching groups
 * and applies them. The click listener sits on the whole row, while the CheckBox only reflects the
 * model's enabled, checked and tint state.
 */
package com.ixlebex.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.ixlebex.android.fieldreports.pgf.PgfCheckboxViewModel;

public class PgfCheckboxBindingImpl extends PgfCheckboxBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.LinearLayout mboundView0;
  private final android.widget.CheckBox mboundView1;
  private final com.ixlebex.alloy.widget.AlloyTextView mboundView2;
  private OnClickListenerImpl mVmOnClickAndroidViewViewOnClickListener;

  public PgfCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The three tagged views land in bindings[0..2] as root row, checkbox and label text; the
    // layout has no included layouts or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PgfCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots, used as slot ids 0 to 2 by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.CheckBox) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.ixlebex.alloy.widget.AlloyTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces the first pass to apply every attribute.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every group mask (0x1a, 0x19, 0x1c, 0x18), so this alone refreshes
        // everything.
        mDirtyFlags = 0x10L;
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
    // 3 is the id of the "vm" variable
    if (3 == variableId) {
      setVm((com.ixlebex.android.fieldreports.pgf.PgfCheckboxViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.ixlebex.android.fieldreports.pgf.PgfCheckboxViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    // 0x8 is in every group mask, so replacing the model reapplies all attributes.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers here must match the updateRegistration calls in executeBindings: 0 buttonTint,
    // 1 isEditableField, 2 isSelected.
    switch (localFieldId) {
      case 0 :
        return onChangeVmButtonTint((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeVmIsEditableField((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeVmIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmButtonTint(androidx.databinding.ObservableInt VmButtonTint, int fieldId) {
    // Only fieldId 0, the report that an observable's value changed, marks the binding dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmIsEditableField(androidx.databinding.ObservableBoolean VmIsEditableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmIsSelected(androidx.databinding.ObservableBoolean VmIsSelected, int fieldId) {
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
        // Flags are copied and cleared in one locked step, so changes arriving during the pass
        // schedule another pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int vmButtonTintGet = 0;
    java.lang.String vmGetShortLabel = null;
    int colorFromResourceInt = 0;
    com.ixlebex.android.fieldreports.pgf.PgfCheckboxViewModel vm = mVm;
    boolean vmIsEditableFieldGet = false;
    boolean vmIsSelectedGet = false;
    androidx.databinding.ObservableInt vmButtonTint = null;
    com.ixlebex.alloy.widget.AlloyTextView.TextColor vmGetTextColor = null;
    OnClickListenerImpl vmOnClickAndroidViewViewOnClickListener = null;
    androidx.databinding.ObservableBoolean vmIsEditableField = null;
    androidx.databinding.ObservableBoolean vmIsSelected = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x1a is isEditableField, vm or full invalidate; this group controls row clicks and
        // whether the checkbox is enabled.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (vm != null) {
                if (mVmOnClickAndroidViewViewOnClickListener == null) {
                    mVmOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The listener object is kept and reused; only its target model changes.
                vmOnClickAndroidViewViewOnClickListener = mVmOnClickAndroidViewViewOnClickListener.setValue(vm);
                // read vm.isEditableField()
                vmIsEditableField = vm.isEditableField();
            }
            // Registering null when vm is null drops the listener on the old model's field.
            updateRegistration(1, vmIsEditableField);
            if (vmIsEditableField != null) {
                // read vm.isEditableField().get()
                vmIsEditableFieldGet = vmIsEditableField.get();
            }
        }
        // 0x19 is buttonTint, vm or full invalidate.
        if ((dirtyFlags & 0x19L) != 0) {
            if (vm != null) {
                // read vm.getButtonTint()
                vmButtonTint = vm.getButtonTint();
            }
            updateRegistration(0, vmButtonTint);
            if (vmButtonTint != null) {
                // read vm.getButtonTint().get()
                vmButtonTintGet = vmButtonTint.get();
            }
            // read ContextCompat.getColor(getRoot().getContext(), vm.getButtonTint().get())
            colorFromResourceInt = ContextCompat.getColor(getRoot().getContext(), vmButtonTintGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (vm != null) {
                // read vm.isSelected()
                vmIsSelected = vm.isSelected();
            }
            updateRegistration(2, vmIsSelected);
            if (vmIsSelected != null) {
                // read vm.isSelected().get()
                vmIsSelectedGet = vmIsSelected.get();
            }
        }
        // The short label and text color are plain reads, so only a new vm or a full invalidate
        // refreshes them.
        if ((dirtyFlags & 0x18L) != 0) {
            if (vm != null) {
                // read vm.getShortLabel()
                vmGetShortLabel = vm.getShortLabel();
                // read vm.getTextColor()
                vmGetTextColor = vm.getTextColor();
            }
        }
    }

    if ((dirtyFlags & 0x1aL) != 0) {
        // Clicks are taken on the whole row, and the row is clickable only while editable; the
        // checkbox is disabled in step.
        androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, vmOnClickAndroidViewViewOnClickListener, vmIsEditableFieldGet);
        this.mboundView1.setEnabled(vmIsEditableFieldGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // setButtonTintList exists only from API 21, so older devices keep the default tint.
        if (getBuildSdkInt() >= 21) {

            this.mboundView1.setButtonTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorFromResourceInt));
        }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vmIsSelectedGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The adapter skips setText when the text is unchanged; with a null model the label is set
        // to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmGetShortLabel);
        // Receives the model's AlloyTextView.TextColor, or null when there is no model.
        com.ixlebex.android.views.databinding.AlloyTextViewBindingsKt.setAlloyColorByName(this.mboundView2, vmGetTextColor);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
      private PgfCheckboxViewModel value;
      public OnClickListenerImpl setValue(PgfCheckboxViewModel value) {
          this.value = value;
          // Returns null for a null model so the row gets no listener.
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
        // Hands each click, with the clicked view, to the current model.
        value.onClick(arg0);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.buttonTint
      flag 1 (0x2L): vm.isEditableField
      flag 2 (0x4L): vm.isSelected
      flag 3 (0x8L): vm
      flag 4 (0x10L): null
    flag mapping end*/
}
