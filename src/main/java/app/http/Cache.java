package app.http;

// The client's response cache: ClientBuilder.getCache names it; no cache is kept yet
public class Cache {
}
