/*
 * Wraps the system DownloadManager. addDownloadTask turns its parameters into a Request through
 * RequestBuilder and enqueues it, queryDownloadTask reads one task's row back into a DownloadInfo,
 * and removeDownloadTask cancels by id. The id returned by enqueue links the steps: the completion
 * broadcast carries the same id, and the receiver passes it to queryDownloadTask. Unless a
 * destination URI is set, files go to a public external directory, with the file name taken from
 * the URL.
 */
package com.ixberia.app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载器
 *
 */
public class Downloader {

    /**
     * testDownload
     */
    public static void testDownload(Context context) {
        String requestUri = "http://gyxz.ukdj3d.cn/a31/yx_lzh1/menglingshentu.apk";
        // Takes the extension from the URL's path; an unknown extension makes the MIME type null.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(requestUri);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        // Empty directory type and subdirectory make RequestBuilder fall back to the Download
        // directory and a file name from the URL; the returned id is discarded.
        Downloader.addDownloadTask(context, requestUri, "", "", "ImAlive更新", "这是描述",
                mimeType, DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    /**
     * 添加下载任务
     *
     * @param requestUri                 请求的uri
     * @param directoryType              存储的路径的类型，不传时使用 Download 目录
     * @param subDir                     存储的子目录，指定一个相对于directoryType的目录
     * @param title                      系统通知栏标题
     * @param description                系统通知栏描述
     * @param mimeType                   请求uri的MIME_TYPE,例如：".apk"  "application/vnd.android.package-archive"
     * @param notificationVisibility     系统通知栏样式
     */
    public static long addDownloadTask(Context context, String requestUri, String directoryType, String subDir, String title, String description, String mimeType, int notificationVisibility) {

        // -1 reports that nothing was enqueued.
        if(context == null) {
            return -1;
        }

        // The Request constructor accepts only http and https URIs and rejects others with
        // IllegalArgumentException.
        Uri uri = Uri.parse(requestUri);
        RequestBuilder builder = new RequestBuilder();
        builder.uri(uri)
                .dirTypes(directoryType)
                .subDir(subDir)
                .title(title)
                .description(description)
                .mimeType(mimeType)
                .notificationVisibility(notificationVisibility);

        DownloadManager.Request request = builder.build();

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if(downloadManager == null) {
            return -1;
        }

        // Keep this id: queryDownloadTask and removeDownloadTask need it, and the completion
        // broadcast carries it.
        return downloadManager.enqueue(request);
    }

    /**
     * 根据下载任务唯一标识查询下载信息
     *
     * @param downloadId 下载任务唯一标识
     * @return DownloadInfo
     */
    public static DownloadInfo queryDownloadTask(Context context, long downloadId) {

        if(context == null) return null;

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if(downloadManager == null) {
            return null;
        }

        DownloadInfo downloadInfo = null;

        // Filtering by a single id yields at most one row, and only the first row is read.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);

        if (cursor != null) {

            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
                long bytesSofar =  cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                String description = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                long lastModifyTime = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
                String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));

                String mediaproviderUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIAPROVIDER_URI));
                String mediaType = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE));
                String reason = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE));
                long totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                String uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));

                String localFilename = null;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    String localPath = cursor.getString(cursor.getColumnIndex("local_uri"));
                    // local_uri is null while no file exists, e.g. before completion or after a
                    // failure, which leaves localFilename null.
                    if (localPath != null) {
                        localFilename = Uri.parse(localPath).getPath();
                    }
                } else {
                    localFilename = cursor.getString(cursor.getColumnIndex("local_filename"));
                }

                downloadInfo = new DownloadInfo.Builder()
                        .bytesSofar(bytesSofar)
                        .description(description)
                        .id(id)
                        .lastModifyTime(lastModifyTime)
                        .localFilename(localFilename)
                        .localUri(localUri)
                        .mediaproviderUri(mediaproviderUri)
                        .mediaType(mediaType)
                        .reason(reason)
                        .status(status)
                        .title(title)
                        .totalSize(totalSize)
                        .uri(uri)
                        .build();
            }

            // Closed whether or not a row was found; with no row the method returns null.
            cursor.close();
        }

        return downloadInfo;
    }

    /**
     * 取消指定id的下载任务
     *
     * @param downloadId 下载任务唯一标识
     * @return 成功取消的任务数
     */
    public int removeDownloadTask(Context context, long downloadId) {

        if(context == null) return 0;

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if(downloadManager == null) {
            return 0;
        }

        // Returns the number of tasks removed; DownloadManager stops the task and deletes its
        // partial or finished file.
        int ret = downloadManager.remove(downloadId);

        return ret;
    }

    /**
     * 下载Builder
     */
    public static class RequestBuilder {

        private Uri uri;
        private Map<String, String> headers;
        /**
         * Defaults to Wi-Fi only; addDownloadTask never calls allowedNetworkTypes, so its
         * downloads wait for Wi-Fi.
         */
        private int allowedNetworkTypes = DownloadManager.Request.NETWORK_WIFI;
        /**
         * Left at 0 unless set; 0 equals Request.VISIBILITY_VISIBLE.
         */
        private int notificationVisibility;
        private String dirTypes;
        private String subDir;
        private Uri destinationUri;
        private String title;
        private String description;
        private String mimeType;

        public DownloadManager.Request build() {

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(allowedNetworkTypes);
            request.setNotificationVisibility(notificationVisibility);

            // A destination URI takes priority; otherwise the file goes to a public directory plus
            // subDir.
            if (destinationUri == null) {
                if (TextUtils.isEmpty(dirTypes)) {
                    // The default is written back into the field, so later builds from the same
                    // builder reuse it.
                    dirTypes = Environment.DIRECTORY_DOWNLOADS;
                }

                // subDir is the path under dirTypes, including the file name; when it is empty,
                // the name is taken from the URL.
                if (TextUtils.isEmpty(subDir)) {
                    // use the last path segment of the url (without query) as file name
                    String url = uri.toString();
                    if (!TextUtils.isEmpty(url)) {
                        int left = url.split("\\?")[0].lastIndexOf("/") + 1;
                        int right = url.indexOf("?");
                        int rightLen = url.length();

                        if (right > left) {
                            rightLen = right;
                        }

                        subDir = url.substring(left, rightLen);
                    }
                }
                request.setDestinationInExternalPublicDir(dirTypes, subDir);
            } else {
                request.setDestinationUri(destinationUri);
            }

            request.setTitle(title);
            request.setDescription(description);
            request.setMimeType(mimeType);
            // Lets the media scanner index the file once it is saved.
            request.allowScanningByMediaScanner();

            if (headers != null) {
                for (String key : headers.keySet()) {
                    request.addRequestHeader(key, headers.get(key));
                }
            }

            return request;
        }

        public RequestBuilder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public RequestBuilder allowedNetworkTypes(int networkTypes) {
            this.allowedNetworkTypes = networkTypes;
            return this;
        }

        public RequestBuilder notificationVisibility(int visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public RequestBuilder dirTypes(String dirTypes) {
            this.dirTypes = dirTypes;
            return this;
        }

        public RequestBuilder subDir(String subDir) {
            this.subDir = subDir;
            return this;
        }

        public RequestBuilder destinationUri(Uri uri) {
            this.destinationUri = uri;
            return this;
        }

        public RequestBuilder title(String title) {
            this.title = title;
            return this;
        }

        public RequestBuilder description(String description) {
            this.description = description;
            return this;
        }

        public RequestBuilder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * Creates the map on first use; called after headers(map), it adds to the caller's map.
         */
        public RequestBuilder header(String headerName, String headerValue) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(headerName, headerValue);
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            // Replaces the whole map, dropping any headers added earlier through header().
            this.headers = headers;
            return this;
        }
    }
}
