/*
 * Binds the include_toolbar_sub layout, whose single root view is the MaterialToolbar, so rootView
 * and toolbar refer to one object. inflate creates that root and hands it to bind, which checks
 * only that it is non-null and of the toolbar type.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.ixletro.pingpang.R;

public final class IncludeToolbarSubBinding implements ViewBinding {
    @NonNull
    private final MaterialToolbar rootView;

    /**
     * Aliases rootView: both fields receive the same cast root from bind.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    private IncludeToolbarSubBinding(@NonNull MaterialToolbar rootView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeToolbarSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeToolbarSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the toolbar rather than parent; a requested
        // attach happens next and dereferences parent, which must then be non-null.
        View root = inflater.inflate(R.layout.include_toolbar_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeToolbarSubBinding bind(@NonNull View rootView) {
        // This explicit check rejects a null root, because no lookup on rootView would otherwise
        // run before the casts.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than MaterialToolbar fails here with ClassCastException.
        MaterialToolbar toolbar = (MaterialToolbar) rootView;

        return new IncludeToolbarSubBinding((MaterialToolbar) rootView, toolbar);
    }
}
