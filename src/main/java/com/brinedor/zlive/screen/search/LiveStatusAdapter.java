/*
 * Serves the live-status labels to an adapter-backed view as simple title rows. The labels come
 * from the search_live_statuses string array, which is read once when the adapter is built.
 */
package com.brinedor.zlive.screen.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.zlive.R;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.widget.anko.SimpleItemAnko;

import org.jetbrains.anko.AnkoContext;

public final class LiveStatusAdapter extends BaseAdapter {
  private final String[] status;

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Builds a new SimpleItemAnko row on each call without reusing convertView, then sets its
    // title to the label at this position.
    SimpleItemAnko view = new SimpleItemAnko(true);
    View itemView = view.createView(AnkoContext.Companion.create(parent.getContext(), parent, false));
    view.getTitle().setText(getItem(position));
    return itemView;
  }

  @Override
  public String getItem(int position) {
    return this.status[position];
  }

  @Override
  public int getCount() {
    // The count is fixed at three, so only the first three array entries are shown.
    return 3;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public LiveStatusAdapter() {
    // Reads the strings from the application's resources through ZApp, not from a view context.
    this.status = ZApp.Companion.get().getResources().getStringArray(R.array.search_live_statuses);
  }

}
