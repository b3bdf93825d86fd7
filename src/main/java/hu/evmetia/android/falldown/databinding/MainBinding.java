/*
 * Holds the typed views of the main layout: the VertexView playground, two progress bars and the
 * stars container. Both inflate overloads end in bind, which looks each one up by id under the
 * root LinearLayout and throws, naming the id, as soon as one is absent. The fields are final and
 * set once by the private constructor.
 */
package hu.evmetia.android.falldown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.evmetia.android.falldown.R;
import hu.evmetia.android.falldown.opengl.VertexView;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VertexView mainPlayground;

  @NonNull
  public final ProgressBar mainProgressBar;

  @NonNull
  public final ProgressBar mainSpeedBar;

  @NonNull
  public final LinearLayout mainStars;

  private MainBinding(@NonNull LinearLayout rootView, @NonNull VertexView mainPlayground,
      @NonNull ProgressBar mainProgressBar, @NonNull ProgressBar mainSpeedBar,
      @NonNull LinearLayout mainStars) {
    this.rootView = rootView;
    this.mainPlayground = mainPlayground;
    this.mainProgressBar = mainProgressBar;
    this.mainSpeedBar = mainSpeedBar;
    this.mainStars = mainStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added by hand only when attachToParent is true, so a null parent is fine
    // otherwise but would throw on addView.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search so the code after the block can name whichever view was
    // not found. Lookups run in the order playground, progress bar, speed bar, stars, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.main_playground;
      VertexView mainPlayground = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayground == null) {
        break missingId;
      }

      id = R.id.main_progressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.id.main_speedBar;
      ProgressBar mainSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (mainSpeedBar == null) {
        break missingId;
      }

      id = R.id.main_stars;
      LinearLayout mainStars = ViewBindings.findChildViewById(rootView, id);
      if (mainStars == null) {
        break missingId;
      }

      // Root cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new MainBinding((LinearLayout) rootView, mainPlayground, mainProgressBar, mainSpeedBar,
          mainStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
