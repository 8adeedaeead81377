/*
 * Binds one package row: inflate builds the row and passes the root to bind, which looks up each
 * required view in a fixed order and either returns a binding holding them all or throws naming
 * the first missing id. Callers then fill the public fields; the binding holds no state beyond
 * these view references.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import jp.co.valmera.appkit.view.AppkitImageButton;
import jp.co.valmera.player.R;

/**
 * Views of player_item_package, the row of one package; every view is required.
 */
public final class PackageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppkitImageButton bookmarkButton;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView durationTextView;

  /**
   * Typed as plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatImageView packageImageView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView titleTextView;

  private PackageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppkitImageButton bookmarkButton, @NonNull TextView categoryTextView,
      @NonNull TextView dateTextView, @NonNull TextView durationTextView,
      @NonNull View lineView, @NonNull AppCompatImageView packageImageView,
      @NonNull ImageView statusImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.categoryTextView = categoryTextView;
    this.dateTextView = dateTextView;
    this.durationTextView = durationTextView;
    this.lineView = lineView;
    this.packageImageView = packageImageView;
    this.statusImageView = statusImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so its layout_ attributes
   * wait until the caller attaches it to a container.
   */
  @NonNull
  public static PackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so that bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.player_item_package, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bookmarkButton;
      // findViewById searches the root and all its descendants, so the view may sit at any depth;
      // the cast throws ClassCastException if the view with this id is not an AppkitImageButton.
      AppkitImageButton bookmarkButton = (AppkitImageButton) rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }

      // For example, with both categoryTextView and titleTextView absent, the exception names
      // categoryTextView.
      id = R.id.categoryTextView;
      TextView categoryTextView = (TextView) rootView.findViewById(id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.duration_textView;
      TextView durationTextView = (TextView) rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.line_View;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.package_imageView;
      // Must be an AppCompatImageView or a subclass of it, or the cast throws.
      AppCompatImageView packageImageView = (AppCompatImageView) rootView.findViewById(id);
      if (packageImageView == null) {
        break missingId;
      }

      // Named by its use: the icon tells whether the package's sound is downloaded.
      id = R.id.detailImageView;
      ImageView statusImageView = (ImageView) rootView.findViewById(id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PackageItemBinding((LinearLayout) rootView, bookmarkButton, categoryTextView,
          dateTextView, durationTextView, lineView, packageImageView, statusImageView,
          titleTextView);
    }
    // Names only the first missing view, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException for a layout that lacks a required view; bind never
    // returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
