/*
 * Holds settings shared by every request: timeouts, default headers, interceptors, a request
 * sequence counter, a main-thread Handler for callbacks and a lazily created Dispatcher.
 * ClientBuilder collects values and the private constructor copies them, replacing zero timeouts
 * with 10000 milliseconds. enqueue creates the Dispatcher on first use and hands the request to
 * HttpRequest, which merges these settings into itself before running. shutdown stops the
 * Dispatcher and clears headers and interceptors; a later enqueue recreates a Dispatcher, but
 * headers and interceptors stay null.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class HttpClient {
    //读取超时及连接超时
    int readTimeout;
    int connectTimeout;
    /**
     * Bound to the main looper, so a client built on any thread still delivers callbacks on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    Dispatcher dispatcher;
    //sequence序列号
    AtomicLong sequence;
    Map<String, List<String>> defaultHeaders;
    List<Interceptor> interceptors;


    private HttpClient(ClientBuilder builder) {
        this.connectTimeout=ClientBuilder.getConnectTimeout(builder);
        // Zero means unset, so 10000 milliseconds (ten seconds) is used; negative values pass
        // through unchanged.
        if (connectTimeout == 0) connectTimeout = 10000;

        this.readTimeout=ClientBuilder.getReadTimeout(builder);
        if (readTimeout == 0) readTimeout = 10000;
        // The flag lives on HttpConfig rather than this instance, so the last client built decides
        // the value for all clients.
        HttpConfig.debug=ClientBuilder.isDebug(builder);
        //初始化默认请求头
        this.defaultHeaders =ClientBuilder.getDefaultHeaders(builder);
        this.interceptors=ClientBuilder.getInterceptors(builder);
        ClientBuilder.getCache(builder);
        // Starts at 0; each dispatched request takes the next value.
        this.sequence =new AtomicLong();
    }

    public void shutdown(){
        if ( dispatcher != null){
            dispatcher.shutdown();
            dispatcher=null;
        }

        if ( defaultHeaders != null) {
            // Clearing also empties the builder's map, which is shared by reference.
            defaultHeaders.clear();
            defaultHeaders = null;
        }

        if( interceptors!=null){
            interceptors.clear();
            interceptors=null;
        }
    }

    public void enqueue( HttpRequest request,  final Callback callback)  {
        Util.checkNotNull(request,"Request is null");
        // Also recreates a Dispatcher after shutdown.
        if(dispatcher==null) dispatcher=new Dispatcher();
        request.enqueue(this, callback);
    }

    public static class ClientBuilder {
        int readTimeout;
        int connectTimeout;
        //是否打印请求日志
        boolean debug;
        Map<String, List<String>> headers;
        List<Interceptor> interceptors;

        private static boolean isDebug( ClientBuilder builder) {
            return builder.debug;
        }

        private static Map<String, List<String>> getDefaultHeaders( ClientBuilder builder) {
            return builder.headers;
        }

        private static List<Interceptor> getInterceptors( ClientBuilder builder) {
            return builder.interceptors;
        }

        private static Cache getCache( ClientBuilder builder) {
            return null;
        }

        private static int getReadTimeout( ClientBuilder builder) {
            return builder.readTimeout;
        }

        private static int getConnectTimeout( ClientBuilder builder) {
            return builder.connectTimeout;
        }

        public ClientBuilder setReadTimeout(int timeout, TimeUnit timeUnit){
            // Converted with Util.toMillis; the constructor treats a stored 0 as unset.
            this.readTimeout=Util.toMillis(timeout,timeUnit);
            return this;
        }

        public ClientBuilder setConnectTimeout(int timeout, TimeUnit timeUnit){
            this.connectTimeout=Util.toMillis(timeout,timeUnit);
            return this;
        }

        private void putHeader(String name, String value) {
            // Only validates and creates the map; addHeader does the insertion with set false.
            if (Util.isNullOrBlank(name)) Util.failNull("Header key is null or is empty");
            Util.checkNotNull(value,"Header value is null");

            if (headers == null) headers = new HashMap<>();
        }

        public ClientBuilder addHeader(String name, String value) {
            putHeader(name, value);
            Util.addHeader(headers,name,value,false);
            return this;
        }

        public ClientBuilder addInterceptor(Interceptor interceptor) {
            Util.checkNotNull(interceptor,"Interceptor name is null");
            // Interceptors run in the order added, ahead of the logging and connection steps that
            // Call appends.
            if (interceptors == null) interceptors = new ArrayList<>();
            interceptors.add(interceptor);

            return this;
        }

        public ClientBuilder setDebug(boolean debug){
            this.debug=debug;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
