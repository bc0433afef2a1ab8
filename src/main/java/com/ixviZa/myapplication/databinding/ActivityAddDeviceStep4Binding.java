/*
 * Inflates the activity_add_device_step4 layout and keeps its root and five child views as final
 * fields: a toolbar, two text views, an image and a button. Both inflate overloads hand the new
 * root to bind, which resolves each id in turn. bind throws a NullPointerException naming the
 * first id it cannot find. The root appears twice, as the private rootView and as
 * addDeviceStep04Root.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddDeviceStep4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set by casting the root in bind, so it is identical to what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout addDeviceStep04Root;

    @NonNull
    public final MyToolBar myToolbar;

    @NonNull
    public final TextView step4Id1;

    @NonNull
    public final TextView step4Id2;

    @NonNull
    public final ImageView step4Id3;

    @NonNull
    public final Button step4Next;

    private ActivityAddDeviceStep4Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addDeviceStep04Root, @NonNull MyToolBar myToolbar, @NonNull TextView step4Id1,
            @NonNull TextView step4Id2, @NonNull ImageView step4Id3, @NonNull Button step4Next) {
        this.rootView = rootView;
        this.addDeviceStep04Root = addDeviceStep04Root;
        this.myToolbar = myToolbar;
        this.step4Id1 = step4Id1;
        this.step4Id2 = step4Id2;
        this.step4Id3 = step4Id3;
        this.step4Next = step4Next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddDeviceStep4Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and no parent layout
        // params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDeviceStep4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_device_step4, parent, false);
        // Done after inflation so inflate keeps returning the layout root; a null parent with
        // attachToParent true would throw here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddDeviceStep4Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Unlike the children, the root is not searched for; a root of another class fails
            // this cast before any id is checked.
            ConstraintLayout addDeviceStep04Root = (ConstraintLayout) rootView;

            // Recording id before each lookup lets the code after the block report exactly which
            // view was missing. For example, a missing step4_id3 skips the step4_next lookup and
            // names step4_id3.
            id = R.id.myToolbar;
            MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.step4_id1;
            TextView step4Id1 = ViewBindings.findChildViewById(rootView, id);
            if (step4Id1 == null) {
                break missingId;
            }

            id = R.id.step4_id2;
            TextView step4Id2 = ViewBindings.findChildViewById(rootView, id);
            if (step4Id2 == null) {
                break missingId;
            }

            id = R.id.step4_id3;
            ImageView step4Id3 = ViewBindings.findChildViewById(rootView, id);
            if (step4Id3 == null) {
                break missingId;
            }

            id = R.id.step4_next;
            Button step4Next = ViewBindings.findChildViewById(rootView, id);
            if (step4Next == null) {
                break missingId;
            }

            // Argument order must match the constructor; the two TextViews are interchangeable by
            // type, so a swap would still compile.
            return new ActivityAddDeviceStep4Binding((ConstraintLayout) rootView, addDeviceStep04Root, myToolbar,
                    step4Id1, step4Id2, step4Id3, step4Next);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
