/*
 * Lets a caller watch a download. Each response passing through the OkHttp chain gets its body
 * replaced by a wrapper whose source counts bytes as they are read and reports the running total
 * to the listener. Progress therefore follows the consumer's reads rather than the network. The
 * latest wrapped response is stored so getResponse can hand it back.
 */
package com.dorsabex.gongdi.halfstep.utils.retrofitdownload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports progress to the listener. The last response
 * is kept so it can be closed when the download is cancelled.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;
    /**
     * Overwritten on every intercepted call, so it holds the most recent wrapped response.
     */
    private Response response;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        response = originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
        return response;
    }

    public Response getResponse() {
        return response;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and then reused, so all reads go through one counting source, which holds
            // the running total.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(body.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // At end of stream read returns -1, which must not be added to the total.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Called on every read, including the final one, where done is true and the
                    // total is unchanged.
                    listener.update(totalBytesRead, body.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
