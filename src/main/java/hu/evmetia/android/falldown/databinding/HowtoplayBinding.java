/*
 * Looks up and holds the views of the howtoplay layout so callers reach them as typed fields
 * instead of by id. Both inflate overloads end in bind, which resolves each required child by id
 * and builds the holder in one step through the private constructor. A missing child stops binding
 * with an exception naming the absent id. The root view itself doubles as the main layout field.
 */
package hu.evmetia.android.falldown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hu.evmetia.android.falldown.R;

public final class HowtoplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView howtoplayDonotplayinbed;

  @NonNull
  public final ImageView howtoplayDoplayintoilet;

  @NonNull
  public final LinearLayout howtoplayLayout;

  /**
   * Same object as rootView: bind casts the root to LinearLayout rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout howtoplayMainLayout;

  @NonNull
  public final ScrollView howtoplayScrollView;

  @NonNull
  public final TextView howtoplayText1;

  @NonNull
  public final TextView howtoplayText2;

  @NonNull
  public final TextView howtoplayText3;

  @NonNull
  public final TextView howtoplayTitle;

  private HowtoplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView howtoplayDonotplayinbed, @NonNull ImageView howtoplayDoplayintoilet,
      @NonNull LinearLayout howtoplayLayout, @NonNull LinearLayout howtoplayMainLayout,
      @NonNull ScrollView howtoplayScrollView, @NonNull TextView howtoplayText1,
      @NonNull TextView howtoplayText2, @NonNull TextView howtoplayText3,
      @NonNull TextView howtoplayTitle) {
    this.rootView = rootView;
    this.howtoplayDonotplayinbed = howtoplayDonotplayinbed;
    this.howtoplayDoplayintoilet = howtoplayDoplayintoilet;
    this.howtoplayLayout = howtoplayLayout;
    this.howtoplayMainLayout = howtoplayMainLayout;
    this.howtoplayScrollView = howtoplayScrollView;
    this.howtoplayText1 = howtoplayText1;
    this.howtoplayText2 = howtoplayText2;
    this.howtoplayText3 = howtoplayText3;
    this.howtoplayTitle = howtoplayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowtoplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root stands alone until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowtoplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself afterwards, so parent serves only
    // for layout parameters here. It must be non-null whenever attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.howtoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowtoplayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when any search returns null the break leaves id
    // pointing at that view, and only the first missing view in this order is reported. For
    // example, if howtoplay_layout is absent, the search stops there and the message names that id
    // even if later views are missing too.
    missingId: {
      id = R.id.howtoplay_donotplayinbed;
      ImageView howtoplayDonotplayinbed = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayDonotplayinbed == null) {
        break missingId;
      }

      id = R.id.howtoplay_doplayintoilet;
      ImageView howtoplayDoplayintoilet = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayDoplayintoilet == null) {
        break missingId;
      }

      id = R.id.howtoplay_layout;
      LinearLayout howtoplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayLayout == null) {
        break missingId;
      }

      // No search here: the root is taken as the main layout, so this step cannot trigger the
      // missing-id path, but a root that is not a LinearLayout fails with a ClassCastException.
      LinearLayout howtoplayMainLayout = (LinearLayout) rootView;

      id = R.id.howtoplay_scrollView;
      ScrollView howtoplayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayScrollView == null) {
        break missingId;
      }

      id = R.id.howtoplay_text1;
      TextView howtoplayText1 = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayText1 == null) {
        break missingId;
      }

      id = R.id.howtoplay_text2;
      TextView howtoplayText2 = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayText2 == null) {
        break missingId;
      }

      id = R.id.howtoplay_text3;
      TextView howtoplayText3 = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayText3 == null) {
        break missingId;
      }

      id = R.id.howtoplay_title;
      TextView howtoplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (howtoplayTitle == null) {
        break missingId;
      }

      return new HowtoplayBinding((LinearLayout) rootView, howtoplayDonotplayinbed,
          howtoplayDoplayintoilet, howtoplayLayout, howtoplayMainLayout, howtoplayScrollView,
          howtoplayText1, howtoplayText2, howtoplayText3, howtoplayTitle);
    }
    // Reached only through a break; turns the stored id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
