/*
 * Inflates the activity_add_device_step1 layout and exposes its root plus six child views as final
 * fields. Both inflate overloads go through bind. bind resolves a toolbar, two images, a checkbox,
 * a text view and a button in that order, and stops at the first missing one with a
 * NullPointerException that names it. addDeviceStep01Rooot and the private rootView are the same
 * ConstraintLayout, since bind casts the root rather than searching for it.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddDeviceStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root, so it is never a separate child
     * view.
     */
    @NonNull
    public final ConstraintLayout addDeviceStep01Rooot;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final ImageView pic01;

    @NonNull
    public final ImageView pic02;

    @NonNull
    public final CheckBox step1Checkbox;

    @NonNull
    public final TextView step1Id1;

    @NonNull
    public final Button step1Next;

    private ActivityAddDeviceStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDeviceStep01Rooot, @NonNull MyToolBar myToolbar, @NonNull ImageView pic01,
            @NonNull ImageView pic02, @NonNull CheckBox step1Checkbox, @NonNull TextView step1Id1,
            @NonNull Button step1Next) {
        this.rootView = rootView;
        this.addDeviceStep01Rooot = addDeviceStep01Rooot;
        this.myToolbar = myToolbar;
        this.pic01 = pic01;
        this.pic02 = pic02;
        this.step1Checkbox = step1Checkbox;
        this.step1Id1 = step1Id1;
        this.step1Next = step1Next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching means the call returns the layout root, which is what bind
        // expects; when attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_add_device_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceStep1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // If the layout's root is some other view type, this cast fails with
            // ClassCastException, not with the missing-view exception.
            ConstraintLayout addDeviceStep01Rooot = (ConstraintLayout) rootView;

            id = R.id.myToolbar;
            // findChildViewById is generic, so the declared MyToolBar type is cast at this
            // assignment; a view with this id but another class would throw ClassCastException
            // here.
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.pic01;
            ImageView pic01 = ViewBindings.findChildViewById(rootView, id);
            if (pic01 == null) {
                break missingId;
            }

            id = R.id.pic02;
            ImageView pic02 = ViewBindings.findChildViewById(rootView, id);
            if (pic02 == null) {
                break missingId;
            }

            id = R.id.step1_checkbox;
            CheckBox step1Checkbox = ViewBindings.findChildViewById(rootView, id);
            if (step1Checkbox == null) {
                break missingId;
            }

            id = R.id.step1_id1;
            TextView step1Id1 = ViewBindings.findChildViewById(rootView, id);
            if (step1Id1 == null) {
                break missingId;
            }

            id = R.id.step1_next;
            Button step1Next = ViewBindings.findChildViewById(rootView, id);
            if (step1Next == null) {
                break missingId;
            }

            return new ActivityAddDeviceStep1Binding((ConstraintLayout) rootView, addDeviceStep01Rooot, myToolbar,
                    pic01, pic02, step1Checkbox, step1Id1, step1Next);
        }
        // getResourceName turns the stored numeric id into a readable package:type/name string.
        // The local String can reuse the name missingId because Java keeps labels and variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
