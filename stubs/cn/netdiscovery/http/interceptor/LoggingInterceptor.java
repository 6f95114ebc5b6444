// Stand-in replacement for the okhttp-logging-interceptor library's LoggingInterceptor (not
// served here); written from the app's calls. The logging itself is okhttp's HttpLoggingInterceptor.
package cn.netdiscovery.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/** Logs each request and response through the HttpLoggingInterceptor it is given. */
public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor mDelegate;

    public LoggingInterceptor(HttpLoggingInterceptor delegate) {
        mDelegate = delegate;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mDelegate.intercept(chain);
    }
}
