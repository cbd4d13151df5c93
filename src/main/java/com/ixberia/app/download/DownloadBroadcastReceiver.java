/*
 * Handles two DownloadManager broadcasts. On completion it looks up the finished task by id and
 * passes its local file to DeviceUtils.installApk; on a notification click it opens the system
 * downloads screen.
 */
package com.ixberia.app.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bottle.log.Log;
import com.ixberia.app.device.DeviceUtils;

import java.io.File;

/**
 * 处理下载完成及下载通知点击的 BroadcastReceiver
 *
 */
public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            // The id defaults to -1 when the extra is missing; the lookup then finds no row, and
            // installApk stops at its null check.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            installApk(context, downloadId);

        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            Intent viewDownloadIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is needed to start an activity from a receiver's context.
            viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewDownloadIntent);
        }
    }

    private void installApk(Context context, long downloadId) {

        DownloadInfo info = Downloader.queryDownloadTask(context, downloadId);

        if(info == null) return;

        // Comes from Downloader.queryDownloadTask, which turns the local URI into a plain path on
        // newer API levels.
        String localPath = info.getLocalFilename();

        // a failed download has no local file
        if(localPath == null) return;

        Log.d("InstallUtil", localPath);

        // Skips the install when the path no longer exists on disk.
        File apkFile = new File(localPath);
        if(apkFile.exists()) {
            DeviceUtils.installApk(context, apkFile);
        }
    }
}
