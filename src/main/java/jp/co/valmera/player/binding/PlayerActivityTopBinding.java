/*
 * Gives typed access to the player_activity_top layout: a CoordinatorLayout root with a bottom
 * navigation view, a PlayerBottomNavigationViewPager, a progress bar and a toolbar. Both inflate
 * overloads end in bind, which looks up the four views in order. It returns a binding only when
 * all four are present; otherwise it throws, naming the first missing id.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.valmera.player.R;
import jp.co.valmera.player.fragments.PlayerBottomNavigationViewPager;

public final class PlayerActivityTopBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * The field is typed as the app's own pager class, so the layout must declare that class or a
   * subclass of it, or the cast in bind fails.
   */
  @NonNull
  public final PlayerBottomNavigationViewPager bottomNavigationViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private PlayerActivityTopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull PlayerBottomNavigationViewPager bottomNavigationViewPager,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.bottomNavigationViewPager = bottomNavigationViewPager;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching in a separate step keeps root
    // as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.player_activity_top, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomNavigationViewPager;
      // The lookups do not depend on each other, so their order decides only which missing view is
      // reported. For example, if both the progress bar and the toolbar are absent, the message
      // names progressBar.
      PlayerBottomNavigationViewPager bottomNavigationViewPager = (PlayerBottomNavigationViewPager) rootView.findViewById(id);
      if (bottomNavigationViewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, or this cast throws a ClassCastException.
      return new PlayerActivityTopBinding((CoordinatorLayout) rootView, bottomNavigationView,
          bottomNavigationViewPager, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
