/*
 * Describes one request and, when dispatched, merges client-wide settings into it before creating
 * a Call. The constructor requires a URL, appends builder params as a query through
 * Util.appendQuery, parses it, and defaults the method to GET. dispatch must go in order: take a
 * sequence number, fill non-positive timeouts from the client, rebuild headerMap, then run the
 * Call. Header merging layers client defaults, then per-request headers, then removals, then
 * Connection, Content-Type and Content-Length where still absent.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpRequest {
    public HttpUrl url;
    Map<String, List<String>> headerMap;
    //请求方式
    String method;
    /**
     * Assigned from the client's counter at dispatch, so it reflects the order requests went
     * through that client.
     */
    long sequence;
    final private List<Header>headers;
    private final List<String>removedHeaders;
    RequestBody body;
    //读取超时及连接超时
    int readTimeout;
    int connectTimeout;


    private HttpRequest(RequestBuilder builder) {
        String urlStr = RequestBuilder.getUrl(builder);
        if (Util.isNullOrBlank(urlStr)) Util.failNull("Url is null");
        //解析请求地址
        url = HttpUrl.parse(Util.appendQuery(urlStr, RequestBuilder.getParams(builder)));
        connectTimeout=RequestBuilder.getConnectTimeout(builder);
        readTimeout=RequestBuilder.getReadTimeout(builder);
        method = RequestBuilder.getMethod(builder);
        //不设置方法时，默认为get
        if (Util.isNullOrBlank(method)) method = "GET";

        headers = RequestBuilder.getHeaders(builder);
        removedHeaders = RequestBuilder.getRemovedHeaders(builder);

        this.body = RequestBuilder.getBody(builder);
    }

    private void applyClientDefaults(HttpClient client) {
        // A builder timeout of 0 falls back to the client value, which itself defaults to 10000.
        if (connectTimeout <= 0)connectTimeout =client.connectTimeout;
        if(readTimeout<=0) readTimeout=client.readTimeout;
    }

    private void prepareHeaders(HttpClient client){
        //添加默认头部信息
        Map<String, List<String>> defaultHeaders=client.defaultHeaders;
        // Deep-copied so per-request additions and removals leave the client's shared map
        // unchanged.
        if(defaultHeaders!=null&&!defaultHeaders.isEmpty())headerMap=(Map<String, List<String>>)Util.deepCopy(client.defaultHeaders);
        //添加定制的头部信息
        List<Header>list=headers;
        if(list!=null&&!list.isEmpty()){
            if(headerMap==null) headerMap=new HashMap<>();
            for(Header header:list){
                String name=header.getName();
                String value=header.getValue();
                boolean set=header.isSet();
                // Per-request headers are applied after the defaults, so Util.addHeader sees the
                // client values first.
                Util.addHeader(headerMap,name,value,set);
            }
        }
        //移除头部
        if(headerMap!=null&&!headerMap.isEmpty()){
            List<String>removed=removedHeaders;
            if(removed != null && !removed.isEmpty())
                for(String name:removed) headerMap.remove(name);
        }
        //添加默认通用请求
        if(headerMap==null) headerMap=new HashMap<>();
        // Added when no earlier layer supplied Connection; a Connection removed by removeHeader is
        // therefore added back here.
        if(headerMap.get("Connection") == null)
            Util.addHeader(headerMap,"Connection","keep-alive",true);

        if(body!=null){
            //添加类型
            if (headerMap == null || headerMap.get("Content-Type") == null)
                Util.addHeader(headerMap,"Content-Type", body.contentType(),true);
            //尝试添加长度
            if (headerMap == null || headerMap.get("Content-Length") == null) {
                try {
                    // contentLength may call writeTo(null, false) to measure without sending; -1
                    // means unknown, e.g. a FormBody without params, and no header is added.
                    long length=body.contentLength();
                    if(length!=-1L) Util.addHeader(headerMap, "Content-Length", String.valueOf(length),true);
                } catch (IOException e) {
                    // A failed measurement leaves the header out instead of failing the request.
                    e.printStackTrace();
                }
            }
        }
    }

    private Response dispatch(HttpClient client, Callback callback, boolean async) {
        Util.checkNotNull(client,"URLHttpClient is null");
        // getAndIncrement gives 0 to the first request, 1 to the next, even across threads.
        sequence=client.sequence.getAndIncrement();
        applyClientDefaults(client);
        //刷新头部信息
        prepareHeaders(client);

        Call call=new Call(client,this);
        Response response=null;
        if(async) call.enqueue(callback);
        else response= call.execute();

        // Null for asynchronous dispatch; the Callback receives the result instead.
        return response;
    }

    /**
     * Called by HttpClient.enqueue, which creates the Dispatcher before this runs.
     */
    void enqueue(HttpClient client, final Callback callback){
        dispatch(client,callback,true);
    }

    public static class RequestBuilder {
        private String url;
        //请求参数
        private Map<String, Object> params;
        //请求方式
        private String method;
        //请求体
        private RequestBody body;
        //请求头
        private List<Header> headers;
        //移除列表
        private List<String> removedHeaders;
        //读取超时及连接超时
        private int readTimeout;
        private int connectTimeout;

        private static String getUrl(RequestBuilder builder) {
            return builder.url;
        }

        private static Map<String, Object> getParams(RequestBuilder builder) {
            return builder.params;
        }

        private static String getMethod(RequestBuilder builder) {
            return builder.method;
        }

        private static RequestBody getBody(RequestBuilder builder) {
            return builder.body;
        }

        private static List<Header> getHeaders(RequestBuilder builder) {
            return builder.headers;
        }

        private static List<String> getRemovedHeaders(RequestBuilder builder) {
            return builder.removedHeaders;
        }

        private static int getReadTimeout(RequestBuilder builder) {
            return builder.readTimeout;
        }

        private static int getConnectTimeout(RequestBuilder builder) {
            return builder.connectTimeout;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Sets GET and replaces params; a later post or put changes the method but these params
         * still go onto the URL.
         */
        public RequestBuilder get( Map<String, Object> params) {
            this.method = "GET";
            this.params = params;

            return this;
        }

        public RequestBuilder setConnectTimeout(int timeout){
            // Taken as milliseconds; 0 or less later falls back to the client timeout.
            this.connectTimeout=Util.toMillis(timeout,TimeUnit.MILLISECONDS);
            return this;
        }

        public RequestBuilder setReadTimeout(int timeout){
            this.readTimeout=Util.toMillis(timeout,TimeUnit.MILLISECONDS);
            return this;
        }

        /**
         * The body's content type later fills Content-Type when no header sets it.
         */
        public RequestBuilder post( RequestBody body) {
            this.method = "POST";
            this.body = body;

            return this;
        }

        public RequestBuilder put( RequestBody body) {
            this.method = "PUT";
            this.body = body;

            return this;
        }

        public RequestBuilder addHeader(String name, String value) {
            addHeaderEntry(name, value, false);
            return this;
        }

        /**
         * Names are removed after all other headers are merged; empty names are ignored.
         */
        public RequestBuilder removeHeader(String name) {
            if (TextUtils.isEmpty(name)) return this;
            if (removedHeaders == null) removedHeaders = new ArrayList<>();

            removedHeaders.add(name);

            return this;
        }

        /**
         * Each entry goes through addHeader, so a blank key or null value meets the same checks as
         * a single call.
         */
        public RequestBuilder addHeaders( Map<String, String> map) {
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }

            return this;
        }

        private void addHeaderEntry(String name, String value, boolean set) {
            if (Util.isNullOrBlank( name)) Util.failNull( "Header key is null or is empty");
            Util.checkNotNull(value,"Header value is null");

            if (headers == null) headers = new ArrayList<>();
            // Kept in call order; duplicates stay as separate entries and each is passed to
            // Util.addHeader.
            headers.add(new Header(name, value, set));
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
