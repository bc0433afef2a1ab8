/*
 * Declares the typed view fields of the activity_setting_list layout for the data-binding library.
 * Instances are produced by that library through inflateInternal or bind with the layout id. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads, which take the component explicitly.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * Abstract, so a binding is obtained only through the static inflate and bind methods, not
 * constructed directly.
 */
public abstract class ActivitySettingListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainerPayYunSave;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final RelativeLayout settingListRoot;

  /**
   * Passes the component, root and local field count to ViewDataBinding. The three views arrive
   * already resolved.
   */
  protected ActivitySettingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainerPayYunSave, MyToolBar myToolbar,
      RelativeLayout settingListRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerPayYunSave = fragmentContainerPayYunSave;
    this.myToolbar = myToolbar;
    this.settingListRoot = settingListRoot;
  }

  @NonNull
  public static ActivitySettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one has been
    // set through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_setting_list with the given root and attach flag and
    // returns the binding the library creates for it.
    return ViewDataBinding.<ActivitySettingListBinding>inflateInternal(inflater, R.layout.activity_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and detached, matching the single-argument overload that delegates
    // here.
    return ViewDataBinding.<ActivitySettingListBinding>inflateInternal(inflater, R.layout.activity_setting_list, null, false, component);
  }

  public static ActivitySettingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static ActivitySettingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding bind resolves a binding for the view against
    // activity_setting_list. The cast narrows that result to this type.
    return (ActivitySettingListBinding)bind(component, view, R.layout.activity_setting_list);
  }
}
