/*
 * Declares the data-binding holder for the power_work_dialog layout as twenty-two final view
 * fields: a Switch, a close TextView, a title TextView, a ConstraintLayout, three RadioButtons,
 * four LinearLayouts, four mode and four content TextViews, and three plain Views. The class is
 * abstract; a concrete subclass finds the views and passes them to the protected constructor.
 * Every static inflate and bind overload goes through ViewDataBinding with the layout id, so the
 * data binding library picks the concrete class returned. Overloads without a component argument
 * supply DataBindingUtil's default component.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public abstract class PowerWorkDialogBinding extends ViewDataBinding {
  @NonNull
  public final Switch btn;

  @NonNull
  public final TextView close;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView powerWorkSelectTitle;

  @NonNull
  public final RadioButton radioButton01;

  @NonNull
  public final RadioButton radioButton02;

  @NonNull
  public final RadioButton radioButton03;

  @NonNull
  public final LinearLayout select01;

  @NonNull
  public final LinearLayout select02;

  @NonNull
  public final LinearLayout select03;

  @NonNull
  public final LinearLayout select04;

  @NonNull
  public final TextView selectedContent01;

  @NonNull
  public final TextView selectedContent02;

  @NonNull
  public final TextView selectedContent03;

  @NonNull
  public final TextView selectedContent04;

  @NonNull
  public final TextView selectedMode01;

  @NonNull
  public final TextView selectedMode02;

  @NonNull
  public final TextView selectedMode03;

  @NonNull
  public final TextView selectedMode04;

  /**
   * For subclasses only. The view arguments must come in exactly this parameter order, because
   * each one is stored into the field of the same name without any check. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected PowerWorkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch btn, TextView close, ConstraintLayout constraintLayout3, View line1, View line2,
      View line3, TextView powerWorkSelectTitle, RadioButton radioButton01,
      RadioButton radioButton02, RadioButton radioButton03, LinearLayout select01,
      LinearLayout select02, LinearLayout select03, LinearLayout select04,
      TextView selectedContent01, TextView selectedContent02, TextView selectedContent03,
      TextView selectedContent04, TextView selectedMode01, TextView selectedMode02,
      TextView selectedMode03, TextView selectedMode04) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.close = close;
    this.constraintLayout3 = constraintLayout3;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.powerWorkSelectTitle = powerWorkSelectTitle;
    this.radioButton01 = radioButton01;
    this.radioButton02 = radioButton02;
    this.radioButton03 = radioButton03;
    this.select01 = select01;
    this.select02 = select02;
    this.select03 = select03;
    this.select04 = select04;
    this.selectedContent01 = selectedContent01;
    this.selectedContent02 = selectedContent02;
    this.selectedContent03 = selectedContent03;
    this.selectedContent04 = selectedContent04;
    this.selectedMode01 = selectedMode01;
    this.selectedMode02 = selectedMode02;
    this.selectedMode03 = selectedMode03;
    this.selectedMode04 = selectedMode04;
  }

  @NonNull
  public static PowerWorkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot is passed through, so here the library
    // itself attaches the root when asked.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PowerWorkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the library creates for it,
    // cast to this type.
    return ViewDataBinding.<PowerWorkDialogBinding>inflateInternal(inflater, R.layout.power_work_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PowerWorkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PowerWorkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PowerWorkDialogBinding>inflateInternal(inflater, R.layout.power_work_dialog, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static PowerWorkDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PowerWorkDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for the view and layout id. The cast assumes that layout
    // maps to a subclass of this type.
    return (PowerWorkDialogBinding)bind(component, view, R.layout.power_work_dialog);
  }
}
