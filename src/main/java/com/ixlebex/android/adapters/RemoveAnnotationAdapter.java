/*
 * Lists annotation types with how many of each there are, each item being a map read through the
 * key constants below. A row shows the count and the type name with a plural ending added.
 * addAnnotations replaces the whole list.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlebex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RemoveAnnotationAdapter extends ArrayAdapter<Map<String, Object>> {

  private LayoutInflater inflater = null;
  private final Context mContext;
  /**
   * Each item map must hold an Integer under counts and a String under type, because getView casts
   * both values.
   */
  public static final String ANNOTATION_COUNTS = "counts";
  public static final String ANNOTATION_TYPE = "type";
  public static final String ANNOTATION_LIST = "value_list";

  public RemoveAnnotationAdapter(Context context) {
    // The simple_list_item_1 resource given to the base is not used for rows, because getView
    // inflates remove_annotation_item itself.
    super(context, android.R.layout.simple_list_item_1, new ArrayList<Map<String, Object>>());

    mContext = context;

    if (inflater == null) {
      inflater = (LayoutInflater) mContext
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  }

  public void addAnnotations(List<Map<String, Object>> annotations) {
    super.clear();
    super.addAll(annotations);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;
    ViewHolder viewHolder;

    Map<String, Object> item = getItem(position);

    if (rowView == null) {
      rowView = inflater.inflate(R.layout.remove_annotation_item, null);

      TextView count = (TextView) rowView.findViewById(R.id.remove_annotation_count);
      TextView type = (TextView) rowView.findViewById(R.id.remove_annotation_type);

      viewHolder = new ViewHolder();
      viewHolder.count = count;
      viewHolder.type = type;
      rowView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) rowView.getTag();
    }

    viewHolder.count.setText(String.valueOf(item.get(RemoveAnnotationAdapter.ANNOTATION_COUNTS)));

    // Example: count 1 with type note gives note, count 3 gives notes, and count 3 with type punch
    // gives punches. A count of 0 also gets no suffix, and a null count throws
    // NullPointerException when unboxed.
    String pluralize = "s";
    if ((Integer) item.get(RemoveAnnotationAdapter.ANNOTATION_COUNTS) <= 1) {
      pluralize = "";
    } else if (((String) item.get(RemoveAnnotationAdapter.ANNOTATION_TYPE))
        .equalsIgnoreCase("punch")) {
      pluralize = "es";
    }

    viewHolder.type.setText(String.format("%s%s", item.get(RemoveAnnotationAdapter.ANNOTATION_TYPE), pluralize));
    return rowView;
  }

  static class ViewHolder {
    TextView count;
    TextView type;
  }
}
