/*
 * Shared activity base that shows one reusable notice dialog for server error codes and, for a
 * forced update, either opens a store link or downloads an APK with DownloadManager and starts its
 * installer. showError builds or reuses errorDialog; the update button enqueues a download, stores
 * downloadId and apkUri, then calls trackDownloadProgress, which reposts itself on handler through
 * progressPoller until the byte counts match and then launches the install. checkAppVersion
 * separately sets an install, update or open action on AppData by comparing installed and latest
 * version codes. onDestroy clears all queued handler work so polling stops with the activity.
 */
package com.velvevio.base.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.widget.ContentLoadingProgressBar

import com.velvevio.R
import com.velvevio.base.api.model.AppData
import com.velvevio.base.api.model.Error

import java.io.File

import unnamed.ViewIds
import unnamed.fromHtml

open class BaseActivity : AppCompatActivity() {
    /**
     * Built lazily by showError and reused by later calls; a failed download shows it again, which
     * restores the update prompt.
     */
    var errorDialog: Dialog? = null
    /**
     * -1 means no download is tracked; progressPoller returns at once while it holds that value.
     */
    var downloadId: Long = -1
    /**
     * Progress dialog created on the first successful poll and kept for later polls; it is not
     * cancelable, so the user cannot leave it while the download runs.
     */
    var downloadDialog: Dialog? = null

    val handler = Handler()
    /**
     * File URI of the expected APK location, set before the download is enqueued so the install
     * step can find the file.
     */
    var apkUri: Uri? = null

    /**
     * Reads one status row for the download, updates the progress dialog, then schedules either
     * another poll or the install step. If the cursor is null or has no row, it is closed and
     * nothing is scheduled, so polling stops silently.
     */
    fun trackDownloadProgress(downloadId: Long) {
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        val query = DownloadManager.Query()
        query.setFilterById(downloadId)

        val c: Cursor? = downloadManager.query(query)

        if (c != null && c.moveToFirst()) {
            // Get the column indexes for bytes so far and total bytes
            val colTotalBytes: Int = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val colBytesSoFar: Int = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)

            // Extract total and bytes so far values from the cursor
            val totalBytes = c.getInt(colTotalBytes)
            val bytesSoFar = c.getInt(colBytesSoFar)
            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            // Closed right after reading and before the failure return, so no path leaves the
            // cursor open.
            c.close()

            // A failed download stops polling and brings the update dialog back
            if (status == DownloadManager.STATUS_FAILED) {
                downloadDialog?.dismiss()
                errorDialog?.show()
                return
            }

            // The product is taken as Long, so large byte counts do not overflow before dividing;
            // for example 3,000,000 of 12,000,000 bytes gives 25. While the total is unknown or
            // zero the dialog shows 0.
            val downloadProgress = if (totalBytes > 0) {
                (bytesSoFar * 100L / totalBytes).toInt()
            } else {
                0
            }

            // Set up only once; later polls reuse the same dialog and just refresh its views.
            if (downloadDialog == null) {
                downloadDialog = Dialog(this).also {
                    it.requestWindowFeature(Window.FEATURE_NO_TITLE)
                }

                downloadDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                downloadDialog?.setContentView(R.layout.dialog_download_file)
                downloadDialog?.setCancelable(false)
            }

            downloadDialog?.findViewById<ContentLoadingProgressBar>(ViewIds.download_progress)?.progress = downloadProgress

            val text = "$downloadProgress%"

            downloadDialog?.findViewById<TextView>(ViewIds.tv_progress)?.text = text

            // Shown only if it is not already visible, so repeated polls do not call show again.
            if (downloadDialog?.isShowing != true) {
                downloadDialog?.show()
            }

            // Once the download is complete, install the APK; otherwise keep polling
            handler.postDelayed(if (totalBytes == bytesSoFar) {
                Runnable {
                    downloadDialog?.dismiss()
                    runOnUiThread {
                        // With a null apkUri the dialog is dismissed and nothing is installed.
                        apkUri?.path?.let {path ->
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                // From Android N, passing a file URI to another app throws, so the
                                // APK is shared through FileProvider under the authority
                                // "<package>.provider" with read permission granted; older
                                // versions pass the file URI directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val file = File(path)
                                    val uri: Uri = FileProvider.getUriForFile(
                                        this, "$packageName.provider", file)
                                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                } else {
                                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                                }
                                startActivity(intent)
                                // The activity finishes once the installer has been started.
                                finish()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else progressPoller, if (totalBytes == bytesSoFar) 1000L else 150L)
        } else c?.close()
    }

    /**
     * Lets trackDownloadProgress reschedule itself; downloadId is read when the runnable runs, so
     * setting it to -1 stops a poll that is already queued.
     */
    val progressPoller = Runnable {
        if (downloadId == -1L) return@Runnable
        trackDownloadProgress(downloadId)
    }

    /**
     * Fills the single errorDialog for error.errorCode and shows it. Each call overwrites title,
     * text, button label, cancelability and click listener, so a later error replaces the earlier
     * setup.
     */
    fun showError(error: Error) {
        if (errorDialog == null) {
            errorDialog = Dialog(this).also {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            errorDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            errorDialog?.setContentView(R.layout.dialog_notice)
        }

        // Centered on every call so a START alignment left by a forced update does not carry over
        // to other errors.
        errorDialog?.findViewById<TextView>(ViewIds.description)?.gravity = Gravity.CENTER_HORIZONTAL

        // type of error
        when (error.errorCode) {
            // update app
            Error.FORCE_UPDATE_ERROR_CODE -> {
                errorDialog?.findViewById<TextView>(ViewIds.title)?.text = getString(R.string.force_update_title)
                errorDialog?.findViewById<TextView>(ViewIds.description)?.gravity = Gravity.START
                val errorMessage = if (error.message != null) {
                    error.message
                } else {
                    getString(R.string.force_update_message)
                }
                // Only this branch passes the message through fromHtml; the other branches set it
                // as plain text.
                errorMessage?.fromHtml()?.let { errorDialog?.findViewById<TextView>(ViewIds.description)?.text = it }
                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.text = getString(R.string.update)
                errorDialog?.setCancelable(false)

                // Without an updateUrl the store URI for this app's own package is used.
                val updateUrl = if (error.updateUrl != null) error.updateUrl else "market://details?id=$packageName"

                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.setOnClickListener(object :
                    View.OnClickListener {
                    override fun onClick(v: View?) {
                        errorDialog?.dismiss()

                        // In-app update: files in the cache/apk folder are deleted first, then a
                        // new file named app-<current millis>.apk is downloaded there, so each
                        // attempt writes a fresh name.
                        if (error.isUpdateInApp == true) {
                            getExternalFilesDir("/cache/apk")?.listFiles()?.forEach { it.delete() }
                            try {
                                val fileName = "app-${System.currentTimeMillis()}.apk"
                                val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                                val uri = Uri.parse(updateUrl)
                                val request = DownloadManager.Request(uri)
                                request.setDestinationInExternalFilesDir(this@BaseActivity, "/cache/apk", fileName)
                                // Points at the same folder and name as the download destination,
                                // which the install step later reads.
                                apkUri = Uri.withAppendedPath(Uri.fromFile(getExternalFilesDir("/cache/apk")), fileName)

                                downloadId = downloadManager.enqueue(request)
                                trackDownloadProgress(downloadId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The download could not start: the update dialog comes back
                                errorDialog?.show()
                            }
                            // Skips the browser path and finish, so the activity stays alive while
                            // the download is polled.
                            return
                        }

                        // Otherwise the URL goes to whatever app handles it; if none does, the
                        // store web page for this package is opened, and the activity finishes in
                        // both cases.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                            startActivity(intent)
                        } catch (ex: ActivityNotFoundException) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                            startActivity(intent)
                        }

                        finish()
                    }
                })
            }
            // maintenance
            Error.MAINTENANCE_ERROR_CODE -> {
                errorDialog?.findViewById<TextView>(ViewIds.title)?.text = getString(R.string.maintenance_title)
                val errorMessage = if (error.message != null) {
                    error.message
                } else {
                    getString(R.string.maintenance_message)
                }
                errorDialog?.findViewById<TextView>(ViewIds.description)?.text = errorMessage
                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.text = getString(R.string.ok)
                errorDialog?.setCancelable(false)
                // Type 0 dismisses and finishes the activity, so maintenance closes this screen.
                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.setOnClickListener(DismissClickListener(0, this))
            }

            else -> {
                errorDialog?.findViewById<TextView>(ViewIds.title)?.text = getString(R.string.error_title)
                val errorMessage = if (error.message != null) {
                    error.message
                } else {
                    getString(R.string.error_message)
                }
                errorDialog?.findViewById<TextView>(ViewIds.description)?.text = errorMessage
                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.text = getString(R.string.ok)
                errorDialog?.setCancelable(true)
                // Type 1 only dismisses; with setCancelable(true) a generic error can also be
                // closed with back.
                errorDialog?.findViewById<TextView>(ViewIds.ok_button)?.setOnClickListener(DismissClickListener(1, this))
            }
        }
        errorDialog?.show()
    }

    /**
     * Sets appData.action to INSTALL when the package name is blank or the package is not
     * installed, OPEN when the installed version is at least the latest, and UPDATE otherwise. For
     * example, installed 12 and latest 15 gives UPDATE; a missing latestVersionCode counts as 1,
     * so any installed version opens.
     */
    fun checkAppVersion(appData: AppData) {
        try {
            // No package name to look up
            if (appData.packageName.isNullOrBlank()) {
                appData.action = AppData.APP_ACTION_INSTALL
            } else {
                val packageInfo = packageManager?.getPackageInfo(appData.packageName, 0)

                // Package is installed in the user's phone
                val packageVersionCode = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) packageInfo?.longVersionCode?.toInt() ?: 1 else packageInfo?.versionCode ?: 1

                if (packageVersionCode >= (appData.latestVersionCode ?: 1)) {
                    appData.action = AppData.APP_ACTION_OPEN
                } else {
                    // The installed version is older than the latest one
                    appData.action = AppData.APP_ACTION_UPDATE
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // Package is not installed in the user's phone
            appData.action = AppData.APP_ACTION_INSTALL
        }
    }

    /**
     * Removes every queued poll and install runnable so none runs after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
