/*
 * Binds the fragment_mine layout: its LinearLayout root, exposed under two names, and six included
 * rows and tiles, each wrapped in its own nested binding. inflate builds the tree and hands the
 * root to bind. bind finds each include's root view by id and calls the matching nested bind on
 * it, so every nested binding resolves its children only inside its own include. Construction
 * succeeds only when all six include roots are found and every nested bind returns.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind assigns the root, cast to LinearLayout, to both fields.
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * Held as nested bindings rather than views; the include's own root is reached through
     * rowAbout.getRoot().
     */
    @NonNull
    public final ItemMineMenuRowBinding rowAbout;

    @NonNull
    public final ItemMineMenuRowBinding rowGuide;

    /**
     * The four tiles share the ItemMineTileBinding class, but each instance covers only the views
     * inside its own include.
     */
    @NonNull
    public final ItemMineTileBinding tileBackup;

    @NonNull
    public final ItemMineTileBinding tileMember;

    @NonNull
    public final ItemMineTileBinding tileProject;

    @NonNull
    public final ItemMineTileBinding tileStats;

    /**
     * Private, so instances come only from bind after every include has been found and bound.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
            @NonNull ItemMineMenuRowBinding rowAbout, @NonNull ItemMineMenuRowBinding rowGuide,
            @NonNull ItemMineTileBinding tileBackup, @NonNull ItemMineTileBinding tileMember,
            @NonNull ItemMineTileBinding tileProject, @NonNull ItemMineTileBinding tileStats) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.rowAbout = rowAbout;
        this.rowGuide = rowGuide;
        this.tileBackup = tileBackup;
        this.tileMember = tileMember;
        this.tileProject = tileProject;
        this.tileStats = tileStats;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root; attaching to parent,
        // when requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before a single id is checked.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.rowAbout;
            // Only the include's root is located here, as a plain View; its children are resolved
            // by the nested bind that follows.
            View rowAbout = ViewBindings.findChildViewById(rootView, id);
            if (rowAbout == null) {
                break missingId;
            }
            // If a view inside the include is missing, ItemMineMenuRowBinding.bind throws its own
            // NullPointerException naming that inner id, which propagates from here without
            // reaching the missingId path below.
            ItemMineMenuRowBinding binding_rowAbout = ItemMineMenuRowBinding.bind(rowAbout);

            id = R.id.rowGuide;
            View rowGuide = ViewBindings.findChildViewById(rootView, id);
            if (rowGuide == null) {
                break missingId;
            }
            ItemMineMenuRowBinding binding_rowGuide = ItemMineMenuRowBinding.bind(rowGuide);

            id = R.id.tileBackup;
            View tileBackup = ViewBindings.findChildViewById(rootView, id);
            if (tileBackup == null) {
                break missingId;
            }
            // Each tile root goes through ItemMineTileBinding.bind in turn, in the order backup,
            // member, project, stats.
            ItemMineTileBinding binding_tileBackup = ItemMineTileBinding.bind(tileBackup);

            id = R.id.tileMember;
            View tileMember = ViewBindings.findChildViewById(rootView, id);
            if (tileMember == null) {
                break missingId;
            }
            ItemMineTileBinding binding_tileMember = ItemMineTileBinding.bind(tileMember);

            id = R.id.tileProject;
            View tileProject = ViewBindings.findChildViewById(rootView, id);
            if (tileProject == null) {
                break missingId;
            }
            ItemMineTileBinding binding_tileProject = ItemMineTileBinding.bind(tileProject);

            id = R.id.tileStats;
            View tileStats = ViewBindings.findChildViewById(rootView, id);
            if (tileStats == null) {
                break missingId;
            }
            ItemMineTileBinding binding_tileStats = ItemMineTileBinding.bind(tileStats);

            return new FragmentMineBinding((LinearLayout) rootView, llContent, binding_rowAbout,
                    binding_rowGuide, binding_tileBackup, binding_tileMember, binding_tileProject,
                    binding_tileStats);
        }
        // For example, if tileProject is absent, rowAbout, rowGuide, tileBackup and tileMember
        // have already been bound; id then holds R.id.tileProject, the message names it, and the
        // nested bindings already built are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
