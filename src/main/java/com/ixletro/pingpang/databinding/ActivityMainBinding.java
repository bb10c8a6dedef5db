/*
 * Gives typed access to the eleven views of the main layout, including the fragment container and
 * the included toolbar. The inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind resolves the children one by one in a
 * fixed order and builds the instance only when all are found. Every public field of a constructed
 * binding is therefore non-null.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the return type to ConstraintLayout. bind casts the
   * root, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabWork;

  @NonNull
  public final ImageView ivWorkbenchBg;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final LinearLayout tabWork;

  /**
   * Holds a binding for the included toolbar layout, created from the toolbar view by
   * IncludeToolbarMainBinding.bind.
   */
  @NonNull
  public final IncludeToolbarMainBinding toolbar;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabWork;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vWorkbenchScrim;

  /**
   * Private, so bind is the only way to obtain an instance, and the non-null guarantee rests on
   * its checks.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomNav,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivTabMine,
      @NonNull ImageView ivTabWork, @NonNull ImageView ivWorkbenchBg, @NonNull LinearLayout tabMine,
      @NonNull LinearLayout tabWork, @NonNull IncludeToolbarMainBinding toolbar,
      @NonNull TextView tvTabMine, @NonNull TextView tvTabWork, @NonNull View vWorkbenchScrim) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.fragmentContainer = fragmentContainer;
    this.ivTabMine = ivTabMine;
    this.ivTabWork = ivTabWork;
    this.ivWorkbenchBg = ivWorkbenchBg;
    this.tabMine = tabMine;
    this.tabWork = tabWork;
    this.toolbar = toolbar;
    this.tvTabMine = tvTabMine;
    this.tvTabWork = tvTabWork;
    this.vWorkbenchScrim = vWorkbenchScrim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the labeled block exits with it still set to the first
    // missing id.
    int id;
    missingId: {
      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivTabMine;
      ImageView ivTabMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.ivTabWork;
      ImageView ivTabWork = ViewBindings.findChildViewById(rootView, id);
      if (ivTabWork == null) {
        break missingId;
      }

      id = R.id.ivWorkbenchBg;
      ImageView ivWorkbenchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkbenchBg == null) {
        break missingId;
      }

      id = R.id.tabMine;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tabWork;
      LinearLayout tabWork = ViewBindings.findChildViewById(rootView, id);
      if (tabWork == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining three lookups, so if one of them then fails, the toolbar binding
      // is built and dropped.
      IncludeToolbarMainBinding binding_toolbar = IncludeToolbarMainBinding.bind(toolbar);

      id = R.id.tvTabMine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tvTabWork;
      TextView tvTabWork = ViewBindings.findChildViewById(rootView, id);
      if (tvTabWork == null) {
        break missingId;
      }

      id = R.id.vWorkbenchScrim;
      View vWorkbenchScrim = ViewBindings.findChildViewById(rootView, id);
      if (vWorkbenchScrim == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, fragmentContainer,
          ivTabMine, ivTabWork, ivWorkbenchBg, tabMine, tabWork, binding_toolbar, tvTabMine,
          tvTabWork, vWorkbenchScrim);
    }
    // Example: with every view present except vWorkbenchScrim, ten lookups succeed, the break
    // leaves id as R.id.vWorkbenchScrim, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
