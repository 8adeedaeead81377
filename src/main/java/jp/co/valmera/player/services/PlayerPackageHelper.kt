/*
 * Builds list rows for PlayerPackage models and starts sound downloads behind a progress dialog.
 * createPackageBinding inflates the row, fills the image, texts, category colour, status icon and
 * duration, and wires a bookmark toggle to the shared bookmarkStore. Images are decoded from files
 * under filesDir. When no image is stored, the image is downloaded through dataService first and
 * decoded in its callback. downloadPackage logs the selection, then calls completion at once when
 * sound is already stored, or shows the dialog and downloads it.
 */
package jp.co.valmera.player.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import java.io.File
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.util.DimensionUtils
import jp.co.valmera.appkit.util.DurationFormatter
import jp.co.valmera.appkit.util.ResourceUtils
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.binding.PackageItemBinding
import jp.co.valmera.player.dialog.PlayerDataDownloadingDialog
import jp.co.valmera.player.model.PlayerPackage

object PlayerPackageHelper {
    /**
     * This cast runs when the object is first used and throws if the application instance is not a
     * PlayerApplication.
     */
    private val app = AppkitApplication.instance as PlayerApplication

    /**
     * Returns null when the file is missing or cannot be decoded. Otherwise the bitmap is scaled
     * to an 84dp square whatever its aspect ratio.
     */
    private fun decodePackageImage(model: PlayerPackage): Bitmap? {
        val file = File(app.filesDir, "/data_images/" + model.imageFilePath)
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        // Decode at half resolution on devices older than Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A sample size of 2 halves each side before scaling, so a 400x300 file decodes at
            // 200x150.
            options.inSampleSize = 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        if (bitmap != null) {
            val size = DimensionUtils.dpToPx(84f)
            return Bitmap.createScaledBitmap(bitmap, size, size, true)
        }
        return null
    }

    private fun setPackageImage(imageView: AppCompatImageView, model: PlayerPackage) {
        // The view keeps its layout space but stays hidden until a bitmap is decoded, so a failed
        // decode leaves a blank gap.
        imageView.visibility = View.INVISIBLE
        if (app.dataService.hasImageFile(model)) {
            val bitmap = decodePackageImage(model)
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
                imageView.visibility = View.VISIBLE
            }
        } else {
            // The callback decodes the newly saved file and only then shows the view.
            app.dataService.downloadImage(model) {
                val bitmap = decodePackageImage(model)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    imageView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun createHiddenBinding(model: PlayerPackage, parent: ViewGroup?): PackageItemBinding {
        val binding = createPackageBinding(model, parent)
        // Same row as createPackageBinding, with lineView removed from layout.
        binding.lineView.visibility = View.GONE
        return binding
    }

    /**
     * onBookmarkLimit is called only when the store refuses a new bookmark.
     */
    fun createPackageBinding(model: PlayerPackage, parent: ViewGroup?, onBookmarkLimit: (() -> Unit)? = null): PackageItemBinding {
        val itemView = LayoutInflater.from(app).inflate(R.layout.player_item_package, parent, false)
        val binding = PackageItemBinding.bind(itemView)

        setPackageImage(binding.packageImageView, model)

        binding.dateTextView.text = model.date
        val category = app.dataService.findCategory(model.categoryId)
        binding.categoryTextView.text = ResourceUtils.getString(category.titleJp)
        binding.categoryTextView.backgroundTintList = ResourceUtils.getColorStateList(category.color)

        // Each start offset is taken before its append, so the bold span covers only the Japanese
        // title and the gray span only the English title.
        binding.titleTextView.text = SpannableStringBuilder().apply {
            var start = this.length
            append(model.titleJp)
            setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append("\n")
            start = this.length
            append(model.titleEn)
            setSpan(ForegroundColorSpan(Color.GRAY), start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The play icon shows when a sound file is stored, and the download icon shows otherwise.
        binding.statusImageView.setImageResource(if (app.dataService.hasSoundFile(model)) R.drawable.ic_round_play_circle_24 else R.drawable.ic_round_cloud_download_24)
        binding.statusImageView.imageTintList = ResourceUtils.getColorStateList(R.color.appkit_primary)

        binding.durationTextView.text = DurationFormatter.formatDuration(model.duration)

        binding.bookmarkButton.setImageResource(if (app.bookmarkStore.isBookmarked(model.packageId)) R.drawable.ic_round_favorite_24 else R.drawable.ic_round_favorite_border_24)
        binding.bookmarkButton.imageTintList = ResourceUtils.getColorStateList(R.color.appkit_primary)
        binding.bookmarkButton.setBackgroundColor(Color.TRANSPARENT)
        // The click handler asks the store for the current state instead of reading the icon, so
        // the toggle follows the stored bookmarks.
        binding.bookmarkButton.onClick = {
            if (app.bookmarkStore.isBookmarked(model.packageId)) {
                app.bookmarkStore.removeBookmark(model.packageId)
                binding.bookmarkButton.setImageResource(R.drawable.ic_round_favorite_border_24)
            } else {
                if (app.bookmarkStore.addBookmark(model.packageId)) {
                    binding.bookmarkButton.setImageResource(R.drawable.ic_round_favorite_24)
                } else {
                    // When the store is full the icon is left unchanged.
                    onBookmarkLimit?.invoke()
                }
            }
        }

        return binding
    }

    /**
     * completion(false) means the sound is already stored and no dialog is shown. completion(true)
     * comes only after a successful download.
     */
    fun downloadPackage(activity: FragmentActivity, model: PlayerPackage, completion: (Boolean) -> Unit) {
        AnalyticsTracker.logSelectContent("packages", model.packageId)
        if (app.dataService.hasSoundFile(model)) {
            completion(false)
        } else {
            showDataDownloadingDialog(activity, model, completion)
        }
    }

    fun showDataDownloadingDialog(activity: FragmentActivity, model: PlayerPackage, completion: (Boolean) -> Unit) {
        // The block waits until the activity is resumed before the dialog is shown.
        activity.lifecycleScope.launchWhenResumed {
            val dataDownloadingDialog = PlayerDataDownloadingDialog()
            dataDownloadingDialog.show(activity.supportFragmentManager)
            // Start the download one second after the dialog is shown
            Handler(Looper.getMainLooper()).postDelayed({
                app.dataService.downloadSound(model) {
                    if (it) {
                        dataDownloadingDialog.onSuccessful()
                        completion(true)
                    } else {
                        dataDownloadingDialog.onFailure()
                    }
                }
            }, 1000)
        }
    }
}
