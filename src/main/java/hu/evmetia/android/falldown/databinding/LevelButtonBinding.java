/*
 * Wraps the level_button layout, whose root is itself a Button, so binding needs no child lookups.
 * Inflate either returns a detached view or adds it to the given parent, then bind casts the root.
 */
package hu.evmetia.android.falldown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hu.evmetia.android.falldown.R;

public final class LevelButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private LevelButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelButtonBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not checked at runtime, so this explicit check is what rejects
    // null, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LevelButtonBinding((Button) rootView);
  }
}
