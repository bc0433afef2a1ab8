/*
 * Connects the retrieve-password screen's views to the fields of ActivityRetrievePwBinding and
 * tracks whether a rebind is pending. A static table gives each view ID a slot in the array that
 * mapBindings fills from the root. The private constructor casts those slots into the superclass's
 * view parameters. One dirty-flag word guarded by the instance lock is set by invalidateAll,
 * tested by hasPendingBindings and cleared by executeBindings, which evaluates no expressions.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

public class ActivityRetrievePwBindingImpl extends ActivityRetrievePwBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12 and slot 0 is left for the root, which is why the public
        // constructor requests an array of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.EmailText, 2);
        sViewsWithIds.put(R.id.phoneCodeInputLayout, 3);
        sViewsWithIds.put(R.id.phone_check_text, 4);
        sViewsWithIds.put(R.id.sendCodeButton, 5);
        sViewsWithIds.put(R.id.PwText, 6);
        sViewsWithIds.put(R.id.passwordConfirmInputLayout, 7);
        sViewsWithIds.put(R.id.checkLinear, 8);
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.checkText, 10);
        sViewsWithIds.put(R.id.RegisterButton, 11);
        sViewsWithIds.put(R.id.textViewFW, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRetrievePwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRetrievePwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. EmailText comes first and gets slot 2,
        // the slot mapped to R.id.EmailText. phoneCheckText gets slot 4 from
        // R.id.phone_check_text. A mismatched view class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This clears the tag on the slot-0 view, and setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so the binding counts as pending until the first executeBindings.
     * invalidateAll later resets the value to the single bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
