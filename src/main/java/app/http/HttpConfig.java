/*
 * Global switch read by the logging code to turn request logs on.
 */
package app.http;

public class HttpConfig {

    public static boolean debug;
}
