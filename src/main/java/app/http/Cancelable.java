package app.http;

public abstract class Cancelable {

    public abstract void cancel();
}
