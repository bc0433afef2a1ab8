/*
 * Gives typed access to the views of the fragment_time_picker layout, whose root is a
 * LinearLayout. It holds hour and minute NumberPickers with their labels, a number box, and a
 * button box with cancel and confirm texts. Both inflate overloads inflate the layout, attach it
 * if asked, and call bind. bind resolves every child by id in field order and throws on the first
 * one that is missing. timePickerLayout is not a child but the root itself.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class FragmentTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnBox;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final NumberPicker numberPickerHour;

  @NonNull
  public final NumberPicker numberPickerMinute;

  /**
   * Refers to the same object as rootView; bind fills it from the root and not from an id lookup.
   */
  @NonNull
  public final LinearLayout timePickerLayout;

  @NonNull
  public final TextView timerCancel;

  @NonNull
  public final TextView timerConfirm;

  @NonNull
  public final ConstraintLayout timerNumberBox;

  private FragmentTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnBox, @NonNull TextView hourText, @NonNull TextView minuteText,
      @NonNull NumberPicker numberPickerHour, @NonNull NumberPicker numberPickerMinute,
      @NonNull LinearLayout timePickerLayout, @NonNull TextView timerCancel,
      @NonNull TextView timerConfirm, @NonNull ConstraintLayout timerNumberBox) {
    this.rootView = rootView;
    this.btnBox = btnBox;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMinute = numberPickerMinute;
    this.timePickerLayout = timePickerLayout;
    this.timerCancel = timerCancel;
    this.timerConfirm = timerConfirm;
    this.timerNumberBox = timerNumberBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view tree with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and attaching happens only through addView. With attachToParent true
    // and a null parent, that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnBox;
      ConstraintLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.numberPickerHour;
      // The id must point to a NumberPicker; findChildViewById returns the type of the field, so a
      // different view class fails with a ClassCastException here.
      NumberPicker numberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHour == null) {
        break missingId;
      }

      id = R.id.numberPickerMinute;
      NumberPicker numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinute == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no null check, so this step can never break
      // out. It needs the root to be a LinearLayout.
      LinearLayout timePickerLayout = (LinearLayout) rootView;

      id = R.id.timerCancel;
      TextView timerCancel = ViewBindings.findChildViewById(rootView, id);
      if (timerCancel == null) {
        break missingId;
      }

      id = R.id.timerConfirm;
      TextView timerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (timerConfirm == null) {
        break missingId;
      }

      id = R.id.timerNumberBox;
      ConstraintLayout timerNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (timerNumberBox == null) {
        break missingId;
      }

      // rootView and timePickerLayout receive the same object, cast once more to LinearLayout.
      return new FragmentTimePickerBinding((LinearLayout) rootView, btnBox, hourText, minuteText,
          numberPickerHour, numberPickerMinute, timePickerLayout, timerCancel, timerConfirm,
          timerNumberBox);
    }
    // Reached only by a break, with id holding the first child that was not found. For example, if
    // btnBox, hour_text and minute_text are found but numberPickerHour is not, the message names
    // numberPickerHour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
