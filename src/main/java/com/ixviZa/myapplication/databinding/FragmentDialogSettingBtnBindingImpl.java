/*
 * Keeps the data-binding bookkeeping for a settings dialog layout whose id-carrying views include
 * six TextViews named textBtn1 to textBtn6. No expressions are bound. The static table tells
 * mapBindings which slot of a 19-entry array each view goes into. The constructors then cast those
 * slots into the superclass's view arguments. Construction ends with invalidateAll, which marks
 * the binding dirty and requests a rebind; executeBindings only clears that flag.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

public class FragmentDialogSettingBtnBindingImpl extends FragmentDialogSettingBtnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids here take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 1);
        sViewsWithIds.put(R.id.textView15, 2);
        sViewsWithIds.put(R.id.linearLayout8, 3);
        sViewsWithIds.put(R.id.linearLayout7, 4);
        sViewsWithIds.put(R.id.layoutView23, 5);
        sViewsWithIds.put(R.id.textBtn1, 6);
        sViewsWithIds.put(R.id.layoutView25, 7);
        sViewsWithIds.put(R.id.textBtn2, 8);
        sViewsWithIds.put(R.id.layoutView27, 9);
        sViewsWithIds.put(R.id.textBtn3, 10);
        sViewsWithIds.put(R.id.thereToSix, 11);
        sViewsWithIds.put(R.id.layoutView24, 12);
        sViewsWithIds.put(R.id.textBtn4, 13);
        sViewsWithIds.put(R.id.layoutView26, 14);
        sViewsWithIds.put(R.id.textBtn5, 15);
        sViewsWithIds.put(R.id.layoutView28, 16);
        sViewsWithIds.put(R.id.textBtn6, 17);
        sViewsWithIds.put(R.id.textViewInfo, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDialogSettingBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must stay one above the highest slot in the table (18), or slot 18 would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDialogSettingBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are not in slot order: each cast must use its view's slot from the table. For
        // example, textBtn1 is slot 6 and comes after linearLayout7 (4) and linearLayout8 (3). The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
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
        // No variables are held, so every id is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
