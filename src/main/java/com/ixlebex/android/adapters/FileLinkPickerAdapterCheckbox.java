/*
 * Shows each reference item as a row with its name and a checkbox, reusing recycled LinearLayout
 * rows through a tag-held view holder. An item that is already checked shows a checked, disabled
 * box. Any other item gets an enabled, unchecked box and has its change listener registered
 * through the selection callback held by the base class.
 */
package com.ixlebex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.interfaces.IMultiSelectionAction;
import com.ixlebex.android.interfaces.IReferenceItem;

public class FileLinkPickerAdapterCheckbox extends FileLinkPickerAdapter {

  public FileLinkPickerAdapterCheckbox(IMultiSelectionAction context) {
    super(context);
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    final IReferenceItem item = getItem(position);
    LinkItemViewHolderCheckbox itemViewHolder;

    // Only a recycled LinearLayout is taken to carry a LinkItemViewHolderCheckbox tag; any other
    // view is replaced by a freshly inflated row.
    if (view != null && view instanceof LinearLayout) {
      itemViewHolder = (LinkItemViewHolderCheckbox) view.getTag();
    } else {
      view = mInflater.inflate(R.layout.link_picker_item_checkbox, null, false);
      itemViewHolder = new LinkItemViewHolderCheckbox((ViewGroup) view);
      view.setTag(itemViewHolder);
    }

    itemViewHolder.itemName.setText(item.getItemName());
    // isChecked is asked with the application object. A checked item is locked so it cannot be
    // unticked from this list, and no listener is registered for it.
    if(item.isChecked(mContext)){
      itemViewHolder.checkBox.setChecked(true);
      itemViewHolder.checkBox.setEnabled(false);

    } else {
      // Both states are reset explicitly because a recycled row may last have shown a locked,
      // checked item.
      itemViewHolder.checkBox.setEnabled(true);
      itemViewHolder.checkBox.setChecked(false);

      mMultiSelectAction.registerOnCheckedListener(
          view,
          itemViewHolder.checkBox,
          item
      );

    }
    return view;
  }

  public static final class LinkItemViewHolderCheckbox {

    TextView itemName;
    CheckBox checkBox;

    public LinkItemViewHolderCheckbox(ViewGroup layout) {
      checkBox = (CheckBox) layout.findViewById(R.id.link_picker_item_checkbox);
      itemName = (TextView) layout.findViewById(R.id.link_picker_item_name);
    }
  }

}
