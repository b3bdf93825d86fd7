/*
 * Wraps the star_image layout, whose root is a single ImageView, so binding is just a cast with no
 * child lookups. Inflate adds the view to the parent only when asked, and a non-null parent is
 * needed in that case.
 */
package hu.evmetia.android.falldown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.evmetia.android.falldown.R;

public final class StarImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private StarImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.star_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException, at bind time rather than
    // on a later getRoot call.
    return new StarImageBinding((ImageView) rootView);
  }
}
