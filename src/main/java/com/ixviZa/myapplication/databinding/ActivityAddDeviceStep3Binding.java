/*
 * Inflates the activity_add_device_step3 layout and exposes its root and eleven child views as
 * final fields, among them an EditText, a RadioGroup, a ScrollView and an ImageView. Either
 * inflate overload ends in bind, which walks the ids one after another and stops at the first
 * absent view with a NullPointerException naming it. A binding therefore exists only when every
 * listed view was found. Each field keeps the exact class declared here, so changing a view's type
 * in the layout needs a matching change in this class.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddDeviceStep3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root ConstraintLayout again, under a second name; no separate view backs it.
     */
    @NonNull
    public final ConstraintLayout addDeviceStep03Rooot;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final TextView step3Id1;

    @NonNull
    public final TextView step3Id2;

    @NonNull
    public final LinearLayout step3Id3;

    @NonNull
    public final TextView step3Id4;

    @NonNull
    public final ScrollView step3Id5;

    @NonNull
    public final Button step3Next;

    @NonNull
    public final EditText step3Password;

    @NonNull
    public final ImageView step3Refresh;

    @NonNull
    public final RadioGroup step3WifiList;

    @NonNull
    public final TextView textView12;

    /**
     * Arguments are positional and several share a type, such as the four TextViews. A reordered
     * call would compile but wire the wrong views, so keep the order in bind's return aligned with
     * this list.
     */
    private ActivityAddDeviceStep3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDeviceStep03Rooot, @NonNull MyToolBar myToolbar, @NonNull TextView step3Id1,
            @NonNull TextView step3Id2, @NonNull LinearLayout step3Id3, @NonNull TextView step3Id4,
            @NonNull ScrollView step3Id5, @NonNull Button step3Next, @NonNull EditText step3Password,
            @NonNull ImageView step3Refresh, @NonNull RadioGroup step3WifiList, @NonNull TextView textView12) {
        this.rootView = rootView;
        this.addDeviceStep03Rooot = addDeviceStep03Rooot;
        this.myToolbar = myToolbar;
        this.step3Id1 = step3Id1;
        this.step3Id2 = step3Id2;
        this.step3Id3 = step3Id3;
        this.step3Id4 = step3Id4;
        this.step3Id5 = step3Id5;
        this.step3Next = step3Next;
        this.step3Password = step3Password;
        this.step3Refresh = step3Refresh;
        this.step3WifiList = step3WifiList;
        this.textView12 = textView12;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflate returns the inflated root rather than the parent only because false is passed
        // here; bind relies on that to treat its argument as this layout's root.
        View root = inflater.inflate(R.layout.activity_add_device_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceStep3Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each lookup, so after a break it names the view that failed. If
        // step3_password is missing, the refresh, wifi list and textView12 lookups never run and
        // the message reports step3_password.
        missingId: {
            // The root cast happens first and outside the id checks, so a wrong root type fails
            // with ClassCastException rather than the missing-view message.
            ConstraintLayout addDeviceStep03Rooot = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.step3_id1;
            TextView step3Id1 = ViewBindings.findChildViewById(rootView, id);
            if (step3Id1 == null) {
                break missingId;
            }

            id = R.id.step3_id2;
            TextView step3Id2 = ViewBindings.findChildViewById(rootView, id);
            if (step3Id2 == null) {
                break missingId;
            }

            id = R.id.step3_id3;
            LinearLayout step3Id3 = ViewBindings.findChildViewById(rootView, id);
            if (step3Id3 == null) {
                break missingId;
            }

            id = R.id.step3_id4;
            TextView step3Id4 = ViewBindings.findChildViewById(rootView, id);
            if (step3Id4 == null) {
                break missingId;
            }

            id = R.id.step3_id5;
            ScrollView step3Id5 = ViewBindings.findChildViewById(rootView, id);
            if (step3Id5 == null) {
                break missingId;
            }

            id = R.id.step3_next;
            Button step3Next = ViewBindings.findChildViewById(rootView, id);
            if (step3Next == null) {
                break missingId;
            }

            id = R.id.step3_password;
            // The declared type drives the cast at this assignment; a view with this id that is
            // not an EditText would throw ClassCastException here.
            EditText step3Password = ViewBindings.findChildViewById(rootView, id);
            if (step3Password == null) {
                break missingId;
            }

            id = R.id.step3_refresh;
            ImageView step3Refresh = ViewBindings.findChildViewById(rootView, id);
            if (step3Refresh == null) {
                break missingId;
            }

            id = R.id.step3_wifi_list;
            RadioGroup step3WifiList = ViewBindings.findChildViewById(rootView, id);
            if (step3WifiList == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            return new ActivityAddDeviceStep3Binding((ConstraintLayout) rootView, addDeviceStep03Rooot, myToolbar,
                    step3Id1, step3Id2, step3Id3, step3Id4, step3Id5, step3Next, step3Password, step3Refresh,
                    step3WifiList, textView12);
        }
        // getResourceName gives the id's package:type/name form, which the exception message then
        // carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
