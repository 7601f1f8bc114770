package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An abstract base class for Adapters which have a single list of items.
 */
public abstract class ListRecyclerAdapter<ItemType, ItemViewHolderType extends RecyclerView.ViewHolder> extends
    BaseRecyclerAdapter {

  private final List<ItemType> data = new ArrayList<>();

  public ListRecyclerAdapter(Context context) {
    super(context);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view type is ignored. Subclasses that need several layouts override this method.
    return createItemViewHolder(parent);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The unchecked cast holds only if createItemViewHolder returns an ItemViewHolderType.
    bindItemViewHolder((ItemViewHolderType) holder, getItem(position));
  }

  @Override
  public final int getItemCount() {
    return data.size();
  }

  /**
   * This method returns a unique long ID for the row in position
   * @param position The item's position in the adapter
   */
  @Override
  public final long getItemId(int position) {
    ItemType item = getItem(position);
    return getUniqueItemRowId(item);
  }

  /**
   * This method should return an ID for the row that is unique across the entire adapter and is
   * guaranteed not to change as the dataset changes.
   * @param item The item to calculate an ID for
   * @return The item's unique stable ID
   */
  protected abstract long getUniqueItemRowId(ItemType item);

  public final void add(ItemType item) {
    // The position is taken before adding, so the notification points at the new row. With 3
    // items, the new one is inserted at 3.
    int position = data.size();
    data.add(item);
    notifyItemInserted(position);
  }

  public final void addAll(Collection<ItemType> items) {
    // An empty collection notifies a zero-length range.
    int position = data.size();
    data.addAll(items);
    notifyItemRangeInserted(position, items.size());
  }

  @Override
  public final void clear() {
    // The count is read before clearing because the size is 0 afterwards.
    int count = data.size();
    data.clear();
    notifyItemRangeRemoved(0, count);
  }

  public final void setData(List<ItemType> items) {
    data.clear();
    data.addAll(items);
    // Triggers a full refresh with no per-item change animations.
    notifyDataSetChanged();
  }

  protected ItemType getItem(int position) {
    return data.get(position);
  }

  /**
   * This abstract method should return a ViewHolder representing an item row
   * @param parent The parent ViewGroup that will contain the ViewHolder's view
   */
  protected abstract ItemViewHolderType createItemViewHolder(ViewGroup parent);

  /**
   * This abstract method should bind the ViewHolder using the data in the item
   * @param holder The ViewHolder object to bind
   * @param item The item to bind the ViewHolder with.
   */
  protected abstract void bindItemViewHolder(@NonNull ItemViewHolderType holder, ItemType item);
}
