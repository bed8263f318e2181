/*
 * Walks the interceptor list by index: each proceed gives the interceptor at index a new chain
 * pointing at index + 1, so interceptors run in list order and each decides whether, and with
 * which request, to continue. With Call's list, logging runs before connection.
 */
package app.http;

import java.io.IOException;
import java.util.List;

public class InterceptorChain implements Interceptor.Chain {

    private final Call call;
    private final HttpRequest request;
    private final List<Interceptor> interceptors;
    private final int index;

    public InterceptorChain(Call call, HttpRequest request, List<Interceptor> interceptors, int index) {
        this.call = call;
        this.request = request;
        this.interceptors = interceptors;
        this.index = index;
    }

    @Override
    public HttpRequest request() {
        return request;
    }

    @Override
    public Response proceed( HttpRequest request) throws IOException {
        // Past the end of the list there is no next step and null is returned, so the last
        // interceptor must produce the response itself.
        if(interceptors!=null&&index<interceptors.size()){
            Interceptor interceptor=interceptors.get(index);
            Interceptor.Chain chain =new InterceptorChain(call, request,interceptors, index + 1);
            Response response=interceptor.intercept(chain);
            // A null from any interceptor is rejected here instead of reaching the caller.
            Util.checkNotNull(response,"Interceptor returned response is null");

            return response;
        }

        return null;
    }

    @Override
    public Cancelable call() {
        return call;
    }
}
