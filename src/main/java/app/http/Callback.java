/*
 * Receives either a failure, with code, message and cause, or the response of a call.
 */
package app.http;

public interface Callback {

    void onFailure(int code, String message, Throwable e);

    void onResponse(Response response);
}
