/*
 * Plain result holder filled by the interceptor chain; when the chain throws, Call returns one
 * with only throwable set and code left at 0.
 */
package app.http;

import java.util.List;
import java.util.Map;

public class Response {
    public int code;
    //返回内容及返回消息
    public String body;
    String message;
    Map<String, List<String>> headers;
    //上次请求出现的异常
    Throwable throwable;

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", body='" + body + '\'' +
                ", responseMessage='" + message + '\'' +
                ", headers=" + headers +
                ", throwable=" + throwable +
                '}';
    }
}
