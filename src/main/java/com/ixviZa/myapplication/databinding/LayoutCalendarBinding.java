/*
 * Holds typed references to the CalendarView and two TextViews of the layout_calendar layout under
 * its ConstraintLayout root. Instances come from bind, called directly or through either inflate
 * overload. bind finds every child by id or throws, so callers never receive a binding with a null
 * field.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.CalendarView;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  private LayoutCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendar, @NonNull TextView cancel, @NonNull TextView ok) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view below returns this layout's root to bind even when
    // parent is given. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first absent child ends the search. With calendar missing, id still equals
    // R.id.calendar, neither cancel nor ok is looked up, and the message names calendar.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutCalendarBinding((ConstraintLayout) rootView, calendar, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
