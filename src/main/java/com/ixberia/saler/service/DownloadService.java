/*
 * Downloads an APK from the URL given to startService into a file under
 * Constant.DEFAULT_SAVE_FILE_PATH on a plain background thread, while keeping one ongoing
 * notification with id 0 up to date. The worker thread never touches the notification itself: it
 * posts messages to mHandler, where what 1 carries a percentage in arg1 and what 0 marks the end,
 * success or failure. Progress also goes out on the LiveEventBus channel "app_download", which
 * receives 0 when startService is called, each reported rate, and 100 at the end. The service
 * stops itself once the transfer ends either way.
 */
package com.ixberia.saler.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixberia.app.cache.FileUtils;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.Constant;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    private String mUrl;
    private String mTitle = "正在下载";
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private String saveDirPath = Constant.DEFAULT_SAVE_FILE_PATH;
    /**
     * Static so other classes can see whether a download is running without a reference to the
     * service; set in onCreate, cleared after a finished transfer and again in onDestroy.
     */
    public static boolean isDownload = false;
    private DownloadListener listener;

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public static void startService(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
        // Posted right away from the caller's thread, so listeners see 0 before any progress
        // arrives from the worker.
        LiveEventBus.get("app_download").post(0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isDownload = true;
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mUrl = intent.getStringExtra("url");
        // Creates the save directory and any missing parents before the file is opened.
        File file = new File(saveDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is appended directly to the directory string, and every download
        // overwrites the same gamma.apk.
        final File apkFile = new File(saveDirPath + "gamma.apk");
        setUpNotification();
        // Network I/O is not allowed on the main thread, so the download runs on its own thread
        // and reports back only through mHandler.
        new Thread() {

            @Override
            public void run() {
                try {
                    downloadUpdateFile(mUrl, apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // With no file left, the end message (0) makes MainActivity report the failed download.
                    apkFile.delete();
                    mHandler.sendEmptyMessage(0);
                }
            }
        }.start();
        // If the process is killed mid-download, START_NOT_STICKY keeps the system from restarting
        // the service.
        return START_NOT_STICKY;
    }

    private long downloadUpdateFile(String down_url, File file) throws Exception {
        int down_step = 4;// 提示step
        int totalSize; // 文件总大小
        long downloadCount = 0; // 提示自前已经下载的
        int updateCount = 0; // 已通知的下载进度（百分比）
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(down_url);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(20000);
            // getContentLength returns -1 when the length is unknown; then only the first progress
            // message, 4, is sent, because the percentage test needs totalSize > 0.
            totalSize = httpURLConnection.getContentLength();
            // Only 404 is rejected here; other error statuses make getInputStream throw an
            // IOException, which reaches the same catch in onStartCommand.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            inputStream = httpURLConnection.getInputStream();
            // false truncates any earlier file instead of appending to it.
            outputStream = new FileOutputStream(file, false);
            byte buffer[] = new byte[2048];
            int readsize;
            while ((readsize = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, readsize);
                downloadCount += readsize;
                // The first chunk always reports 4; after that a step is reported once the real
                // percentage exceeds the last reported one by more than 4. Example: totalSize 1000
                // and downloadCount 90 give 9%, 9 - 4 = 5 > 4, so updateCount becomes 8 and 8% is
                // sent. Multiplying by 100L in long avoids int overflow on large files. With an
                // exact content length the highest value sent is 96.
                if (updateCount == 0 || (totalSize > 0 && ((int) (downloadCount * 100L / totalSize) - down_step) > updateCount)) {
                    updateCount += down_step;
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.arg1 = updateCount;
                    mHandler.sendMessage(message);
                    // 下载进度
                }
            }
            // Sent only after the whole stream has been read.
            mHandler.sendEmptyMessage(0);
            isDownload = false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            FileUtils.close(inputStream, outputStream);
            // Runs on the success and the failure path, so the service stops after a single
            // attempt; stopSelf leads to onDestroy.
            stopSelf();
        }
        return downloadCount;
    }

    private void setUpNotification() {
        long when = System.currentTimeMillis();
        mNotification = new Notification(R.mipmap.ic_logo, "开始下载", when);
        // FLAG_ONGOING_EVENT keeps the user from dismissing the notification while the download
        // runs.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.layout_notification_view);
        contentView.setTextViewText(R.id.tv_download_progress, mTitle);
        mNotification.contentView = contentView;
        Intent intent = new Intent(this, MainActivity.class);
        // Tapping opens MainActivity without extras; the variant carrying completed=yes is built
        // in the handler.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = contentIntent;
        // Id 0 is shared with mHandler, which updates and finally cancels this same notification.
        mNotificationManager.notify(0, mNotification);
    }

    /**
     * Created while the service is constructed, so it uses that thread's Looper, the main thread,
     * and the RemoteViews updates happen there rather than on the worker.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int rate = msg.arg1;
                    // Values below 100 update the text and bar in place; 100 or more switches to
                    // an auto-cancel notification whose tap opens MainActivity with completed=yes.
                    if (rate < 100) {
                        RemoteViews contentView = mNotification.contentView;
                        contentView.setTextViewText(R.id.tv_download_progress, mTitle + "(" + rate + "%)");
                        contentView.setProgressBar(R.id.pb_progress, 100, rate, false);
                        LiveEventBus.get("app_download").post(rate);
                    } else {
                        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                        mNotification.contentView = null;
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("completed", "yes");
                        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent
                                .FLAG_UPDATE_CURRENT);
                        mNotification.contentIntent = contentIntent;
                    }
                    mNotificationManager.notify(0, mNotification);
                    break;
                case 0:
                    // Success and failure both arrive here, so the notification is removed and 100
                    // is posted in either case.
                    mNotificationManager.cancel(0);
                    LiveEventBus.get("app_download").post(100);
                    break;
            }
        }

    };

    @Override
    public void onDestroy() {
        isDownload = false;
        super.onDestroy();
    }

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int progress);

        void onDownloadCompleted();
    }
}
