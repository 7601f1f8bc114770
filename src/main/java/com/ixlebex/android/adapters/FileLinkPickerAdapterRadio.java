/*
 * Radio-button version of the link-picker rows, with the same binding rules as the checkbox
 * adapter. Already-checked items are shown selected and disabled. Other items are enabled,
 * unselected and handed to the selection callback so it can attach its listener to the row and
 * button.
 */
package com.ixlebex.android.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.interfaces.IMultiSelectionAction;
import com.ixlebex.android.interfaces.IReferenceItem;

public class FileLinkPickerAdapterRadio extends FileLinkPickerAdapter {

  public FileLinkPickerAdapterRadio(IMultiSelectionAction context) {
    super(context);
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    final IReferenceItem item = getItem(position);
    LinkItemViewHolderRadio itemViewHolder;

    // A recycled view is reused only if it is a LinearLayout, whose tag is then expected to be a
    // LinkItemViewHolderRadio.
    if (view != null && view instanceof  LinearLayout) {
      itemViewHolder = (LinkItemViewHolderRadio) view.getTag();
    } else {
      // Passing viewGroup as parent with attachToRoot false lets the row's XML layout params
      // resolve against the list without attaching it, since the list attaches returned rows
      // itself.
      view = mInflater.inflate(R.layout.link_picker_item_radio, viewGroup, false);
      itemViewHolder = new LinkItemViewHolderRadio((ViewGroup) view);

      view.setTag(itemViewHolder);
    }

    itemViewHolder.itemName.setText(item.getItemName());
    // A selected item is disabled so it cannot be changed here, and no listener is registered for
    // it. Both states are set in each branch because rows are recycled.
    if(item.isChecked(mContext)){
      itemViewHolder.radioButton.setChecked(true);
      itemViewHolder.radioButton.setEnabled(false);

    } else {
      itemViewHolder.radioButton.setEnabled(true);
      itemViewHolder.radioButton.setChecked(false);

      mMultiSelectAction.registerOnCheckedListener(
          view,
          itemViewHolder.radioButton,
          item
      );
    }
    return view;
  }

  public static final class LinkItemViewHolderRadio {

    TextView itemName;
    RadioButton radioButton;

    public LinkItemViewHolderRadio(ViewGroup layout) {
      radioButton = (RadioButton) layout.findViewById(R.id.link_picker_item_radio);
      itemName = (TextView) layout.findViewById(R.id.link_picker_item_name);
    }
  }

}
