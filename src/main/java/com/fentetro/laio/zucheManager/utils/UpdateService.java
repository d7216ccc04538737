/*
 * Runs one APK update per start request: onStartCommand reads the app name and download URL from
 * the intent, resolves the target file and hands the work to a new thread. That thread calls
 * download, which streams the response into the file while posting progress to one notification,
 * and then finish, which hops to the main thread. On success finish starts the package installer
 * with a content URI for the file, otherwise it shows a failure toast; either way it stops the
 * service for that start id. download always cancels its notification before finish runs, so no
 * progress bar outlives the download.
 */
package com.fentetro.laio.zucheManager.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.example.bs_develop1.zuchelibrary.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from extra "Key_Down_Url" into BaseSysConfig.appCachePath + "/update/"
 * (file name taken from the URL, as SmsToSysActivity expects), showing the progress in a
 * notification titled with extra "Key_App_Name", then opens the package installer.
 * The installer gets the file through the FileProvider with authority
 * packageName + ".updateprovider".
 */
public class UpdateService extends Service {

    /**
     * Used both when creating the channel and when building the notification; from Android O a
     * notification is only shown if its channel has been registered.
     */
    private static final String CHANNEL_ID = "update";
    /**
     * One fixed id, so each progress update replaces the same notification and the cancel in
     * download removes it.
     */
    private static final int NOTIFY_ID = 1001;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String appName = intent.getStringExtra("Key_App_Name");
        final String downUrl = intent.getStringExtra("Key_Down_Url");
        // appCachePath is read right below, so the config must be initialised first.
        BaseSysConfig.init(this);
        final File apk = new File(BaseSysConfig.appCachePath + "/update/" + FileUtil.getFileNameByPath(downUrl));
        // onStartCommand runs on the main thread, so the network and file I/O go to a worker
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(downUrl, apk, appName);
                // startId is handed on so that stopSelf(startId) stops the service only if no
                // newer start request has arrived meanwhile.
                finish(ok, apk, startId);
            }
        }).start();
        // If the process is killed the service is not restarted, so onStartCommand never sees a
        // null intent here.
        return START_NOT_STICKY;
    }

    private boolean download(String downUrl, File apk, String appName) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26; creating it again with the same id on a
        // later download is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(appName)
                .setContentText("正在下载")
                .setOngoing(true);
        try {
            apk.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
            // getContentLength returns -1 when the server sends no length; then percent stays 0
            // and the bar is indeterminate (the total <= 0 argument below).
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = null;
            try {
                out = new FileOutputStream(apk);
                byte[] buffer = new byte[8192];
                int n;
                long done = 0;
                // Starts at -1 so the first chunk always posts. With total = 4,000,000, after
                // 40,000 bytes done * 100 / total = 1; updates happen only when the whole percent
                // changes, so at most 101 notifications; done is a long so done * 100 cannot
                // overflow.
                int lastPercent = -1;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        manager.notify(NOTIFY_ID, builder.setProgress(100, percent, total <= 0).build());
                    }
                }
            } finally {
                if (out != null) {
                    out.close();
                }
                in.close();
                conn.disconnect();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            apk.delete();
            return false;
        } finally {
            // Runs on success and failure alike, removing the ongoing progress notification.
            manager.cancel(NOTIFY_ID);
        }
    }

    private void finish(final boolean ok, final File apk, final int startId) {
        // Toast and startActivity are done on the main looper; the worker thread has no Looper of
        // its own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    // The authority must match the provider declared for the app; a content URI is
                    // used so the installer can read the file from app storage.
                    Uri uri = FileProvider.getUriForFile(UpdateService.this,
                            getPackageName() + ".updateprovider", apk);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is needed to start an activity from a Service context;
                    // GRANT_READ_URI_PERMISSION lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                } else {
                    Toast.makeText(UpdateService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                // Called inside the posted runnable, so the service stops only after the installer
                // or toast has been started.
                stopSelf(startId);
            }
        });
    }
}
