/*
 * Gives typed access to the player_fragment_package_list layout: a RelativeLayout root with a list
 * view and a text view. Both inflate overloads end in bind, which finds the two children and
 * returns a binding only when both exist; otherwise it throws, naming the first absent id.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.player.R;

public final class PlayerFragmentPackageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textView;

  private PlayerFragmentPackageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching separately keeps root as the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.player_fragment_package_list, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFragmentPackageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The ids match those in PlayerFragmentLatestListBinding, but this class needs a
      // RelativeLayout root. A LinearLayout root passes both lookups and then fails this cast.
      return new PlayerFragmentPackageListBinding((RelativeLayout) rootView, listView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
