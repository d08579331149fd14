/*
 * Drives DetailActivity under Robolectric against the stub server. It covers showing an app,
 * opening one from a view link, server errors, and the download-and-install flow with and without
 * install permission. It also covers failed downloads and the error dialog's forced-update,
 * maintenance and other variants. The helpers start the activity with package and install-error
 * extras, read its DownloadManager request through Robolectric's shadow, and wait until the name
 * is shown before asserting.
 */
package com.velvevio

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.velvevio.base.api.model.Error
import com.velvevio.mainapp.main.detail.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import unnamed.ViewIds

@RunWith(AppRunner::class)
class DetailTest {
    @Before
    fun startStub() = StubServer.start()

    /**
     * The error-dialog tests pass null and then call showError directly rather than waiting for a
     * load.
     */
    private fun open(packageName: String?, installErrorDesc: String? = null): ActivityController<DetailActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
            .putExtra("package_name_key", packageName).putExtra("install_error_desc_key", installErrorDesc)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
    }

    private fun DetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Looks up the DownloadManager request by the activity's downloadId and returns its
     * Robolectric shadow, whose fields the tests read and overwrite.
     */
    private fun DetailActivity.request() =
        shadowOf(shadowOf(getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(downloadId))

    private fun DetailActivity.downloaded() = request().uri

    /** Robolectric's DownloadManager reports no bytes, so the first poll took the download as done: poll a failed one instead. */
    private fun DetailActivity.failDownload(poller: Runnable) {
        // Drops the pending polls first, so only the explicit run below sees the failed state.
        handler.removeCallbacksAndMessages(null)
        // A failed status with 400 of 1000 bytes gives the poller a real failure to handle.
        request().apply { status = DownloadManager.STATUS_FAILED; totalSize = 1000; bytesSoFar = 400 }
        poller.run()
        // Runs the main looper, so whatever the poll posted takes effect.
        idleFor(1000)
    }

    /**
     * The name field stays empty until the fetched app is shown, so a non-empty name marks the
     * load as done.
     */
    private fun DetailActivity.loaded() = apply { waitUntil { text(ViewIds.app_name).isNotEmpty() } }

    @Test
    fun showsTheApp() {
        // The install-error text carries HTML tags, which the screen renders, leaving only the
        // words as text.
        val activity = open("com.velvevio.notes", "Allow <b>installs</b>").get().loaded()
        assertEquals("Nova Notes", activity.text(ViewIds.app_name))
        assertEquals("Version 1.4.0", activity.text(ViewIds.version_name))
        assertEquals("Version code 5", activity.text(ViewIds.version_code))
        assertEquals("Size 8.2 MB", activity.text(ViewIds.app_size))
        assertEquals("Install", activity.text(ViewIds.action_label))
        assertEquals("Notes that sync between your devices.", activity.text(ViewIds.app_description))
        assertEquals("Faster search.\nDark theme.", activity.text(ViewIds.app_change_log))
        // Two images, matching the screenImages that the data layer test checks for this app.
        assertEquals(2, activity.adapter!!.images.size)
        // The install-error field is shown because an install-error text was passed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.install_error_desc).visibility)
        assertEquals("Allow installs", activity.text(ViewIds.install_error_desc))
    }

    @Test
    fun viewLinkOpensTheAppOfItsLastSegment() {
        // No package extra is given; the package comes from the last path segment of the view URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://novahub.example/apps/com.velvevio.music"))
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get().loaded()
        assertEquals("Nova Music", activity.text(ViewIds.app_name))
        // The install-error field is hidden when no install-error text is given.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.install_error_desc).visibility)
    }

    @Test
    fun unknownPackageShowsTheErrorDialog() {
        val activity = open("com.example.none").get()
        // The dialog appears only after the request fails, so the test polls for it.
        waitUntil { activity.errorDialog?.isShowing == true }
        // The description shows the server's message for the unknown package.
        assertEquals("App com.example.none not found", activity.errorDialog!!.findViewById<TextView>(ViewIds.description).text.toString())
    }

    @Test
    fun actionDownloadsTheApkAndStartsTheInstaller() {
        // With install permission granted, the action tap downloads at once instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        val activity = open("com.velvevio.notes").get().loaded()
        activity.findViewById<View>(ViewIds.rl_action).performClick()
        // The request targets the stub's downloads path for this package.
        assertEquals(Uri.parse("https://localhost:48443/downloads/com.velvevio.notes.apk"), activity.downloaded())
        // Progress starts at 0% in the action label while the progress bar is visible.
        assertEquals("0%", activity.text(ViewIds.action_label))
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.download_progress).visibility)
        // One second of looper time lets the poller run and find the download complete.
        idleFor(1000)
        val installer = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The installer gets a content URI under the provider's apps path. Its file name starts
        // with the name, version name and version code; the test does not fix the part after them.
        assertEquals("content://com.velvevio.provider/apps/", installer.data.toString().substringBeforeLast('/') + "/")
        assertTrue(installer.data!!.lastPathSegment!!.startsWith("Nova-Notes-1.4.0-5-"))
        // The read grant lets the installer open the content URI.
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // After the hand-off the label reads Install again.
        assertEquals("Install", activity.text(ViewIds.action_label))
    }

    @Test
    fun failedDownloadPutsTheActionBackAndShowsTheError() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        val activity = open("com.velvevio.notes").get().loaded()
        activity.findViewById<View>(ViewIds.rl_action).performClick()
        // The poller is a private field, so it is read by reflection.
        val poller = DetailActivity::class.java.getDeclaredField("progressChecker").apply { isAccessible = true }
        activity.failDownload(poller.get(activity) as Runnable)
        // After the failure, the label returns, the progress bar is hidden, an error dialog shows
        // and no installer starts.
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.action_label).visibility)
        assertEquals("Install", activity.text(ViewIds.action_label))
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.download_progress).visibility)
        assertTrue(activity.errorDialog!!.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutPermissionAsksForItAndARefusalShowsAToast() {
        // Install permission is not granted here, so the tap opens the unknown-sources settings
        // screen for this app's own package.
        val activity = open("com.velvevio.notes").get().loaded()
        activity.findViewById<View>(ViewIds.rl_action).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.action)
        assertEquals(Uri.parse("package:com.velvevio"), settings.intent.data)
        // Cancelling that screen, as a refusal would, makes the activity show the permission
        // toast.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(R.string.toast_request_permission_install_unknown_apps), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun forceUpdateOpensTheStoreLink() {
        // A null package; the test drives showError directly.
        val activity = open(null).get()
        // Code 526 with in-app update false means the update opens the given link in another app.
        activity.showError(Error(526, null, "https://novahub.example/update", false))
        val dialog = activity.errorDialog!!
        assertEquals("Update required", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals(activity.getString(R.string.force_update_message), dialog.findViewById<TextView>(ViewIds.description).text.toString())
        // The forced-update dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable)
        // OK starts a view of the update URL and finishes the activity.
        dialog.findViewById<TextView>(ViewIds.ok_button).performClick()
        assertEquals(Uri.parse("https://novahub.example/update"), shadowOf(activity).nextStartedActivity.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun forceUpdateInAppDownloadsAndInstalls() {
        val activity = open(null).get()
        // With in-app update true, the description is the error's HTML message rendered as text,
        // and OK downloads the APK within the app.
        activity.showError(Error(526, "<b>New</b> version", "https://localhost:48443/downloads/hub.apk", true))
        assertEquals("New version", activity.errorDialog!!.findViewById<TextView>(ViewIds.description).text.toString())
        activity.errorDialog!!.findViewById<TextView>(ViewIds.ok_button).performClick()
        assertEquals(Uri.parse("https://localhost:48443/downloads/hub.apk"), activity.downloaded())
        // Progress appears in a separate download dialog, starting at 0%.
        assertEquals("0%", activity.downloadDialog!!.findViewById<TextView>(ViewIds.tv_progress).text.toString())
        assertTrue(ShadowDialog.getLatestDialog() == activity.downloadDialog && activity.downloadDialog!!.isShowing)
        // Once the poller finds the download done, a content URI goes to an installer and the
        // activity finishes.
        idleFor(1000)
        assertEquals("content", shadowOf(activity).nextStartedActivity.data!!.scheme)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedInAppUpdateBringsTheUpdateDialogBack() {
        val activity = open(null).get()
        activity.showError(Error(526, null, "https://localhost:48443/downloads/hub.apk", true))
        activity.errorDialog!!.findViewById<TextView>(ViewIds.ok_button).performClick()
        // Uses the activity's own progressPoller, which this flow schedules.
        activity.failDownload(activity.progressPoller)
        // A failed in-app update hides the download dialog and shows the update dialog again;
        // nothing is installed and the activity stays open.
        assertFalse(activity.downloadDialog!!.isShowing)
        assertTrue(activity.errorDialog!!.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun maintenanceFinishesAndOtherErrorsDismiss() {
        val activity = open(null).get()
        // A code with no special meaning gets the generic Error title and a cancelable dialog.
        activity.showError(Error(404, "Gone", null, null))
        val dialog = activity.errorDialog!!
        assertEquals("Error", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<TextView>(ViewIds.ok_button).performClick()
        // OK only dismisses the dialog here.
        assertFalse(dialog.isShowing || activity.isFinishing)

        // Code 503 reuses the same dialog with the maintenance title and message, and the dialog
        // is not cancelable.
        activity.showError(Error(503, null, null, null))
        assertEquals("Maintenance", dialog.findViewById<TextView>(ViewIds.title).text.toString())
        assertEquals(activity.getString(R.string.maintenance_message), dialog.findViewById<TextView>(ViewIds.description).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<TextView>(ViewIds.ok_button).performClick()
        // OK on the maintenance dialog finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
