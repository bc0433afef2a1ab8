/*
 * Exposes the 40 views of the activity_setting_view_new layout as public final fields, and offers
 * static inflate and bind factories for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins, which call ViewDataBinding with
 * R.layout.activity_setting_view_new. ViewDataBinding builds the concrete subclass, whose
 * constructor must pass every view to the protected constructor here in its fixed parameter order.
 * The fields mix platform widgets with androidx SwipeRefreshLayout, the Material toolbar and
 * ExpandableLayout from the net.cachapa library.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixviZa.myapplication.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ActivitySettingViewNewBinding extends ViewDataBinding {
  /**
   * Despite the name, each ExpandableLayout-prefixed field from here through ExpandableLayoutVoice
   * is a plain LinearLayout, not the ExpandableLayout class used by the lower-case expandable
   * fields.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutAlarm;

  @NonNull
  public final LinearLayout ExpandableLayoutLight;

  @NonNull
  public final LinearLayout ExpandableLayoutList;

  @NonNull
  public final LinearLayout ExpandableLayoutMosaic;

  @NonNull
  public final LinearLayout ExpandableLayoutSystemAll;

  @NonNull
  public final LinearLayout ExpandableLayoutVoice;

  /**
   * LinearLayout1 through LinearLayout7 all share one type, so only parameter position tells them
   * apart in the constructor.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final LinearLayout LinearLayout2;

  @NonNull
  public final LinearLayout LinearLayout3;

  @NonNull
  public final LinearLayout LinearLayout4;

  @NonNull
  public final LinearLayout LinearLayout5;

  @NonNull
  public final LinearLayout LinearLayout6;

  @NonNull
  public final LinearLayout LinearLayout7;

  /**
   * Typed as ConstraintLayout, so it exposes layout methods only, with no button API.
   */
  @NonNull
  public final ConstraintLayout OSDSettingAllBut;

  @NonNull
  public final TextView OSDSettingAllTex;

  @NonNull
  public final TextView SettingTextCenter;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * The fields typed ExpandableLayout come from net.cachapa.expandablelayout, not from the Android
   * framework.
   */
  @NonNull
  public final ExpandableLayout expandableAlarm;

  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final ExpandableLayout expandableLayoutMosaic;

  @NonNull
  public final ExpandableLayout expandableLight;

  @NonNull
  public final ExpandableLayout expandableMotion;

  @NonNull
  public final ExpandableLayout expandableMotionExpandable;

  /**
   * expandableMotionList and expandableMotionTimer are LinearLayouts, unlike their neighbours
   * typed ExpandableLayout.
   */
  @NonNull
  public final LinearLayout expandableMotionList;

  @NonNull
  public final LinearLayout expandableMotionTimer;

  @NonNull
  public final ExpandableLayout expandableSystemAll;

  @NonNull
  public final ExpandableLayout expandableVoice;

  @NonNull
  public final ImageView imageView8;

  /**
   * noneView1 to noneView4 are typed as plain View, so code using them gets only the base View
   * API.
   */
  @NonNull
  public final View noneView1;

  @NonNull
  public final View noneView2;

  @NonNull
  public final View noneView3;

  @NonNull
  public final View noneView4;

  /**
   * Typed as ConstraintLayout, not as a progress widget; showing or hiding it works like any other
   * layout.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final Button removeVideoBtn;

  @NonNull
  public final TextView settingTitle;

  /**
   * The androidx SwipeRefreshLayout, bound without a refresh listener; any listener must be
   * attached by the code that uses this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * An android.widget.Switch. It is the only toggle widget among the fields.
   */
  @NonNull
  public final Switch switchOSDAll;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final MaterialToolbar toolbar;

  protected ActivitySettingViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ExpandableLayoutAlarm, LinearLayout ExpandableLayoutLight,
      LinearLayout ExpandableLayoutList, LinearLayout ExpandableLayoutMosaic,
      LinearLayout ExpandableLayoutSystemAll, LinearLayout ExpandableLayoutVoice,
      LinearLayout LinearLayout1, LinearLayout LinearLayout2, LinearLayout LinearLayout3,
      LinearLayout LinearLayout4, LinearLayout LinearLayout5, LinearLayout LinearLayout6,
      LinearLayout LinearLayout7, ConstraintLayout OSDSettingAllBut, TextView OSDSettingAllTex,
      TextView SettingTextCenter, ConstraintLayout constraintLayout7,
      ExpandableLayout expandableAlarm, ExpandableLayout expandableLayout01,
      ExpandableLayout expandableLayoutMosaic, ExpandableLayout expandableLight,
      ExpandableLayout expandableMotion, ExpandableLayout expandableMotionExpandable,
      LinearLayout expandableMotionList, LinearLayout expandableMotionTimer,
      ExpandableLayout expandableSystemAll, ExpandableLayout expandableVoice, ImageView imageView8,
      View noneView1, View noneView2, View noneView3, View noneView4, ConstraintLayout progressBar,
      Button removeVideoBtn, TextView settingTitle, SwipeRefreshLayout swipeRefreshLayout,
      Switch switchOSDAll, TextView textView21, TextView textView45, MaterialToolbar toolbar) {
    // The superclass constructor runs first and records the root and local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ExpandableLayoutAlarm = ExpandableLayoutAlarm;
    this.ExpandableLayoutLight = ExpandableLayoutLight;
    this.ExpandableLayoutList = ExpandableLayoutList;
    this.ExpandableLayoutMosaic = ExpandableLayoutMosaic;
    this.ExpandableLayoutSystemAll = ExpandableLayoutSystemAll;
    this.ExpandableLayoutVoice = ExpandableLayoutVoice;
    this.LinearLayout1 = LinearLayout1;
    this.LinearLayout2 = LinearLayout2;
    this.LinearLayout3 = LinearLayout3;
    this.LinearLayout4 = LinearLayout4;
    this.LinearLayout5 = LinearLayout5;
    this.LinearLayout6 = LinearLayout6;
    this.LinearLayout7 = LinearLayout7;
    this.OSDSettingAllBut = OSDSettingAllBut;
    this.OSDSettingAllTex = OSDSettingAllTex;
    this.SettingTextCenter = SettingTextCenter;
    this.constraintLayout7 = constraintLayout7;
    this.expandableAlarm = expandableAlarm;
    this.expandableLayout01 = expandableLayout01;
    this.expandableLayoutMosaic = expandableLayoutMosaic;
    this.expandableLight = expandableLight;
    this.expandableMotion = expandableMotion;
    this.expandableMotionExpandable = expandableMotionExpandable;
    this.expandableMotionList = expandableMotionList;
    this.expandableMotionTimer = expandableMotionTimer;
    this.expandableSystemAll = expandableSystemAll;
    this.expandableVoice = expandableVoice;
    this.imageView8 = imageView8;
    this.noneView1 = noneView1;
    this.noneView2 = noneView2;
    this.noneView3 = noneView3;
    this.noneView4 = noneView4;
    this.progressBar = progressBar;
    this.removeVideoBtn = removeVideoBtn;
    this.settingTitle = settingTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchOSDAll = switchOSDAll;
    this.textView21 = textView21;
    this.textView45 = textView45;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySettingViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_setting_view_new under the optional parent, and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySettingViewNewBinding>inflateInternal(inflater, R.layout.activity_setting_view_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and no parent layout
    // params are applied to it.
    return ViewDataBinding.<ActivitySettingViewNewBinding>inflateInternal(inflater, R.layout.activity_setting_view_new, null, false, component);
  }

  @NonNull
  public static ActivitySettingViewNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingViewNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_setting_view_new, since that
    // layout id decides which binding class is created.
    return (ActivitySettingViewNewBinding)bind(component, view, R.layout.activity_setting_view_new);
  }
}
