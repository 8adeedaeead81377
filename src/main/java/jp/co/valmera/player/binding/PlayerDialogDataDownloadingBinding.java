/*
 * Gives typed access to the player_dialog_data_downloading layout: a LinearLayout root holding an
 * AppkitButton, a progress bar and a text view. Both inflate overloads end in bind, which resolves
 * the three children in order. It returns a binding only when all three are found; otherwise it
 * throws, naming the first absent id.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.appkit.view.AppkitButton;
import jp.co.valmera.player.R;

public final class PlayerDialogDataDownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppkitButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private PlayerDialogDataDownloadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppkitButton button, @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDialogDataDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDialogDataDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching separately keeps root as the inflated
    // LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.player_dialog_data_downloading, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDialogDataDownloadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      AppkitButton button = (AppkitButton) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // R.id.progressBar is also looked up by PlayerActivityTopBinding. Each lookup searches only
      // the subtree of the root it is given, so the two bindings find their own views.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PlayerDialogDataDownloadingBinding((LinearLayout) rootView, button, progressBar,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
