/*
 * Binds the selectlevel layout to typed fields: two image buttons, the version text, an inner
 * layout, the scroll view, and the root again as the main layout. Inflating leads to bind, which
 * finds each required child by id, stops at the first one not found and reports it by resource
 * name. Otherwise all views go into the private constructor in one step.
 */
package hu.evmetia.android.falldown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.evmetia.android.falldown.R;

public final class SelectlevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton selectlevelAdfree;

  @NonNull
  public final TextView selectlevelAppVersion;

  @NonNull
  public final LinearLayout selectlevelLayout;

  @NonNull
  public final ImageButton selectlevelLeaderboard;

  /**
   * Same object as rootView, since bind takes the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout selectlevelMainLayout;

  @NonNull
  public final ScrollView selectlevelScrollView;

  private SelectlevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton selectlevelAdfree, @NonNull TextView selectlevelAppVersion,
      @NonNull LinearLayout selectlevelLayout, @NonNull ImageButton selectlevelLeaderboard,
      @NonNull LinearLayout selectlevelMainLayout, @NonNull ScrollView selectlevelScrollView) {
    this.rootView = rootView;
    this.selectlevelAdfree = selectlevelAdfree;
    this.selectlevelAppVersion = selectlevelAppVersion;
    this.selectlevelLayout = selectlevelLayout;
    this.selectlevelLeaderboard = selectlevelLeaderboard;
    this.selectlevelMainLayout = selectlevelMainLayout;
    this.selectlevelScrollView = selectlevelScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectlevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectlevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching happens through addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.selectlevel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectlevelBinding bind(@NonNull View rootView) {
    int id;
    // Every failed search breaks out of this labelled block with id still holding the id just
    // looked for. For example, a missing selectlevel_leaderboard leaves id at that value and skips
    // the scroll view search.
    missingId: {
      id = R.id.selectlevel_adfree;
      ImageButton selectlevelAdfree = ViewBindings.findChildViewById(rootView, id);
      if (selectlevelAdfree == null) {
        break missingId;
      }

      id = R.id.selectlevel_app_version;
      TextView selectlevelAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (selectlevelAppVersion == null) {
        break missingId;
      }

      id = R.id.selectlevel_layout;
      LinearLayout selectlevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectlevelLayout == null) {
        break missingId;
      }

      id = R.id.selectlevel_leaderboard;
      ImageButton selectlevelLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (selectlevelLeaderboard == null) {
        break missingId;
      }

      // Taken from the root without a search, so it cannot cause the missing-id path; a root of
      // another type throws ClassCastException.
      LinearLayout selectlevelMainLayout = (LinearLayout) rootView;

      id = R.id.selectlevel_scrollView;
      ScrollView selectlevelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (selectlevelScrollView == null) {
        break missingId;
      }

      return new SelectlevelBinding((LinearLayout) rootView, selectlevelAdfree,
          selectlevelAppVersion, selectlevelLayout, selectlevelLeaderboard, selectlevelMainLayout,
          selectlevelScrollView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
