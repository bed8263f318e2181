/*
 * Runs one HttpRequest through an interceptor chain, either on the calling thread through execute
 * or on the client's Dispatcher through enqueue. Each proceed builds a fresh list: the client's
 * interceptors first, then logging, then connection, and starts an InterceptorChain at index 0. An
 * IOException from the chain is not thrown but stored on a new Response. Asynchronous results are
 * posted to the client's main-thread Handler before the Callback sees them.
 */
package app.http;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Call extends Cancelable {
    private final HttpRequest request;
    private final HttpClient client;

    Call(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void cancel() {
        // Only the volatile flag is set; the inherited throwIfCanceled turns it into an
        // IOException for code that checks it.
        canceled = true;
    }

    private Response proceed() throws IOException {
        List<Interceptor>interceptors = new ArrayList<>();
        //添加外部拦截器
        List<Interceptor>list = client.interceptors;
        // A client built without addInterceptor has a null list, so nothing is copied.
        if(list!=null)interceptors.addAll(list);
        //日志拦截器
        interceptors.add(new LoggingInterceptor());
        //连接拦截器
        interceptors.add(new ConnectionInterceptor());

        Interceptor.Chain chain = new InterceptorChain(this, request, interceptors,0);
        return chain.proceed(request);
    }

    private void onStart(){

    }

    private void onResponse( Response response){


    }

    private void runAsync(Callback callback) {
        // Kept as the result when proceed throws, so a failed request still yields a Response
        // carrying the exception.
        Response response = new Response();
        try {
            response = proceed();
        } catch ( IOException e) {
            e.printStackTrace();
            response.throwable = e;
        }
        onResponse(response);
        deliver(client, response, callback);
    }

    private void deliver(HttpClient client, final Response response,  final Callback callback) {
        // The Handler runs on the main looper, so Callback methods execute on the UI thread.
        client.handler.post(
                () -> {
                    if (callback != null) {
                        if (Util.isSuccessful(response.code)) callback.onResponse(response);
                        else callback.onFailure(response.code, response.message, response.throwable);
                    }
                }
        );
    }

    public void enqueue(Callback callback) {
        onStart();
        // If the dispatcher was shut down, Dispatcher.execute drops the task and the callback is
        // never invoked.
        client.dispatcher.execute(
                () -> runAsync(callback)
        );
    }

    public Response execute() {
        onStart();

        Response response=new Response();
        try {
            response=proceed();
        } catch (IOException e) {
            e.printStackTrace();
            response.throwable = e;
        }

        onResponse(response);
        return response;
    }
}
