/*
 * Gives typed access to the fragment_explain layout: its RelativeLayout root and the goButton
 * view. Both inflate overloads end in bind, which looks the button up once and throws if it is
 * absent. A returned instance therefore always holds a non-null button.
 */
package jp.co.valmera.appkit.ad.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.appkit.ad.R;
import jp.co.valmera.appkit.view.AppkitButton;

public final class ExplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppkitButton goButton;

  private ExplainBinding(@NonNull RelativeLayout rootView, @NonNull AppkitButton goButton) {
    this.rootView = rootView;
    this.goButton = goButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The view is
    // attached separately so that root stays the inflated view; inflating with attach set to true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_explain, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.go_Button;
      AppkitButton goButton = (AppkitButton) rootView.findViewById(id);
      if (goButton == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ExplainBinding((RelativeLayout) rootView, goButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
