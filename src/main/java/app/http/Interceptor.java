/*
 * One step of the request pipeline: intercept receives a Chain and calls proceed to pass a request
 * on to the next step.
 */
package app.http;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {

       HttpRequest request();

        Response proceed( HttpRequest request) throws IOException;

        Cancelable call();
    }
}
