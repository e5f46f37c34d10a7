/*
 * Supplies a placeholder fragment whose entire view is one blank View built in code rather than
 * inflated, carrying the container id.
 */
package com.brinedor.zlive.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brinedor.zlive.R;

public final class EmptyFragment extends Fragment {
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = new View(getContext());
    view.setId(R.id.container);
    return view;
  }
}
