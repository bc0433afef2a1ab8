/*
 * Declares typed view fields for the activity_transition layout as an abstract data-binding class.
 * A subclass supplies the views to the protected constructor, which stores each in a final public
 * field. The static inflate and bind methods pass the layout id to ViewDataBinding, which inflates
 * or binds and returns the binding built for that layout, cast back to this type. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Callers hold this type and use the fields directly; none is reassigned after construction.
 */
public abstract class ActivityTransitionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ExpandableLayoutList;

  @NonNull
  public final LinearLayout ExpandableLayoutSystemAll;

  @NonNull
  public final TextView SettingTextRight21;

  @NonNull
  public final TextView SettingTextRight7;

  @NonNull
  public final ConstraintLayout devData;

  @NonNull
  public final ConstraintLayout devSN;

  @NonNull
  public final TextView devSNLeftText;

  @NonNull
  public final TextView devSNRightText;

  @NonNull
  public final TextView devSNText;

  @NonNull
  public final ConstraintLayout devStatus;

  @NonNull
  public final TextView devStatusRightText;

  @NonNull
  public final ConstraintLayout devType;

  @NonNull
  public final TextView devTypeRightText;

  /**
   * ExpandableLayout comes from net.cachapa.expandablelayout; this layout exposes two of them,
   * this one and expandableSystemAll.
   */
  @NonNull
  public final ExpandableLayout expandableLayout01;

  @NonNull
  public final ExpandableLayout expandableSystemAll;

  @NonNull
  public final ConstraintLayout frequencyLimiting;

  @NonNull
  public final TextView frequencyLimitingSettingTextRight;

  @NonNull
  public final ImageView imageView8;

  /**
   * MyToolBar is the app's own view class from common.myview, not a platform toolbar.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ImageView settingIcon21;

  @NonNull
  public final ImageView settingIcon7;

  @NonNull
  public final ConstraintLayout settingListView21;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ConstraintLayout sportNotice;

  @NonNull
  public final ConstraintLayout subscribe;

  /**
   * A SwitchCompat from AppCompat and the only two-state control among these fields; its checked
   * state is handled through that widget's own API.
   */
  @NonNull
  public final SwitchCompat subscribeSwitch;

  @NonNull
  public final ConstraintLayout sysAndUpdate;

  @NonNull
  public final ImageView sysAndUpdateIcon;

  @NonNull
  public final TextView sysAndUpdateText;

  @NonNull
  public final TextView sysAndUpdateTextRight;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView updateContext18;

  /**
   * Parameter order follows the field declarations, capitalised names first and then alphabetical.
   * A subclass must pass views in exactly this order, since many parameters share a type and a
   * swap would compile without error.
   */
  protected ActivityTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ExpandableLayoutList, LinearLayout ExpandableLayoutSystemAll,
      TextView SettingTextRight21, TextView SettingTextRight7, ConstraintLayout devData,
      ConstraintLayout devSN, TextView devSNLeftText, TextView devSNRightText, TextView devSNText,
      ConstraintLayout devStatus, TextView devStatusRightText, ConstraintLayout devType,
      TextView devTypeRightText, ExpandableLayout expandableLayout01,
      ExpandableLayout expandableSystemAll, ConstraintLayout frequencyLimiting,
      TextView frequencyLimitingSettingTextRight, ImageView imageView8, MyToolBar myToolbar,
      ImageView settingIcon21, ImageView settingIcon7, ConstraintLayout settingListView21,
      TextView settingTitle, ConstraintLayout sportNotice, ConstraintLayout subscribe,
      SwitchCompat subscribeSwitch, ConstraintLayout sysAndUpdate, ImageView sysAndUpdateIcon,
      TextView sysAndUpdateText, TextView sysAndUpdateTextRight, TextView textView45,
      TextView updateContext18) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ExpandableLayoutList = ExpandableLayoutList;
    this.ExpandableLayoutSystemAll = ExpandableLayoutSystemAll;
    this.SettingTextRight21 = SettingTextRight21;
    this.SettingTextRight7 = SettingTextRight7;
    this.devData = devData;
    this.devSN = devSN;
    this.devSNLeftText = devSNLeftText;
    this.devSNRightText = devSNRightText;
    this.devSNText = devSNText;
    this.devStatus = devStatus;
    this.devStatusRightText = devStatusRightText;
    this.devType = devType;
    this.devTypeRightText = devTypeRightText;
    this.expandableLayout01 = expandableLayout01;
    this.expandableSystemAll = expandableSystemAll;
    this.frequencyLimiting = frequencyLimiting;
    this.frequencyLimitingSettingTextRight = frequencyLimitingSettingTextRight;
    this.imageView8 = imageView8;
    this.myToolbar = myToolbar;
    this.settingIcon21 = settingIcon21;
    this.settingIcon7 = settingIcon7;
    this.settingListView21 = settingListView21;
    this.settingTitle = settingTitle;
    this.sportNotice = sportNotice;
    this.subscribe = subscribe;
    this.subscribeSwitch = subscribeSwitch;
    this.sysAndUpdate = sysAndUpdate;
    this.sysAndUpdateIcon = sysAndUpdateIcon;
    this.sysAndUpdateText = sysAndUpdateText;
    this.sysAndUpdateTextRight = sysAndUpdateTextRight;
    this.textView45 = textView45;
    this.updateContext18 = updateContext18;
  }

  /**
   * Uses the default component when the caller supplies none.
   */
  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the layout id fixes which binding class inflateInternal returns.
   */
  @NonNull
  @Deprecated
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTransitionBinding>inflateInternal(inflater, R.layout.activity_transition, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so parent layout params are not applied.
   */
  @NonNull
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTransitionBinding>inflateInternal(inflater, R.layout.activity_transition, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_transition, for example by setContentView; a view
   * from another layout yields no binding of this type.
   */
  public static ActivityTransitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because the inherited bind returns the general ViewDataBinding type.
    return (ActivityTransitionBinding)bind(component, view, R.layout.activity_transition);
  }
}
