/*
 * Binds one sentence row: inflate builds it and passes the root to bind, which looks up the
 * English, Japanese and number text views in that order. It returns a binding only when all three
 * exist, and otherwise throws naming the first missing id.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.player.R;

/**
 * Views of player_item_content: the English text, the Japanese text and the sentence number, all
 * required.
 */
public final class SentenceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView english;

  @NonNull
  public final TextView japanese;

  /**
   * Looked up by R.id.none_textView.
   */
  @NonNull
  public final TextView sentenceNumber;

  /**
   * Private, so instances come only from bind, after all three lookups returned views.
   */
  private SentenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView english,
      @NonNull TextView japanese, @NonNull TextView sentenceNumber) {
    this.rootView = rootView;
    this.english = english;
    this.japanese = japanese;
    this.sentenceNumber = sentenceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no layout params until the caller attaches
   * it to a container.
   */
  @NonNull
  public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.player_item_content, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.english_textView;
      // findViewById searches the whole subtree, so the text views may be nested; each cast throws
      // ClassCastException if the view found is not a TextView.
      TextView english = (TextView) rootView.findViewById(id);
      if (english == null) {
        break missingId;
      }

      id = R.id.japanese_textView;
      TextView japanese = (TextView) rootView.findViewById(id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.none_textView;
      TextView sentenceNumber = (TextView) rootView.findViewById(id);
      if (sentenceNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SentenceItemBinding((LinearLayout) rootView, english, japanese, sentenceNumber);
    }
    // Names only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a row layout missing only japanese_textView fails here naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
