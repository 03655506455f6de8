/*
 * Callback that the download interceptor invokes after each read of a response body.
 */
package com.dorsabex.gongdi.halfstep.utils.retrofitdownload;

/**
 * Reports download progress as the response body is read. contentLength is -1 when unknown.
 */
public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
