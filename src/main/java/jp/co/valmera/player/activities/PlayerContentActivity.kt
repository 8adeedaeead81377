/*
 * Shows one lesson package as a scrollable list of sentences and words, kept in step with its
 * audio. The caller fills the companion's shared Data through start() before launching, and
 * onCreate reads the current package from it. onCreate binds the views and the adapter, then
 * startMusicService queues every package from data.packages. onConnected applies the saved repeat
 * and speed, selects the current package and starts playback. From then on, playback callbacks
 * drive updateProgress, which highlights and scrolls to the current sentence, marks it done and
 * moves the seek bar; track changes swap the shown package through loadModel.
 */
package jp.co.valmera.player.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.activities.BaseAdActivity
import jp.co.valmera.appkit.ad.services.InterstitialAdController
import jp.co.valmera.appkit.ad.spot.AdSpot
import jp.co.valmera.appkit.enum.AppkitResultCode
import jp.co.valmera.appkit.music.model.MusicItem
import jp.co.valmera.appkit.music.services.AppkitMusicService
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.appkit.services.AppkitReviewService
import jp.co.valmera.appkit.util.DimensionUtils
import jp.co.valmera.appkit.util.DurationFormatter
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.adapters.content.PlayerContentAdapter
import jp.co.valmera.player.binding.PlayerActivityContentBinding
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.model.PlayerTrack
import jp.co.valmera.player.model.PlayerUnit
import jp.co.valmera.player.services.PlayerAnalytics
import jp.co.valmera.player.services.PlayerPackageHelper
import jp.co.valmera.player.services.PlayerSettingsService
import jp.co.valmera.player.services.ReadingStatsStore
import java.io.File

/**
 * レッスン詳細画面.
 */
class PlayerContentActivity : BaseAdActivity(), AppkitMusicService.Listener, PlayerContentAdapter.ContentListener {

    /**
     * Assigned at the start of onCreate; the lazy button arrays and every view update read it, so
     * none of them may run before that assignment.
     */
    private lateinit var binding: PlayerActivityContentBinding

    // 選択中のモデル
    private var currentItem: PlayerPackage = PlayerPackage()

    // リストのアダプタ
    private val adapter: PlayerContentAdapter = PlayerContentAdapter()

    // 選択したセンテンスのインデックス（スクロールさせるかの判定に使う）
    private var currentIndex = 0
    /**
     * True while the user drags the seek bar, so playback callbacks leave the bar alone until
     * onStopTrackingTouch seeks and clears the flag.
     */
    private var seeking = false

    // 選択中のモデルの完了フラグ
    private var completedFlags = arrayOf<Boolean?>()

    /**
     * Counts passes through the first sentence of the current package; playItem resets it, and
     * both the "_F" and "_L" analytics events send it.
     */
    private var playCount = 0
    /**
     * Cleared each time the first sentence is reached and set once "_L" is logged, so the end
     * event fires at most once per pass.
     */
    private var endLogged = false

    /**
     * Stays null until startMusicService runs; every call goes through a safe call, so button
     * presses before then do nothing.
     */
    private var musicService: AppkitMusicService? = null

    /**
     * Stays null until onCreateOptionsMenu runs; loadModel and onOptionsItemSelected flip the
     * visibility of this item and its partner.
     */
    private var favoriteOnMenuItem: MenuItem? = null

    private var favoriteOffMenuItem: MenuItem? = null

    /**
     * onPause sets it and onResume clears it; onPlaybackStateChanged reads it to choose what a
     * stop does.
     */
    private var paused = false

    private var completed = false

    /**
     * コンテンツ画面に必要なデータを保持するデータクラス.
     */
    data class Data(
        var model: PlayerPackage = PlayerPackage(),
        var packages: List<PlayerPackage> = listOf(),
        var isRecommend: Boolean = false
    )

    /** アプリケーションクラス */
    private val application = AppkitApplication.instance as PlayerApplication

    /**
     * Set and cleared by the slide-out animation listener, so taps during a running slide-out are
     * ignored.
     */
    private var animating = false

    /** 広告サービス */
    private var adService = InterstitialAdController(AdSpot.inAppInterstitial)

    /** スピードをセットしたボタン */
    private val speedOptionButtons: Array<Pair<AppkitImageButton, PlayerSettingsService.Speed>> by lazy {
        // Lazy, so the binding is only read after onCreate assigns it; onCreate wires each button
        // by its index to set the paired speed.
        arrayOf(
            Pair(binding.speed05fButton, PlayerSettingsService.Speed.F05),
            Pair(binding.speed08fButton, PlayerSettingsService.Speed.F08),
            Pair(binding.speed10fButton, PlayerSettingsService.Speed.F10),
            Pair(binding.speed12fButton, PlayerSettingsService.Speed.F12),
            Pair(binding.speed15fButton, PlayerSettingsService.Speed.F15),
            Pair(binding.speed20fButton, PlayerSettingsService.Speed.F20)
        )
    }

    /** 言語ボタン */
    private val languageOptionButtons: Array<Pair<AppkitImageButton, PlayerSettingsService.Language>> by lazy {
        // Lazy for the same reason as the speed buttons; each pair ties a button to the subtitle
        // language it selects.
        arrayOf(
            Pair(binding.languageJeButton, PlayerSettingsService.Language.ENGLISH_JAPANESE),
            Pair(binding.languageEButton, PlayerSettingsService.Language.ENGLISH),
            Pair(binding.languageJButton, PlayerSettingsService.Language.JAPANESE),
            Pair(binding.languageNoneButton, PlayerSettingsService.Language.NONE)
        )
    }

    /**
     * おすすめコンテンツの設定.
     */
    private fun getRecommendations(): List<PlayerPackage> {
        // Walks data.packages in order and keeps packages that are neither the current item nor
        // completed, stopping at three. For example, with packages A(current), B(done), C, D, E,
        // F, the result is C, D, E.
        val recommendations = mutableListOf<PlayerPackage>()
        for (item in data.packages) {
            if (item != currentItem && !application.dataService.isCompleted(item)) {
                recommendations.add(item)
            }
            if (recommendations.size == 3) {
                break
            }
        }

        // When nothing qualifies, the first package of the list is used, even if it is the current
        // item.
        if (recommendations.isEmpty()) {
            recommendations.add(data.packages[0])
        }

        return recommendations
    }

    /**
     * アダプタの更新.
     */
    private fun refreshAdapter() {
        // New nulls sized to the sentence list, so switching packages discards the sentence
        // progress of the previous one.
        completedFlags = arrayOfNulls(currentItem.contents.size)
        adapter.language = PlayerSettingsService.language
        adapter.packageModel = currentItem
        adapter.sentences = currentItem.contents
        adapter.points = currentItem.words
        if (data.isRecommend) {
            adapter.recommendations = getRecommendations()
        }

        // -1 leaves no sentence highlighted until updateScrollPosition picks one from the playback
        // position.
        adapter.selectedIndex = -1
        adapter.notifyDataSetChanged()
    }

    /**
     * Rightへスライドさせる.
     */
    private fun slideOutGroup(group: ViewGroup) {
        // While a slide-out runs, further calls are ignored; when it ends, showPanel(null) hides
        // both panels.
        if (!animating) {
            val animation: Animation =
                AnimationUtils.loadAnimation(this, R.anim.appkit_out_right)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    showPanel(null)
                    animating = false
                }

                override fun onAnimationStart(animation: Animation?) {
                    animating = true
                }
            })
            group.startAnimation(animation)
        }
    }

    /**
     * 選択したモデルの表示.
     */
    private fun loadModel(model: PlayerPackage?) {
        // A null model, or one equal to the current item, changes nothing, so repeated track
        // callbacks for the same package do not reset the list.
        if (model != null) {
            if (currentItem != model) {
                currentItem = model

                val isFavorite =
                    application.bookmarkStore.isBookmarked(model.packageId)
                favoriteOnMenuItem?.setVisible(isFavorite)
                favoriteOffMenuItem?.setVisible(!isFavorite)

                refreshAdapter()
                // The list returns to its top, and the seek bar maximum and duration text are
                // taken from the new package.
                binding.contentListView.setSelection(0)
                binding.seekBar.max = model.duration.toInt()
                binding.durationTextView.text =
                    DurationFormatter.formatDuration(binding.seekBar.max.toLong())
                // A negative position resets currentIndex and scrolls to the top; updateSeekBar
                // clamps the negative value to 0.
                updateProgress(-1000)
            }
        }
    }

    /**
     * リピートの設定.
     */
    private fun setRepeatEnabled(value: Boolean) {
        musicService?.setRepeat(value)
    }

    /**
     * 再生位置の変更.
     */
    private fun seekTo(value: Long) {
        // The UI is updated with the requested position right away instead of waiting for the next
        // playback callback.
        musicService?.seekTo(value)
        updateProgress(value)
    }

    /**
     * 言語の変更.
     */
    private fun setLanguage(value: PlayerSettingsService.Language) {
        // Only a change is applied; the new language is also stored in the settings for later
        // screens.
        if (adapter.language != value) {
            adapter.language = value
            PlayerSettingsService.language = value
        }
    }

    /**
     * パネルの表示.
     */
    private fun showPanel(group: ViewGroup?) {
        // Both panels are hidden first, so at most one panel is visible; passing null just hides
        // them.
        binding.speedSelectLayout.visibility = View.GONE
        binding.languageSelectLayout.visibility = View.GONE

        if (group != null) {
            group.visibility = View.VISIBLE
            val animation: Animation = AnimationUtils.loadAnimation(this, R.anim.appkit_in_right)
            group.startAnimation(animation)
        }
    }

    /**
     * スピードの変更.
     */
    private fun setSpeed(value: PlayerSettingsService.Speed) {
        // A reference comparison; only a different speed is sent to the service, saved, and shown
        // on the speed button.
        if (PlayerSettingsService.speed !== value) {
            setMusicSpeed(value)
            PlayerSettingsService.speed = value
            binding.speedButton.setImageResource(value.drawableId)
        }
    }

    /**
     * 広告の設定.
     */
    private fun setupAd() {
        // Loads the interstitial now, so it can already be loaded when onRecommendSelected asks
        // for it.
        adService.load()
        addBannerAd(binding.bottomLayout)
    }

    /**
     * 選択したアイテムの再生.
     */
    private fun playItem(model: PlayerPackage) {
        playCount = 0
        // The queue index matches data.packages because startMusicService builds the queue from
        // that same list in the same order; an unknown id gives -1.
        val index = data.packages.indexOfFirst { it.packageId == model.packageId }
        musicService?.skipToQueueItem(index.toLong())
    }

    /**
     * スピードの設定.
     */
    private fun setMusicSpeed(value: PlayerSettingsService.Speed) {
        musicService?.setSpeed(value.value)
    }

    /**
     * 音楽サービスの開始.
     */
    private fun startMusicService() {
        val appDirectory: File = getFilesDir()
        // Each package becomes a MusicItem whose mediaId is the packageId, which onTrackChanged
        // later uses to find the package again.
        val service = AppkitMusicService(
            this,
            data.packages.map {
                MusicItem()
                    .apply {
                        mediaId = it.packageId
                        title = it.titleJp
                        subtitle = it.titleEn
                        duration = it.duration
                        // The audio file is read from data_sounds under the app files directory.
                        filePath = File(appDirectory, "/data_sounds/" + it.soundFilePath).absolutePath
                    }
            },
            this,
            true
        )
        // Connection finishes asynchronously; onConnected then applies the settings and starts
        // playback.
        service.connect()
        musicService = service
    }

    /**
     * シークバーの更新.
     */
    private fun updateProgress(playbackPosition: Long) {
        val state = musicService?.playbackState
        // 再生状態に応じて再生ボタンのアイコンを切り替える
        if (null == state || AppkitMusicService.STATE_BUFFERING != state) {
            val playing = null == state || AppkitMusicService.STATE_PAUSED != state
            binding.playButton.setImageResource(if (playing) R.drawable.ic_round_pause_24 else R.drawable.ic_round_play_arrow_24)
        }

        // Runs on every update, even while the user is dragging the seek bar.
        updateScrollPosition(playbackPosition)

        if (!seeking) {
            updateSeekBar(playbackPosition)
        }
    }

    /**
     * リストのスクロール.
     */
    private fun updateScrollPosition(playbackPosition: Long) {
        if (0 <= playbackPosition) {
            val index =
                adapter.sentences.indexOfLast  { it.startAt <= playbackPosition }
            // currentIndex holds index + 1, so indexOfLast returning -1 (position before the first
            // sentence) maps to 0. For example, with startAt values 0, 4000 and 9000 and
            // position 5000, index is 1 and currentIndex is 2. The list is scrolled to position
            // index + 1.
            if (currentIndex != index + 1) {
                currentIndex = index + 1
                adapter.selectedIndex = index

                // Reaching the first sentence starts a new pass: the count grows and "_F" is
                // logged. An empty packageId, as on the blank placeholder package, skips this.
                if (currentItem.packageId != "" && index == 0) {
                    playCount++
                    endLogged = false
                    PlayerAnalytics.logSelectContent("${currentItem.packageId}_F", playCount)
                }

                val itemView = adapter.selectedView
                // The first entry is scrolled to a fixed 110dp offset from the top; other entries
                // are centred using the selected view's height, or 0 when that view is null.
                val top =
                    if (1 == currentIndex) DimensionUtils.dpToPx(110.0f) else if (null == itemView) 0 else binding.contentListView.height / 2 - itemView.height / 2
                binding.contentListView.smoothScrollToPositionFromTop(currentIndex, top)
                // A sentence counts as done once playback reaches it, whether by playing through
                // or by seeking.
                markItemCompleted(index)
            }
        } else {
            // A negative position, as sent by loadModel, resets the list to its top.
            currentIndex = 0
            binding.contentListView.smoothScrollToPositionFromTop(0, 0)
        }
    }

    /**
     * アイテムの完了をマークする.
     */
    private fun markItemCompleted(index: Int) {
        // An index of -1 or beyond the flags is ignored. Once every flag is true, the listening
        // count and word count are saved and the flags restart as false. For example, with three
        // sentences, marking 0, 1 and 2 makes the count equal the size of 3.
        if (index in 0..completedFlags.lastIndex) {
            completedFlags[index] = true

            val length = completedFlags.size
            val count = completedFlags.count { it == true }
            if (length == count) {
                currentItem.let { item ->
                    item.listeningNum++
                    item.saveListeningNum()
                    application.readingStatsStore.saveWordCount(item)
                    completedFlags = Array<Boolean?>(completedFlags.size) { false }
                }
            }
        }
    }

    /**
     * シークバーの更新.
     */
    private fun updateSeekBar(playbackPosition: Long) {
        // A negative position shows as 0 on both the bar and the time text.
        val progress = if (0L <= playbackPosition) playbackPosition.toInt() else 0
        binding.seekBar.progress = progress
        updateTimeText(progress)
    }

    /**
     * 再生時間の更新.
     */
    private fun updateTimeText(time: Int) {
        binding.positionTextView.text = DurationFormatter.formatDuration(time.toLong())
    }

    /**
     * Repeat and speed are applied before the current package is selected, so playback starts with
     * the saved settings.
     */
    override fun onConnected() {
        setRepeatEnabled(PlayerSettingsService.repeatEnabled)
        setMusicSpeed(PlayerSettingsService.speed)
        musicService?.selectMedia(currentItem.packageId)
        musicService?.playDelayed(1000)
    }

    /**
     * Shows a load-error alert whose callback leaves the screen through onBackPressed.
     */
    override fun onError() {
        AppkitAlertService.showAlert(
            this,
            messageRes = R.string.appkit_error_load_audio_data
        ) { onBackPressed() }
    }

    /**
     * The UI is refreshed first on every callback; the stop and end-window handling follow.
     */
    override fun onPlaybackStateChanged(state: Int, playbackPosition: Long) {
        updateProgress(playbackPosition)
        if (AppkitMusicService.STATE_STOPPED == state) {
            // Stopping while the activity is paused calls stopInBackground. Otherwise the list
            // scrolls past the last sentence.
            if (paused && !completed) {
                musicService?.stopInBackground()
            } else {
                // Scrolls past the sentences to the trailing rows: with 10 sentences and 5 words
                // the target is 17; with no words it is 11.
                binding.contentListView.smoothScrollToPosition(adapter.sentences.size + (if (currentItem.words.isNotEmpty()) currentItem.words.size + 2 else 1))
                if (!PlayerSettingsService.repeatEnabled) {
                    // Only when repeat is off: the finish count is raised, the first finish ever
                    // is logged, a review may be requested, and the play button shows replay.
                    val totalCount: Int = application.readingStatsStore.incrementFinishReadCount()
                    if (totalCount == 1) {
                        PlayerAnalytics.logFinishReading(currentItem.packageId, ReadingStatsStore.appStartCount)
                    }
                    AppkitReviewService.requestReviewIfNeeded(this)
                    binding.playButton.setImageResource(R.drawable.ic_round_replay_24)
                }
            }
        }
        // Any position within 500 of the duration counts as the end. With a duration of 60000, that is
        // positions above 59500. updateDateRecord runs on every callback in this window but
        // records a day only once. The "_L" log is limited to once per pass, by endLogged.
        if (currentItem.duration - 500 < playbackPosition) {
            application.readingStatsStore.updateDateRecord()

            if (!endLogged) {
                endLogged = true
                PlayerAnalytics.logSelectContent("${currentItem.packageId}_L", playCount)
            }
        }
    }

    /**
     * Inside apply, seekTo resolves to the service's own method, so the seek bar waits for the
     * next callback; the pause icon is set immediately.
     */
    override fun onSentenceSelected(model: PlayerUnit) {
        binding.playButton.setImageResource(R.drawable.ic_round_pause_24)
        musicService?.apply {
            seekTo(model.startAt)
            play()
        }
    }

    /**
     * Logs the word, then opens a custom tab on a dictionary page, with the spaces in the word
     * replaced by '+' for the query.
     */
    override fun onPointSelected(model: PlayerTrack) {
        val text = model.wordEn
        PlayerAnalytics.logWordOpen(text)

        val searchText = text.replace(" ", "+")
        AppkitConnectionService.openCustomTab(
            this,
            "https://dictionary.goo.ne.jp/word/en/" + searchText
        )
    }

    /**
     * The package is downloaded first. When an interstitial is loaded, playback of the chosen
     * package waits until the ad is dismissed; otherwise it starts at once.
     */
    override fun onRecommendSelected(model: PlayerPackage) {
        val packageId = model.packageId
        PlayerAnalytics.logEventWithId("recommended_open", packageId)

        PlayerPackageHelper.downloadPackage(this, model) {
            if (adService.isLoaded) {
                adService.onDismissed = { playItem(model) }
                adService.show(this)
            } else {
                playItem(model)
            }
        }
    }

    /**
     * With SINGLE_TOP, starting this activity while it is on top reuses the running instance
     * instead of stacking a new one.
     */
    override fun onReopen() {
        val intent = Intent(this, PlayerContentActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * Returns the NG result code with the original intent before closing.
     */
    override fun onClose() {
        setResult(AppkitResultCode.NG.ordinal, intent)
        finish()
    }

    /**
     * A mediaId with no matching package yields a blank PlayerPackage, which loadModel shows if it
     * differs from the current item.
     */
    override fun onTrackChanged(model: MusicItem) {
        val newModel = data.packages.find { it.packageId == model.mediaId }
        loadModel(newModel?: PlayerPackage())
    }

    /**
     * The binding must be inflated before anything touches views or the lazy button arrays; the
     * music service starts last, once the list and controls are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 画面データの作成
        binding =
            PlayerActivityContentBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // ツールバーの設定
        setupBackToolbar(binding.toolbar)

        // 画面パラメータの取得
        currentItem = data.model

        adapter.listener = this
        binding.contentListView.adapter = adapter
        refreshAdapter()

        // Both the seek bar and the duration text use the duration of the package given to
        // start().
        binding.seekBar.max = currentItem.duration.toInt()
        binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTo(seekBar.progress.toLong())
                seeking = false
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                updateTimeText(progress)
            }
        })
        binding.durationTextView.text =
            DurationFormatter.formatDuration(binding.seekBar.max.toLong())
        // Rewind seeks to 0 without changing the play state.
        binding.rewindButton.onClick = { seekTo(0) }
        // Paused resumes playback, stopped restarts from 0, and any other state pauses.
        binding.playButton.onClick = {
            val state = musicService?.playbackState
            if (state == AppkitMusicService.STATE_PAUSED) {
                musicService?.apply { play() }
            } else if (state == AppkitMusicService.STATE_STOPPED) {
                seekTo(0)
            } else {
                musicService?.pause()
            }
        }

        /** リピートボタン. */
        binding.repeatButton.apply {
            setImageResource(if (PlayerSettingsService.repeatEnabled) R.drawable.ic_round_sync_24 else R.drawable.ic_round_sync_disabled_24)
            onClick = {
                val repeatEnabled = !PlayerSettingsService.repeatEnabled
                setRepeatEnabled(repeatEnabled)
                setImageResource(if (repeatEnabled) R.drawable.ic_round_sync_24 else R.drawable.ic_round_sync_disabled_24)
                PlayerSettingsService.repeatEnabled = repeatEnabled
            }
        }

        /** スピードボタン. */
        binding.speedButton.onClick = { showPanel(binding.speedSelectLayout) }

        // Each handler uses its own loop index, so every button applies its paired speed and then
        // slides the panel out.
        for (i in speedOptionButtons.indices) {
            speedOptionButtons[i].first.onClick = {
                setSpeed(speedOptionButtons[i].second)
                slideOutGroup(binding.speedSelectLayout)
            }
        }
        binding.speedCancelButton.onClick = { slideOutGroup(binding.speedSelectLayout) }
        binding.speedCancelButton.backgroundTint = Color.BLACK
        binding.speedButton.setImageResource(PlayerSettingsService.speed.drawableId)

        /** 言語ボタン. */
        binding.languageButton.setImageResource(R.drawable.ic_language_subtitle_24dp)
        // Opening the language panel hides the speed panel, because showPanel hides both panels
        // first.
        binding.languageButton.onClick = { showPanel(binding.languageSelectLayout) }

        for (i in languageOptionButtons.indices) {
            languageOptionButtons[i].first.onClick = {
                setLanguage(languageOptionButtons[i].second)
                slideOutGroup(binding.languageSelectLayout)
            }
        }
        binding.languageCancelButton.backgroundTint = Color.BLACK
        binding.languageCancelButton.onClick = { slideOutGroup(binding.languageSelectLayout) }

        // Both option panels start hidden.
        showPanel(null)
        setupAd()
        startMusicService()
    }

    /**
     * The two favorite items are kept so that loadModel and onOptionsItemSelected can switch which
     * one is visible for the current package.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.appkit_menu_favorite, menu)

        val isFavorite = application.bookmarkStore.isBookmarked(currentItem.packageId)
        val onItem = menu.findItem(R.id.favorite_on_Item)
        onItem.setVisible(isFavorite)
        favoriteOnMenuItem = onItem
        val offItem = menu.findItem(R.id.favorite_off_Item)
        offItem.setVisible(!isFavorite)
        favoriteOffMenuItem = offItem

        return true
    }

    /**
     * Playback is stopped and the service disconnected before the base class is torn down.
     */
    override fun onDestroy() {
        musicService?.stop()
        musicService?.disconnect()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        // The "on" item removes the bookmark. The "off" item adds one; when addBookmark returns
        // false, the icons stay as they are and a limit alert is shown.
        if (itemId == R.id.favorite_on_Item) {
            application.bookmarkStore.removeBookmark(currentItem.packageId)
            favoriteOnMenuItem?.setVisible(false)
            favoriteOffMenuItem?.setVisible(true)

            PlayerAnalytics.logEventWithId("bookmark_release", currentItem.packageId)
        } else if (itemId == R.id.favorite_off_Item) {
            val enable = application.bookmarkStore.addBookmark(currentItem.packageId)
            if (enable) {
                favoriteOnMenuItem?.setVisible(true)
                favoriteOffMenuItem?.setVisible(false)
            } else {
                AppkitAlertService.showAlert(this, messageRes = R.string.registration_upper_limit)
            }

            PlayerAnalytics.logEventWithId("bookmark_register", currentItem.packageId)
        }
        // The base class still gets every item, including the back action of the toolbar.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Marks the screen as paused, so a stop from the service calls stopInBackground instead of
     * finishing the lesson.
     */
    override fun onPause() {
        paused = true
        super.onPause()
    }

    /**
     * Clears the paused mark, so later stops scroll to the end and count as finished.
     */
    override fun onResume() {
        super.onResume()
        paused = false
    }

    /**
     * The instance reads data live, not as a copy, so a later start() call changes the packages
     * seen by any running instance.
     */
    companion object {
        /**
         * コンテンツ画面用のデータ.
         * スタティック変数を経由してインテント間でデータを受け渡す.
         */
        private var sharedData: Data = Data()

        /**
         * 画面に渡されたデータ.
         * 俺達はスタティック変数でデータを共有する。
         */
        val data: Data
            get() = sharedData

        /**
         * アクティビティ開始処理.
         * データをインテントで渡す代わりにスタティック変数経由で受け渡す。
         *
         * @param activity アクティビティ
         * @param model モデル
         * @param packages パッケージ一覧
         * @param isRecommend おすすめを表示するか
         */
        fun start(
            activity: Activity,
            model: PlayerPackage,
            packages: List<PlayerPackage>,
            isRecommend: Boolean
        ) {
            // The fields are written into the one shared Data object before the activity starts,
            // so onCreate sees them.
            this.data.model = model
            this.data.packages = packages
            this.data.isRecommend = isRecommend
            activity.startActivity(Intent(activity, PlayerContentActivity::class.java))
        }
    }
}
