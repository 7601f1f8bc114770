/*
 * Base class for the link-picker list adapters. It takes the activity, the application object and
 * the selection callback from one IMultiSelectionAction. addAll replaces the contents instead of
 * appending, and each row's position doubles as its id.
 */
package com.ixlebex.android.adapters;

import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.interfaces.IMultiSelectionAction;
import com.ixlebex.android.interfaces.IReferenceItem;

import java.util.Collection;

public abstract class FileLinkPickerAdapter extends ArrayAdapter<IReferenceItem> {

  protected IxleBexApp mContext;
  protected LayoutInflater mInflater;
  protected IMultiSelectionAction mMultiSelectAction;

  public FileLinkPickerAdapter(IMultiSelectionAction context) {
    super(context.getActivity(), 0);

    // The cast assumes the activity's application object is an IxleBexApp; otherwise a
    // ClassCastException is thrown here.
    mContext = (IxleBexApp) context.getActivity().getApplicationContext();
    mMultiSelectAction = context;
    mInflater = LayoutInflater.from(mContext);
  }

  /**
   * always clear old data
   * @param collection new data
   */
  @Override
  public void addAll(Collection collection){
    super.clear();
    super.addAll(collection);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
