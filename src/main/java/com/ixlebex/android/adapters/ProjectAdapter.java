/*
 * Lists projects, one project_item row per entry, reusing recycled RelativeLayout rows through a
 * ProjectHolder tag. Each bind stores the Project in the holder and fills in the name,
 * last-updated date and page-count line. The admin label appears only for projects the current
 * user administers. The download queue count and the project's cache state decide between a
 * progress bar and a red update badge. addAll replaces the contents instead of appending.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.nettasks.DownloadQueueService;

import java.util.Collection;

public class ProjectAdapter extends ArrayAdapter<Project> {

  private final IxleBexApp mContext;
  private final LayoutInflater mInflater;

  public ProjectAdapter(Context context, int resource) {
    super(context, resource);

    // The application context is cast to IxleBexApp because getView needs getCurrentUserInfo from
    // it.
    mContext = (IxleBexApp) context.getApplicationContext();
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public void addAll(Collection collection) {
    super.clear();
    super.addAll(collection);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    RelativeLayout layout;
    ProjectHolder holder;

    if (view != null && view instanceof RelativeLayout) {
      layout = (RelativeLayout) view;
      holder = (ProjectHolder) layout.getTag();
    } else {
      layout = (RelativeLayout) mInflater.inflate(R.layout.project_item, null, false);
      holder = new ProjectHolder(layout);
      layout.setTag(holder);
    }

    // The holder keeps the project it is currently bound to, so anything reading the row's tag
    // gets the project it shows.
    holder.project = getItem(position);

    int sheetCount = holder.project.getSheetCount();
    String formattedCount;
    Resources res = mContext.getResources();

    // Example: 0 sheets shows page_count_zero alone, while 3 sheets shows the page_count plural
    // for 3, then a comma and the formatted size.
    if (sheetCount == 0) {
      formattedCount = mContext.getString(R.string.page_count_zero);
    } else {
      formattedCount = res.getQuantityString(R.plurals.page_count, sheetCount, sheetCount)
          + ", " + holder.project.getSizeFormatted();
    }

    holder.name.setText(holder.project.getName());
    holder.date.setText(holder.project.getLastUpdatedDateFormatted());
    holder.sheetCount.setText(formattedCount);

    if (holder.project.isAdmin(mContext.getCurrentUserInfo())) {
      holder.admin.setText("Admin");
      // This second setText replaces the literal set just above, so the label shown is the
      // localized admin string followed by a comma.
      holder.admin.setText(res.getString(R.string.admin) + ",");
      holder.admin.setVisibility(View.VISIBLE);
    } else {
      holder.admin.setText("");
      // INVISIBLE keeps the label's space in the layout, unlike GONE.
      holder.admin.setVisibility(View.INVISIBLE);
    }

    int downloadCount = DownloadQueueService.downloadsForProject(holder.project.getUid(), mContext);

    if(downloadCount!=0 && holder.project.mCachedVersion != -1)
      holder.progressBar.setVisibility(View.VISIBLE);
    else
      holder.progressBar.setVisibility(View.GONE);

    // The badge is hidden first on every bind so a recycled row cannot keep it. It is shown again
    // only when no downloads are queued and the project is cached and needs an update. The bar
    // needs a non-zero count, so bar and badge never show together.
    holder.redBadge.setVisibility(View.GONE);

    if(downloadCount == 0 && holder.project.needsUpdate() && holder.project.isCached())
      holder.redBadge.setVisibility(View.VISIBLE);

    return layout;
  }

  public static final class ProjectHolder {
    public final TextView name;
    public final TextView sheetCount;
    public final TextView date;
    public final ImageView icon;
    public final TextView admin;
    public final ImageView redBadge;
    public ProgressBar progressBar;
    public Project project;

    public ProjectHolder(ViewGroup layout) {
      name = (TextView) layout.findViewById(R.id.project_name);
      sheetCount = (TextView) layout.findViewById(R.id.project_sheet_count);
      date = (TextView) layout.findViewById(R.id.project_date);
      icon = (ImageView) layout.findViewById(R.id.project_icon_normal);
      admin = (TextView) layout.findViewById(R.id.project_admin);
      redBadge = (ImageView)layout.findViewById(R.id.red_badge);
      progressBar =  (ProgressBar)layout.findViewById(R.id.progressBar);
    }
  }

}
