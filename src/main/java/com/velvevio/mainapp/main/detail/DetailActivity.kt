/*
 * Shows the details of one app, picked by a package name from an extra or a deep link, and
 * downloads and installs its APK. The view model fetches the app data, and `AppDataObserver` and
 * `ErrorUiObserver` receive its results. Tapping the action row first checks the unknown-sources
 * permission, then queues the APK with `DownloadManager` and polls its progress through `handler`,
 * updating the progress views and label as it goes. When the downloaded bytes equal the total, the
 * label switches to install and the file is handed to the package installer. `downloadId` and
 * `apkUri` carry state from the download step to polling and install.
 */
package com.velvevio.mainapp.main.detail

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvevio.R
import com.velvevio.base.api.model.AppData
import com.velvevio.base.api.model.Error
import com.velvevio.base.ui.BaseActivity
import java.io.File
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AppDataObserver
import unnamed.DetailViewModel
import unnamed.ErrorUiObserver
import unnamed.ScreenImagesAdapter
import unnamed.gone
import unnamed.fromHtml
import unnamed.visible
import unnamed.visibleIf

class DetailActivity : BaseActivity() {

    /**
     * Created on first access without locking, so it relies on being read from one thread only.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(DetailViewModel::class) }
    var adapter: ScreenImagesAdapter? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        // The extra gives the default package name, and a view intent's last path segment replaces
        // it when present.
        var packageNameExtra = intent?.getStringExtra("package_name_key")
        if (intent.action == Intent.ACTION_VIEW) {
            val linkData = intent.data
            linkData?.lastPathSegment?.let {
                packageNameExtra = it
            }
        }
        val backButton = findViewById<ImageView>(R.id.btn_back)
        backButton.setOnClickListener {
            finish()
        }
        val actionLoading = findViewById<ProgressBar>(R.id.action_loading)
        actionLoading.gone()
        val downloadProgress = findViewById<ContentLoadingProgressBar>(R.id.download_progress)
        downloadProgress.gone()

        // Keeps the adapter in the public `adapter` field as well, so code outside this setup can
        // reach it after creation.
        findViewById<RecyclerView>(R.id.rcv_screen_images).apply {
            layoutManager = LinearLayoutManager(this@DetailActivity, RecyclerView.HORIZONTAL, false)
            this@DetailActivity.adapter = ScreenImagesAdapter(this@DetailActivity)
            adapter = this@DetailActivity.adapter
        }

        // If permission is still missing, the download is not started here; `onActivityResult`
        // retries it after the settings screen returns.
        findViewById<RelativeLayout>(R.id.rl_action).setOnClickListener {
            if (ensureInstallPermission()) {
                viewModel.appData.value?.downloadUrl?.let { downloadApk(it) }
            }
        }
        // The error text is treated as HTML, and the view is shown only when the text is
        // non-blank.
        val installErrorDesc = intent.getStringExtra("install_error_desc_key")
        findViewById<TextView>(R.id.install_error_desc).apply {
            visibleIf(!installErrorDesc.isNullOrBlank())
            text = installErrorDesc?.fromHtml() ?: ""
        }
        viewModel.appData.observe(
            this,
            AppDataObserver(this)
        )
        viewModel.errors.observe(
            this,
            ErrorUiObserver(this)
        )

        // A null or blank package name skips the fetch, so the screen stays without app data.
        packageNameExtra?.takeIf { it.isNotBlank() }?.let {
            viewModel.launchFetchAppDetail(it)
        }
    }

    fun updateAppData(data: AppData) {
        checkAppVersion(data)
    }

    /**
     * Public generic wrapper over `findViewById`; the caller's expected type fixes T, and a wrong
     * type fails at the cast.
     */
    fun <T : View> getViewById(id: Int): T = findViewById(id)

    /**
     * Returns true at once below API 26. On newer versions, when installs are not allowed, it
     * opens the settings page for this package with request code 123 and returns false.
     */
    fun ensureInstallPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!packageManager.canRequestPackageInstalls()) {
                // Requires receiving result
                @Suppress("DEPRECATION")
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:$packageName")
                    ),
                    123
                )
                return false
            }
        }
        return true
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 123 with RESULT_OK retries the download, after checking the permission
        // again. Any other result shows the toast.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (ensureInstallPermission()) {
                viewModel.appData.value?.downloadUrl?.let { downloadApk(it) }
            }
        } else {
            Toast.makeText(
                this, getString(R.string.toast_request_permission_install_unknown_apps),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A `downloadId` of -1 means no download is queued, so the poll does nothing and stops.
     */
    private val progressChecker = Runnable {
        if (downloadId == -1L) return@Runnable
        queryDownloadProgress(downloadId)
    }

    private fun queryDownloadProgress(downloadId: Long) {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        // A missing row, for example a download that was removed, closes the cursor and ends the
        // polling chain.
        if (cursor != null && cursor.moveToFirst()) {
            val totalSizeBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val downloadedBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

            val totalSizeBytes = cursor.getLong(totalSizeBytesIndex)
            val downloadedBytes = cursor.getLong(downloadedBytesIndex)
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

            cursor.close()

            // A failed download stops polling, puts the action back and tells the user
            if (status == DownloadManager.STATUS_FAILED) {
                findViewById<ProgressBar>(R.id.action_loading).gone()
                findViewById<ContentLoadingProgressBar>(R.id.download_progress).gone()
                findViewById<TextView>(R.id.action_label).visible()
                // Reassigning the current value lets observers receive the same data again, so the
                // action can be restored after the failure.
                viewModel.appData.value = viewModel.appData.value
                showError(Error(Error.COMMON_ERROR_CODE, null, null, null))
                return
            }

            // Example: 512 of 2048 bytes gives 25. An unknown or zero total gives 0, which keeps
            // the spinner visible and the label hidden.
            val progress =
                if (totalSizeBytes > 0) (downloadedBytes * 100 / totalSizeBytes).toInt() else 0

            findViewById<ProgressBar>(R.id.action_loading).visibleIf(value = progress == 0)
            findViewById<TextView>(R.id.action_label).visibleIf(value = progress > 0)
            findViewById<ContentLoadingProgressBar>(R.id.download_progress).visible()
            findViewById<ContentLoadingProgressBar>(R.id.download_progress).progress = progress
            findViewById<TextView>(R.id.action_label).text = "$progress%"

            // Once complete, switch to the install state; otherwise keep polling
            val delay: Long
            // Each poll schedules exactly one follow-up. It is either a recheck in 150 ms or,
            // after one second, the switch to the install label and `installApk`.
            val next = if (downloadedBytes == totalSizeBytes) {
                delay = 1000
                Runnable {
                    findViewById<TextView>(R.id.action_label).text =
                        getString(R.string.app_action_install_label)
                    findViewById<ContentLoadingProgressBar>(R.id.download_progress).gone()
                    runOnUiThread { installApk() }
                }
            } else {
                delay = 150
                progressChecker
            }
            handler.postDelayed(next, delay)
        } else cursor?.close()
    }

    private fun installApk() {
        // Does nothing when `apkUri` or its path is null, that is, before `downloadApk` has set
        // it.
        apkUri?.path?.let { path ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // From API 24 on, the file is shared through the FileProvider authority
                // "<package>.provider" with read permission granted. Below that, the plain file
                // URI is passed directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val file = File(path)
                    intent.setDataAndType(
                        FileProvider.getUriForFile(this, "$packageName.provider", file),
                        "application/vnd.android.package-archive"
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun downloadApk(url: String) {
        val cacheDir = this.getExternalFilesDir("/cache/apps/")
        // Clears earlier downloads from the folder first, so at most the new file is kept there.
        cacheDir?.listFiles()?.forEach { file -> file.delete() }
        try {
            // Example: name "My App", version "1.2" and code 5 give "My-App-1.2-5-<millis>.apk".
            // Missing parts fall back to "app", an empty string, or the text "null" for the code.
            val fileName =
                "${viewModel.appData.value?.name?.replace(" ", "-") ?: "app"}-${viewModel.appData.value?.latestVersionName ?: ""}-${viewModel.appData.value?.latestVersionCode}-${System.currentTimeMillis()}.apk"

            if (cacheDir != null) {
                // Rejects any name whose canonical parent is not the cache folder, for example one
                // containing a slash. The thrown exception reaches the catch below and shows an
                // error.
                require(File(cacheDir, fileName).canonicalFile.parentFile == cacheDir.canonicalFile) {
                    "Invalid file name: $fileName"
                }
            }

            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val request = DownloadManager.Request(Uri.parse(url))
            request.setDestinationInExternalFilesDir(this, "/cache/apps/", fileName)

            // Built from the same folder and file name as the download target, so `installApk`
            // later opens the file that was downloaded.
            apkUri = Uri.withAppendedPath(
                Uri.fromFile(getExternalFilesDir("/cache/apps/")),
                fileName
            )

            downloadId = downloadManager.enqueue(request)

            // Starts the polling chain at once; later polls are posted through `handler`.
            queryDownloadProgress(downloadId)
        } catch (e: Exception) {
            e.printStackTrace()
            showError(Error(Error.COMMON_ERROR_CODE, null, null, null))
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the version when returning to the screen, for example after an install, and
        // re-emits the data so observers refresh the UI.
        viewModel.appData.value?.let {
            checkAppVersion(it)
            viewModel.appData.value = viewModel.appData.value
        }
    }
}
