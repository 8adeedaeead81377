/*
 * Gives typed access to the player_activity_content layout, whose CoordinatorLayout root holds 26
 * required child views. These are a toolbar, a list, a seek bar, position and duration text views,
 * play, rewind, repeat, language and speed image buttons, and the layouts named for language and
 * speed selection. Both inflate overloads end in bind, which resolves every child by id in a fixed
 * order and builds an instance only when all lookups succeed. Because the constructor is private,
 * every public field of a returned binding is non-null and keeps pointing at the same view for the
 * binding's life.
 */
package jp.co.valmera.player.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.co.valmera.player.R;

public final class PlayerActivityContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ListView contentListView;

  @NonNull
  public final LinearLayout controllerLayout;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final AppkitImageButton languageButton;

  @NonNull
  public final AppkitImageButton languageCancelButton;

  @NonNull
  public final AppkitImageButton languageEButton;

  @NonNull
  public final AppkitImageButton languageJButton;

  @NonNull
  public final AppkitImageButton languageJeButton;

  @NonNull
  public final AppkitImageButton languageNoneButton;

  @NonNull
  public final LinearLayout languageSelectLayout;

  @NonNull
  public final AppkitImageButton playButton;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final AppkitImageButton repeatButton;

  @NonNull
  public final AppkitImageButton rewindButton;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The six speed buttons are separate fields. bind checks them in the order 05f, 08f, 10f, 12f,
   * 15f, 20f, so the first one absent in that sequence is the one reported.
   */
  @NonNull
  public final AppkitImageButton speed05fButton;

  @NonNull
  public final AppkitImageButton speed08fButton;

  @NonNull
  public final AppkitImageButton speed10fButton;

  @NonNull
  public final AppkitImageButton speed12fButton;

  @NonNull
  public final AppkitImageButton speed15fButton;

  @NonNull
  public final AppkitImageButton speed20fButton;

  @NonNull
  public final AppkitImageButton speedButton;

  @NonNull
  public final AppkitImageButton speedCancelButton;

  @NonNull
  public final LinearLayout speedSelectLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor. Most parameters share the AppkitImageButton type, so
   * swapping two arguments here or in bind still compiles but binds the wrong button to a field;
   * both lists must follow the same field order.
   */
  private PlayerActivityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull ListView contentListView,
      @NonNull LinearLayout controllerLayout, @NonNull TextView durationTextView,
      @NonNull AppkitImageButton languageButton,
      @NonNull AppkitImageButton languageCancelButton, @NonNull AppkitImageButton languageEButton,
      @NonNull AppkitImageButton languageJButton, @NonNull AppkitImageButton languageJeButton,
      @NonNull AppkitImageButton languageNoneButton,
      @NonNull LinearLayout languageSelectLayout, @NonNull AppkitImageButton playButton,
      @NonNull TextView positionTextView, @NonNull AppkitImageButton repeatButton,
      @NonNull AppkitImageButton rewindButton, @NonNull SeekBar seekBar,
      @NonNull AppkitImageButton speed05fButton, @NonNull AppkitImageButton speed08fButton,
      @NonNull AppkitImageButton speed10fButton, @NonNull AppkitImageButton speed12fButton,
      @NonNull AppkitImageButton speed15fButton, @NonNull AppkitImageButton speed20fButton,
      @NonNull AppkitImageButton speedButton,
      @NonNull AppkitImageButton speedCancelButton, @NonNull LinearLayout speedSelectLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentListView = contentListView;
    this.controllerLayout = controllerLayout;
    this.durationTextView = durationTextView;
    this.languageButton = languageButton;
    this.languageCancelButton = languageCancelButton;
    this.languageEButton = languageEButton;
    this.languageJButton = languageJButton;
    this.languageJeButton = languageJeButton;
    this.languageNoneButton = languageNoneButton;
    this.languageSelectLayout = languageSelectLayout;
    this.playButton = playButton;
    this.positionTextView = positionTextView;
    this.repeatButton = repeatButton;
    this.rewindButton = rewindButton;
    this.seekBar = seekBar;
    this.speed05fButton = speed05fButton;
    this.speed08fButton = speed08fButton;
    this.speed10fButton = speed10fButton;
    this.speed12fButton = speed12fButton;
    this.speed15fButton = speed15fButton;
    this.speed20fButton = speed20fButton;
    this.speedButton = speedButton;
    this.speedCancelButton = speedCancelButton;
    this.speedSelectLayout = speedSelectLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that was passed to bind, so the root and the children stay in one
    // tree.
    return rootView;
  }

  @NonNull
  public static PlayerActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching in a separate step keeps root as the
    // inflated CoordinatorLayout rather than the parent, which inflating with attach set to true
    // would return.
    View root = inflater.inflate(R.layout.player_activity_content, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths share the same lookups and checks by going through bind.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, because findViewById searches the view and
   * all its descendants, so nested children are found. The root must also be a CoordinatorLayout,
   * but that cast is checked only after all 26 lookups pass.
   */
  @NonNull
  public static PlayerActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when the block is left it holds exactly the id
      // whose lookup returned null.
      id = R.id.bottomLayout;
      // A view that has the right id but the wrong class throws a ClassCastException here, not the
      // missing-view exception below.
      FrameLayout bottomLayout = (FrameLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_listView;
      ListView contentListView = (ListView) rootView.findViewById(id);
      if (contentListView == null) {
        break missingId;
      }

      id = R.id.controller_layout;
      LinearLayout controllerLayout = (LinearLayout) rootView.findViewById(id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.duration_textView;
      TextView durationTextView = (TextView) rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.languageButton;
      AppkitImageButton languageButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.language_cancel_button;
      AppkitImageButton languageCancelButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageCancelButton == null) {
        break missingId;
      }

      id = R.id.language_e_button;
      AppkitImageButton languageEButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageEButton == null) {
        break missingId;
      }

      id = R.id.language_j_button;
      AppkitImageButton languageJButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageJButton == null) {
        break missingId;
      }

      id = R.id.language_je_button;
      AppkitImageButton languageJeButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageJeButton == null) {
        break missingId;
      }

      id = R.id.language_none_button;
      AppkitImageButton languageNoneButton = (AppkitImageButton) rootView.findViewById(id);
      if (languageNoneButton == null) {
        break missingId;
      }

      id = R.id.language_select_layout;
      LinearLayout languageSelectLayout = (LinearLayout) rootView.findViewById(id);
      if (languageSelectLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppkitImageButton playButton = (AppkitImageButton) rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.position_textView;
      TextView positionTextView = (TextView) rootView.findViewById(id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      AppkitImageButton repeatButton = (AppkitImageButton) rootView.findViewById(id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      AppkitImageButton rewindButton = (AppkitImageButton) rootView.findViewById(id);
      if (rewindButton == null) {
        break missingId;
      }

      // Example: if only the seek bar is absent, the 15 lookups above pass and id holds
      // R.id.seekBar when the block is left. The message then ends in id/seekBar, and the 10
      // lookups below are never run.
      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed_05f_button;
      AppkitImageButton speed05fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed05fButton == null) {
        break missingId;
      }

      id = R.id.speed_08f_button;
      AppkitImageButton speed08fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed08fButton == null) {
        break missingId;
      }

      id = R.id.speed_10f_button;
      AppkitImageButton speed10fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed10fButton == null) {
        break missingId;
      }

      id = R.id.speed_12f_button;
      AppkitImageButton speed12fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed12fButton == null) {
        break missingId;
      }

      id = R.id.speed_15f_button;
      AppkitImageButton speed15fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed15fButton == null) {
        break missingId;
      }

      id = R.id.speed_20f_button;
      AppkitImageButton speed20fButton = (AppkitImageButton) rootView.findViewById(id);
      if (speed20fButton == null) {
        break missingId;
      }

      id = R.id.speedButton;
      AppkitImageButton speedButton = (AppkitImageButton) rootView.findViewById(id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.speed_cancel_button;
      AppkitImageButton speedCancelButton = (AppkitImageButton) rootView.findViewById(id);
      if (speedCancelButton == null) {
        break missingId;
      }

      id = R.id.speed_select_layout;
      LinearLayout speedSelectLayout = (LinearLayout) rootView.findViewById(id);
      if (speedSelectLayout == null) {
        break missingId;
      }

      // If the subtree holds more than one view with this id, findViewById returns just one of
      // them, and only that one is bound.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order.
      return new PlayerActivityContentBinding((CoordinatorLayout) rootView, bottomLayout,
          contentListView, controllerLayout, durationTextView, languageButton, languageCancelButton,
          languageEButton, languageJButton, languageJeButton, languageNoneButton,
          languageSelectLayout, playButton, positionTextView, repeatButton, rewindButton, seekBar,
          speed05fButton, speed08fButton, speed10fButton, speed12fButton, speed15fButton,
          speed20fButton, speedButton, speedCancelButton, speedSelectLayout, toolbar);
    }
    // getResourceName gives the package:type/entry form of the id. The id comes from R, so the
    // lookup resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
