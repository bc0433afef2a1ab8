/*
 * Holds the views of the device screen: a FrameLayout root, an add-device image and text, a group
 * menu, an empty-state layout, an order image, a RecyclerView and two SwipeRefreshLayouts. inflate
 * builds the tree from fragment_device and hands it to bind, which checks eight children in order
 * and only then builds the instance. The root is exposed twice, through getRoot and through
 * MainRoot, and both point at the same FrameLayout. A child that is not found ends bind with a
 * NullPointerException naming its ID.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind sets it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout MainRoot;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final TextView fontAddBtn;

  @NonNull
  public final TextView groupMenu;

  @NonNull
  public final LinearLayout noDeviceLayout;

  @NonNull
  public final ImageView orderList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two refresh layouts have their own IDs, and each must be present for bind to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout2;

  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout MainRoot,
      @NonNull ImageView addDevice, @NonNull TextView fontAddBtn, @NonNull TextView groupMenu,
      @NonNull LinearLayout noDeviceLayout, @NonNull ImageView orderList,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout2) {
    this.rootView = rootView;
    this.MainRoot = MainRoot;
    this.addDevice = addDevice;
    this.fontAddBtn = fontAddBtn;
    this.groupMenu = groupMenu;
    this.noDeviceLayout = noDeviceLayout;
    this.orderList = orderList;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayout2 = swipeRefreshLayout2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and addView runs only when asked, so bind gets the fragment_device root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws a
      // ClassCastException ahead of every missing-child check. MainRoot has no lookup of its own,
      // so it can never be the ID reported as missing.
      FrameLayout MainRoot = (FrameLayout) rootView;
      id = R.id.add_device;
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.font_add_btn;
      TextView fontAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (fontAddBtn == null) {
        break missingId;
      }

      id = R.id.group_menu;
      TextView groupMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupMenu == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      LinearLayout noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.order_list;
      ImageView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here, and no adapter or layout manager is set on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // For example, a layout that has swipe_refresh_layout but not swipe_refresh_layout2 passes
      // seven checks and then reports swipe_refresh_layout2.
      id = R.id.swipe_refresh_layout2;
      SwipeRefreshLayout swipeRefreshLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout2 == null) {
        break missingId;
      }

      // rootView and MainRoot both receive the same cast root.
      return new FragmentDeviceBinding((FrameLayout) rootView, MainRoot, addDevice, fontAddBtn,
          groupMenu, noDeviceLayout, orderList, recyclerView, swipeRefreshLayout,
          swipeRefreshLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
