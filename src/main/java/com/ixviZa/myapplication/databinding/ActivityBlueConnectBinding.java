/*
 * Gives typed access to the views of the activity_blue_connect layout through AndroidX view
 * binding. Both inflate overloads build the tree and call bind, which finds each required child by
 * id in alphabetical order and passes the views to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find. The layout holds two LinearLayouts,
 * devList and step2DeviceList, plus a ScrollView, a ProgressBar, a plain View named maskLayer, the
 * toolbar, an animation and two text views. getRoot returns the top-level ConstraintLayout, which
 * is also exposed as blueConnectRoot.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.AnimationView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityBlueConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout blueConnectRoot;

  @NonNull
  public final LinearLayout devList;

  @NonNull
  public final ScrollView devListBox;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed only as View, so any widget class may carry the mask_layer id without breaking the
   * binding.
   */
  @NonNull
  public final View maskLayer;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final AnimationView step2Animation;

  @NonNull
  public final LinearLayout step2DeviceList;

  @NonNull
  public final TextView step2Id1;

  @NonNull
  public final TextView step2Scan;

  /**
   * Private, so every instance comes from bind with all ten child views already confirmed
   * non-null.
   */
  private ActivityBlueConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blueConnectRoot, @NonNull LinearLayout devList,
      @NonNull ScrollView devListBox, @NonNull ProgressBar loading, @NonNull View maskLayer,
      @NonNull MyToolBar myToolbar, @NonNull AnimationView step2Animation,
      @NonNull LinearLayout step2DeviceList, @NonNull TextView step2Id1,
      @NonNull TextView step2Scan) {
    this.rootView = rootView;
    this.blueConnectRoot = blueConnectRoot;
    this.devList = devList;
    this.devListBox = devListBox;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.myToolbar = myToolbar;
    this.step2Animation = step2Animation;
    this.step2DeviceList = step2DeviceList;
    this.step2Id1 = step2Id1;
    this.step2Scan = step2Scan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a root that belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the inflated root and not parent; attaching is
    // done separately so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_blue_connect, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      ConstraintLayout blueConnectRoot = (ConstraintLayout) rootView;

      // findChildViewById searches only below rootView; a null result breaks out with id set to
      // devList.
      id = R.id.devList;
      LinearLayout devList = ViewBindings.findChildViewById(rootView, id);
      if (devList == null) {
        break missingId;
      }

      // The id devList_box mixes camelCase and an underscore; the field becomes devListBox, and
      // the lookup depends on the id staying exactly devList_box in the layout.
      id = R.id.devList_box;
      ScrollView devListBox = ViewBindings.findChildViewById(rootView, id);
      if (devListBox == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mask_layer;
      // Any view found under this id is accepted, so only its absence ends binding.
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.step2_animation;
      AnimationView step2Animation = ViewBindings.findChildViewById(rootView, id);
      if (step2Animation == null) {
        break missingId;
      }

      id = R.id.step2_device_list;
      LinearLayout step2DeviceList = ViewBindings.findChildViewById(rootView, id);
      if (step2DeviceList == null) {
        break missingId;
      }

      id = R.id.step2_id1;
      TextView step2Id1 = ViewBindings.findChildViewById(rootView, id);
      if (step2Id1 == null) {
        break missingId;
      }

      id = R.id.step2_scan;
      TextView step2Scan = ViewBindings.findChildViewById(rootView, id);
      if (step2Scan == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView returned by getRoot and as the public
      // blueConnectRoot.
      return new ActivityBlueConnectBinding((ConstraintLayout) rootView, blueConnectRoot, devList,
          devListBox, loading, maskLayer, myToolbar, step2Animation, step2DeviceList, step2Id1,
          step2Scan);
    }
    // getResourceName returns a name of the form package:id/entry, which tells the maintainer
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
