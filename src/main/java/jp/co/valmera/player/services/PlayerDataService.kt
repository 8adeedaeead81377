package jp.co.valmera.player.services

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitConnectionService
import jp.co.valmera.player.PlayerApplication
import jp.co.valmera.player.R
import jp.co.valmera.player.model.PlayerCategoryModel
import jp.co.valmera.player.model.PlayerPackage
import jp.co.valmera.player.model.PlayerTrack
import jp.co.valmera.player.model.PlayerUnit

/**
 * 데이터 서비스
 * Firestore 의 패키지 데이터 로딩 담당.
 * ReadingStatsStore 에 저장된 값을 바탕으로, 필요한 경우 Firestore 에서 패키지 데이터를 요청한다.
 * 게시 스케줄에 따라 필터링하고 order 내림차순 정렬을 실시.
 */
class PlayerDataService {
    val categories: Array<PlayerCategoryModel> = arrayOf(
        PlayerCategoryModel(
            "playerenglishnews_10",
            R.string.vocabulary,
            "vocabulary",
            R.color.appkit_primary
        ), PlayerCategoryModel(
            "playerenglishnews_9", R.string.conversation, "convo", R.color.conversation
        ), PlayerCategoryModel(
            "playerenglishnews_4", R.string.life, "life", R.color.life
        ), PlayerCategoryModel(
            "playerenglishnews_6", R.string.sport, "sport", R.color.sport
        ), PlayerCategoryModel(
            "playerenglishnews_5", R.string.tech, "tech", R.color.tech
        ), PlayerCategoryModel(
            "playerenglishnews_8", R.string.japan, "japan", R.color.japan
        ), PlayerCategoryModel(
            "playerenglishnews_7", R.string.us_news, "usnews", R.color.us_news
        ), PlayerCategoryModel(
            "playerenglishnews_3", R.string.world, "world", R.color.world
        ), PlayerCategoryModel(
            "playerenglishnews_2", R.string.business, "business", R.color.business
        ), PlayerCategoryModel(
            "playerenglishnews_1", R.string.politics, "politics", R.color.politics
        )
    )

    var packages: List<PlayerPackage> = listOf<PlayerPackage>()
        private set

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * The reference is created lazily, so Storage is touched only on the first download.
     */
    private val storageReference: StorageReference by lazy {
        FirebaseStorage.getInstance().getReferenceFromUrl(fireStorageUri)
    }
    private val app: PlayerApplication by lazy {
        AppkitApplication.instance as PlayerApplication
    }

    private val fireStorageUri: String by lazy {
        "gs://YOUR_FIREBASE_STORAGE_BUCKET"
    }

    /**
     * 날짜에 따른 타임 오더 조회.
     */
    private fun getTimeSlot(date: Date): Int {
        // "HHmm" is zero-padded 24-hour time, so string comparison follows clock order. For
        // example, "1130" falls in slot 2, and "0000" to "0659" fall through to 0.
        val hourString: String = SimpleDateFormat("HHmm", Locale.getDefault()).format(date)
        return if (hourString >= "0700" && hourString <= "1129") {
                1
            } else if (hourString >= "1130" && hourString <= "1729") {
                2
            } else if (hourString >= "1730" && hourString <= "1959") {
                3
            } else if (hourString >= "2000" && hourString <= "2159") {
                4
            } else if (hourString >= "2200" && hourString <= "2359") {
                5
            } else {
                0
            }
    }

    /**
     * 전달받은 쿼리 스냅샷에, 오늘의 데이터가 있는지 여부를 반환.
     * @param snapshots 쿼리 스냅샷.
     */
    private fun containsToday(snapshots: QuerySnapshot): Boolean {
        // This must use the same "yyyy/MM/dd" default-locale format as the "date" field. Otherwise
        // today never matches and a fetch is requested on every load.
        val today = formatDate(Date())
        return snapshots.any { today == it["date"].toString() }
    }

    /**
     * ReadingStatsStore의 정보를 바탕으로 다운로드 필요 여부를 반환
     * @param completion
     * true: 최초 다운로드이거나 캐시에 당일 데이터가 없는 경우
     * false: 당일 이미 다운로드했거나 캐시에 당일 데이터가 있는 경우, 또는 캐시 조회에 실패한 경우
     */
    private fun needsFetch(completion: (Boolean) -> Unit) {
        // 기록상 오늘 다운받았으면 서버 호출 없이 바로 끝냄
        if (ReadingStatsStore.latestFetchDate == formatDate(Date())) {
            // Once a server fetch has succeeded today, even the cache query is skipped. Packages
            // are then read from the cache by loadPackagesFromCache.
            completion(false)
            return
        }

        // 서버에 접속하지 않고 캐시로부터 오늘의 데이터 동기화 여부 조사
        firestore.collection("packages_v2")
            .orderBy("order", Query.Direction.DESCENDING)
            .get(Source.CACHE)
            .addOnSuccessListener { snapshots ->
                if (snapshots.isEmpty) {
                    // 로컬에 데이터가 전혀 없을 때. 최초 1회 다운로드 필요
                    if (ReadingStatsStore.initFetchDate.isEmpty()) {
                        // This runs only when the cache is empty and no start date is stored yet.
                        // The first server fetch is then limited to roughly the last month, and
                        // later fetches keep that same start date.
                        val now = Calendar.getInstance()
                        now.time = Date()
                        now.add(Calendar.MONTH, -1)
                        ReadingStatsStore.initFetchDate = formatDate(now.getTime())
                    }
                    completion(true)
                } else {
                    if (containsToday(snapshots) == false) {
                        completion(true)
                    }
                    else {
                        completion(false)
                    }
                }
            }
            .addOnFailureListener {
                // 예외 발생 시에는 서버 접속 없이 캐시 데이터를 사용
                completion(false)
            }
    }

    /**
     * 로컬 캐시에서 패키지 데이터를 읽어오기
     * @param completion 완료 후 실행되는 함수
     */
    private fun loadPackagesFromCache(completion: () -> Unit) {
        firestore.collection("packages_v2")
            .orderBy("order", Query.Direction.DESCENDING)
            .get(Source.CACHE)
            .addOnSuccessListener { snapshots ->
                updatePackages(snapshots)
                completion()
            }
            .addOnFailureListener { completion() }
    }

    /**
     * 스냅샷을 바탕으로 현 객체의 패키지 데이터 목록 업데이트
     * @param snapshots 쿼리 스냅샷
     */
    private fun updatePackages(snapshots: QuerySnapshot) {
        // The whole list is replaced, never merged. A document whose "order" or "duration" is
        // missing or not numeric makes toInt/toLong throw, and the list is then left unchanged.
        packages = snapshots.map{ document ->  parsePackage(document) }
    }

    /**
     * 날짜 포맷터
     * @param date 포매팅할 날짜 데이터
     * @return 포매팅된 문자열
     */
    private fun  formatDate(date: Date): String = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date)

    /**
     * 서버로부터 패키지 데이터를 읽어옴.
     * @param completion 완료 후 실행되는 함수
     */
    private fun fetchPackagesFromServer(completion: (Boolean) -> Unit) {
        val query = firestore.collection("packages_v2")

        // 초기 동기화 날짜가 없으면 전부, 있으면 date 조건으로 필터링해서 불러옴
        val initFetchDateString = ReadingStatsStore.initFetchDate
        val baseQuery =
            if (initFetchDateString.isEmpty()) {
                // When no start date is stored, every document is requested. Otherwise the results
                // are ordered by date first and by order second.
                query.orderBy("order", Query.Direction.DESCENDING)
            } else {
                query.whereGreaterThanOrEqualTo("date", initFetchDateString)
                    .orderBy("date", Query.Direction.DESCENDING)
                    .orderBy("order", Query.Direction.DESCENDING)
            }

        baseQuery
            .get(Source.SERVER)
            .addOnSuccessListener { snapshots ->
                updatePackages(snapshots)
                // The fetch date is recorded only after a server success. After a failure,
                // needsFetch checks the cache again on the next load.
                ReadingStatsStore.latestFetchDate = formatDate(Date())
                completion(true)
            }
            .addOnFailureListener { completion(false) }
    }

    /**
     * 컨텐츠 전체 가져오기
     * @param dic 시리얼라이즈된 사전 타입 데이터
     * @return PlayerUnit 타입의 배열
     */
    private fun parseContents(dic: Map<String, Any>): List<PlayerUnit> {
        val contentsDic = dic["contents"] as? List<Map<String, Any>>
        if (contentsDic == null) {
            return listOf<PlayerUnit>()
        }

        return contentsDic.map { obj ->
            val unit = PlayerUnit()
            unit.id = obj["content_id"].toString()
            unit.packageId = obj["package_id"].toString()
            // "order" and "start_at" must be present and numeric in every content entry, or the
            // whole package fails to parse.
            unit.order = obj["order"].toString().toInt()
            unit.startAt = obj["start_at"].toString().toLong()
            unit.scriptJp = obj["script_jp"].toString()
            unit.scriptEn = obj["script_en"].toString()
            unit
        }
    }

    /**
     * 문서 스냅샷의 사전 데이터를 바탕으로 PlayerPackage 객체 생성
     * @param document Firestore QueryDocumentSnapshot
     * @return PlayerPackages 개체
     */
    private fun parsePackage(document: QueryDocumentSnapshot): PlayerPackage {
        val dic: Map<String, Any> = document.data
        val playerPackage = PlayerPackage()
        playerPackage.packageId = document.id
        playerPackage.categoryId = dic["category_id"].toString()
        playerPackage.order = dic["order"].toString().toInt()
        playerPackage.titleJp = dic["title_jp"].toString()
        playerPackage.titleEn = dic["title_en"].toString()
        playerPackage.date = dic["date"].toString()

        // time_order and word_count are optional. When absent, timeOrder and wordCount keep
        // the PlayerPackage defaults.
        if (dic["time_order"] != null) {
            playerPackage.timeOrder = dic["time_order"].toString().toInt()
        }

        playerPackage.duration = dic["duration"].toString().toLong()
        playerPackage.imageFilePath = dic["image_file_path"].toString()
        playerPackage.soundFilePath = dic["sound_file_path"].toString()
        playerPackage.contents = parseContents(dic)
        playerPackage.words = parseWords(dic)

        if (dic["word_count"] != null) {
            playerPackage.wordCount = dic["word_count"].toString().toInt()
        }

        playerPackage.loadListeningNum()
        return playerPackage
    }

    /**
     * 단어 데이터를 바탕으로 PlayerTrack 객체 목록 생성
     * @param dic 시리얼라이즈된 사전 타입 데이터
     * @return PlayerTrack 타입 데이터의 배열
     */
    private fun parseWords(dic: Map<String, Any>): List<PlayerTrack> {
        val wordsDic = dic["words"] as? List<Map<String, Any>>
        if (wordsDic == null) {
            return listOf<PlayerTrack>()
        }

        return wordsDic.map { obj ->
            val track = PlayerTrack()
            track.wordId = obj["word_id"].toString()
            track.packageId = obj["package_id"].toString()
            // "order" must be numeric in every word entry, for the same reason.
            track.order = obj["order"].toString().toInt()
            track.wordEn = obj["word_en"].toString()
            track.wordJp = obj["word_jp"].toString()
            track.partOfSpeech = obj["part_of_speech"].toString()
            track
        }
    }

    /**
     * 전달된 패키지 리스트를 발매일로 필터링하고 order 내림차순으로 정렬하는 메소드
     */
    private fun filterReleased(packages: List<PlayerPackage>): List<PlayerPackage> {
        val now = Date()
        val today = formatDate(now)
        val time = getTimeSlot(now)
        val currentSlot = today + time

        return packages
            .filter{ playerPackage -> (playerPackage.date + playerPackage.timeOrder).compareTo(currentSlot) <= 0 }
            .sortedWith(DescendingOrderComparator())
    }

    /**
     * 플레이어 패키지 데이터 목록을 내림차순으로 정렬하는 객체.
     */
    private class DescendingOrderComparator : Comparator<PlayerPackage> {
        override fun compare(a: PlayerPackage, b: PlayerPackage): Int {
            // Arguments are swapped to give descending order. Equal orders return 0, and
            // sortedWith is stable, so ties keep their incoming order.
            return compareValues(b.order, a.order)
        }
    }

    /**
     * 최신 패키지 데이터 리스트를 가져오게 하는 메소드. 최대 35개까지 반환.
     */
    fun getLatestPackages(): List<PlayerPackage> {
        // Filtering and sorting run before the cut, so these are the 35 highest-order released
        // packages.
        return filterReleased(packages).take(35)
    }

    /**
     * 특정 카테고리 ID의 패키지 목록을 가져오게 하는 메소드.
     * @param categoryId
     * 카테고리 ID(예: "playerenglishnews_10" 같은 값)
     * @return 인자로 전달된 카테고리 ID 일치 패키지 데이터 목록
     */
    fun getPackagesByCategory(categoryId: String): List<PlayerPackage> {
        // categoryId must match the documents' category_id exactly.
        return filterReleased(packages.filter { playerPackage -> playerPackage.categoryId == categoryId })
    }

    /**
     * 전달된 패키지 ID에 해당하는 패키지 데이터 목록을 반환.
     * @param ids 검색용 ID 배열.
     */
    fun getPackagesByIds(ids: List<String>): List<PlayerPackage> {
        // The result follows the order of ids. Unknown ids are dropped, and a repeated id yields
        // the package again.
        return ids.mapNotNull { id -> packages.firstOrNull { playerPackage -> playerPackage.packageId == id } }
    }

    /**
     * 패키지 데이터 로딩. 필요할 경우 서버로부터 데이터를 다운받음.
     * @param completion 완료 후 실행될 함수.
     */
    fun loadPackages(completion: () -> Unit) {
        // A false result also covers a failed cache query, in which case the cache is read again.
        needsFetch { needed ->
            if (needed) {
                // 서버에서 받아온 뒤 성공 여부와 관계없이 완료 처리
                fetchPackagesFromServer {
                    // After a failed fetch the cache is not read, and packages keeps its previous
                    // contents.
                    completion()
                }
            }
            else {
                // completion runs even if the cache read fails, with packages unchanged.
                loadPackagesFromCache(completion)
            }
        }
    }

    /**
     * 다운로드된 사운드 전부 삭제
     */
    fun deleteSoundFiles() {
        // This removes the whole sounds directory, so hasSoundFile returns false for every package
        // until it is downloaded again.
        File(app.filesDir, "/data_sounds/").deleteRecursively()
    }

    /**
     * 서버로부터 Firestorage로부터 이미지 다운로드
     * @param model PlayerPackage 데이터
     * @param completion 완료 후 실행할 함수
     */
    fun downloadImage(model: PlayerPackage, completion: () -> Unit) {
        val imageRef = storageReference.child("/data_images/" + model.imageFilePath)
        val dirData = File(app.filesDir, "/data_images/")
        if (!dirData.exists()) {
            dirData.mkdirs()
        }
        val file = File(app.filesDir, "/data_images/" + model.imageFilePath)
        // completion is called only on success. On failure it is not invoked.
        imageRef.getFile(file)
            .addOnSuccessListener{
                completion()
            }
    }

    /**
     * 서버로부터 Firestorage로부터 사운드 파일 다운로드
     * @param model PlayerPackage 데이터
     * @param completion 완료 후 실행할 함수. 파라메터로 성공 여부 포함됨(네트워크 연결 실패 때문에 실패할 수 있음)
     */
    fun downloadSound(model: PlayerPackage, completion: (Boolean) -> Unit) {
        val cloudRef = storageReference.child("/data_sounds/" + model.soundFilePath)
        val dirData = File(app.filesDir, "/data_sounds/")

        if (!dirData.exists()) {
            dirData.mkdirs();
        }

        val localFile = File(app.filesDir, "/data_sounds/" + model.soundFilePath);

        // When offline, the Storage request is never made and completion runs synchronously with
        // false.
        if (AppkitConnectionService.isNetworkConnected()) {
            cloudRef.getFile(localFile)
                .addOnSuccessListener{
                    completion(true)
                }.addOnFailureListener{
                    completion(false)
                }.addOnCanceledListener {
                    completion(
                        false)
                }
        } else {
            completion(false)
        }
    }

    /**
     * Check if the file exists
     * @param model
     * Object for retrieving the file URL
     * @return
     * True or false
     */
    fun hasImageFile(model: PlayerPackage): Boolean {
        return File(app.filesDir, "/data_images/" + model.imageFilePath).exists()
    }

    /**
     * Check if the file exists
     * @param model
     * Object for retrieving the file URL
     * @return
     * True or false
     */
    fun hasSoundFile(model: PlayerPackage): Boolean {
        return File(app.filesDir, "/data_sounds/" + model.soundFilePath).exists()
    }

    // A package counts as completed once it was listened to in full.
    fun isCompleted(model: PlayerPackage): Boolean = model.listeningNum > 0

    /**
     * 서버에 접속하여 패키지 데이터 업데이트
     * @param completion 완료 후에 실행될 completion(데이터 업데이트 성공 여부 파라미터로 포함)
     */
    fun refreshPackages(completion: (Boolean) -> Unit) {
        fetchPackagesFromServer(completion)
    }

    // 카테고리 조회
    fun findCategory(id: String): PlayerCategoryModel {
        // An unknown id yields a default-constructed model rather than null.
        return categories.find { it.id == id } ?: PlayerCategoryModel()
    }
}
