/*
 * Binds the home header row: inflate builds it and hands the root to bind, which looks up the
 * start button, the seven star images and the summary text in that order. It returns a binding
 * only when all of them exist, and otherwise throws with the first missing id. The public fields
 * are fixed references that callers fill and wire.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.appkit.view.AppkitButton;
import jp.co.valmera.player.R;

/**
 * Views of player_item_home, the header row of the latest list: the start button, seven weekday
 * stars from Monday (firstStar) to Sunday (seventhStar) and the summary text, all required.
 */
public final class PlayerHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.recommendButton; it must be an AppkitButton, or the cast in bind throws.
   */
  @NonNull
  public final AppkitButton startButton;

  @NonNull
  public final ImageView firstStar;

  @NonNull
  public final ImageView secondStar;

  @NonNull
  public final ImageView thirdStar;

  @NonNull
  public final ImageView fourthStar;

  @NonNull
  public final ImageView fifthStar;

  @NonNull
  public final ImageView sixthStar;

  @NonNull
  public final ImageView seventhStar;

  /**
   * Looked up by R.id.achievementTtextView.
   */
  @NonNull
  public final TextView summaryText;

  /**
   * Private, so every binding comes from bind after all nine lookups succeeded.
   */
  private PlayerHomeItemBinding(@NonNull LinearLayout rootView, @NonNull AppkitButton startButton,
      @NonNull ImageView firstStar, @NonNull ImageView secondStar, @NonNull ImageView thirdStar,
      @NonNull ImageView fourthStar, @NonNull ImageView fifthStar, @NonNull ImageView sixthStar,
      @NonNull ImageView seventhStar, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.firstStar = firstStar;
    this.secondStar = secondStar;
    this.thirdStar = thirdStar;
    this.fourthStar = fourthStar;
    this.fifthStar = fifthStar;
    this.sixthStar = sixthStar;
    this.seventhStar = seventhStar;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that inflate produced or that bind was given.
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no layout params until the caller attaches
   * it to a container.
   */
  @NonNull
  public static PlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.player_item_home, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHomeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recommendButton;
      // findViewById searches the whole subtree below the root, so the button may be nested at any
      // depth.
      AppkitButton startButton = (AppkitButton) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      // The stars run Monday to Sunday, the order in which ReadingStatsStore.checkWeekDays fills
      // its array (index 0 is Monday).
      id = R.id.mondayImageView;
      // Each star is fetched by its own weekday id; swapping two ids in the layout swaps which
      // field a caller updates, with no error.
      ImageView firstStar = (ImageView) rootView.findViewById(id);
      if (firstStar == null) {
        break missingId;
      }

      id = R.id.tuesdayImageView;
      ImageView secondStar = (ImageView) rootView.findViewById(id);
      if (secondStar == null) {
        break missingId;
      }

      id = R.id.wednesdayImageView;
      ImageView thirdStar = (ImageView) rootView.findViewById(id);
      if (thirdStar == null) {
        break missingId;
      }

      id = R.id.thursdayImageView;
      ImageView fourthStar = (ImageView) rootView.findViewById(id);
      if (fourthStar == null) {
        break missingId;
      }

      id = R.id.fridayImageView;
      ImageView fifthStar = (ImageView) rootView.findViewById(id);
      if (fifthStar == null) {
        break missingId;
      }

      id = R.id.saturdayImageView;
      ImageView sixthStar = (ImageView) rootView.findViewById(id);
      if (sixthStar == null) {
        break missingId;
      }

      id = R.id.sundayImageView;
      ImageView seventhStar = (ImageView) rootView.findViewById(id);
      if (seventhStar == null) {
        break missingId;
      }

      id = R.id.achievementTtextView;
      // Any TextView subclass passes the cast.
      TextView summaryText = (TextView) rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PlayerHomeItemBinding((LinearLayout) rootView, startButton, firstStar, secondStar,
          thirdStar, fourthStar, fifthStar, sixthStar, seventhStar, summaryText);
    }
    // Names only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with no wednesdayImageView but every other view present fails here
    // naming that id; the views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
