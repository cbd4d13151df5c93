/*
 * Immutable snapshot of one DownloadManager row, built only through the nested Builder because the
 * constructor is private. Downloader.queryDownloadTask fills every field from the cursor, and the
 * receiver reads localFilename to find the APK. The class has no setters, so a snapshot does not
 * follow later progress; query again to get fresh values.
 */
package com.ixberia.app.download;

public class DownloadInfo {

    /**
     * The id returned by DownloadManager.enqueue, which is also carried by the completion
     * broadcast.
     */
    private long id;
    /**
     * Bytes received so far; together with totalSize it gives progress, e.g. 512 of 2048 is 25%.
     */
    private long bytesSofar;
    private long lastModifyTime;
    private String description;
    /**
     * Plain file path worked out by Downloader; null when the row has no local URI.
     */
    private String localFilename;
    private String localUri;
    private String mediaproviderUri;
    private String mediaType;
    /**
     * Read as a string from COLUMN_REASON, so it holds the text form of the reason value.
     */
    private String reason;
    /**
     * Raw COLUMN_STATUS value, such as DownloadManager.STATUS_SUCCESSFUL.
     */
    private int status;
    private String title;
    /**
     * COLUMN_TOTAL_SIZE_BYTES, which is -1 while the size is unknown.
     */
    private long totalSize;
    private String uri;

    private DownloadInfo() {

    }

    /**
     * Mutable builder whose setters each return this for chaining; fields never set stay 0 or null
     * in the built object.
     */
    public static class Builder {

        private long id;
        private long bytesSofar;
        private long lastModifyTime;
        private String description;
        private String localFilename;
        private String localUri;
        private String mediaproviderUri;
        private String mediaType;
        private String reason;
        private int status;
        private String title;
        private long totalSize;
        private String uri;

        public Builder() {

        }

        /**
         * Each call copies the current values into a new instance, so one builder can produce
         * several independent snapshots.
         */
        public DownloadInfo build() {

            DownloadInfo info = new DownloadInfo();

            info.id = id;
            info.bytesSofar = bytesSofar;
            info.lastModifyTime = lastModifyTime;
            info.description = description;
            info.localFilename = localFilename;
            info.localUri = localUri;
            info.mediaproviderUri = mediaproviderUri;
            info.mediaType = mediaType;
            info.reason = reason;
            info.status = status;
            info.title = title;
            info.totalSize = totalSize;
            info.uri = uri;

            return info;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        public Builder bytesSofar(long bytes) {
            this.bytesSofar = bytes;
            return this;
        }

        public Builder lastModifyTime(long lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder localFilename(String localFilename) {
            this.localFilename = localFilename;
            return this;
        }

        public Builder localUri(String localUri) {
            this.localUri = localUri;
            return this;
        }

        public Builder mediaproviderUri(String uri) {
            this.mediaproviderUri = uri;
            return this;
        }

        public Builder mediaType(String type) {
            this.mediaType = type;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder totalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder uri(String uri) {
            this.uri = uri;
            return this;
        }
    }

    public long getId() {
        return id;
    }

    public long getBytesSofar() {
        return bytesSofar;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalFilename() {
        return localFilename;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getMediaproviderUri() {
        return mediaproviderUri;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUri() {
        return uri;
    }
}
