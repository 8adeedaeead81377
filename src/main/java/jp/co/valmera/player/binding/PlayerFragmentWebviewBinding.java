/*
 * Gives typed access to the player_fragment_webview layout: a LinearLayout root holding a message
 * text view, a reacquire button and a WebView. Both inflate overloads end in bind, which resolves
 * the three children in order. It returns a binding only when all three are present; otherwise it
 * throws, naming the first missing id.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.player.R;

public final class PlayerFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTextView;

  /**
   * The field is a plain android.widget.Button, not the AppkitButton used in the other bindings;
   * any Button subclass in the layout passes the cast.
   */
  @NonNull
  public final Button reacquireButton;

  @NonNull
  public final WebView webview;

  private PlayerFragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageTextView, @NonNull Button reacquireButton, @NonNull WebView webview) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.reacquireButton = reacquireButton;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching separately keeps root as the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.player_fragment_webview, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_TextView;
      TextView messageTextView = (TextView) rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.reacquire_Button;
      Button reacquireButton = (Button) rootView.findViewById(id);
      if (reacquireButton == null) {
        break missingId;
      }

      // Example: if the message text view and the button are found but the WebView is not, id
      // still holds R.id.webview when the block is left, and the message ends in id/webview.
      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PlayerFragmentWebviewBinding((LinearLayout) rootView, messageTextView,
          reacquireButton, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
