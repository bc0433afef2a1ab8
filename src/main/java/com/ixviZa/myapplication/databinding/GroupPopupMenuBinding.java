/*
 * Wraps the group_popup_menu layout, exposing its LinearLayout root, a ListView and a TextView as
 * fields. The inflate overloads inflate the layout and delegate to bind. bind resolves both
 * children by id and throws rather than return a binding with a missing view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class GroupPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final TextView groupManage;

  private GroupPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView groupList,
      @NonNull TextView groupManage) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.groupManage = groupManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_popup_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The root is added only after
      // inflation so that bind still receives the layout root, not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupPopupMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.group_list;
      ListView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.group_manage;
      TextView groupManage = ViewBindings.findChildViewById(rootView, id);
      if (groupManage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GroupPopupMenuBinding((LinearLayout) rootView, groupList, groupManage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
