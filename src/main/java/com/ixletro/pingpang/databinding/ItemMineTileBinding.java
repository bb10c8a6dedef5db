/*
 * Wraps a tile layout whose root is itself an ImageView, so there are no child lookups: inflate
 * builds the view and bind casts the root, exposing one object as both getRoot() and ivCard.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixletro.pingpang.R;

/**
 * 我的页卡片项。
 */
public final class ItemMineTileBinding implements ViewBinding {
    private final ImageView rootView;

    /** 与根视图为同一个 ImageView */
    @NonNull
    public final ImageView ivCard;

    private ItemMineTileBinding(@NonNull ImageView rootView, @NonNull ImageView ivCard) {
        this.rootView = rootView;
        this.ivCard = ivCard;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineTileBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMineTileBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent lets the inflater apply layout params suited to that parent, while false
        // keeps it detached so the call returns the tile itself rather than the parent.
        View view = layoutInflater.inflate(R.layout.item_mine_tile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMineTileBinding bind(@NonNull View rootView) {
        // The explicit check reports a null root as a NullPointerException naming the parameter,
        // before the cast can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView iv = (ImageView) rootView;
        return new ItemMineTileBinding(iv, iv);
    }
}
