package com.dralanix.uniwebview;

/**
 * Sink for dispatching events to a named target.
 *
 * Event data is passed either as a raw string or as a [ChannelMessage].
 */
public interface MessageSink {
  /**
   * Dispatches an event with a generic string data payload.
   *
   * @param target Target name or identifier to receive the event.
   * @param event Event type to send.
   * @param data String payload associated with the event.
   */
  void dispatch(String target, WebViewEvent event, String data);

  /**
   * Dispatches an event with a structured [ChannelMessage] payload.
   *
   * @param target Target name or identifier to receive the event.
   * @param event Event type to send.
   * @param data Structured message payload to send.
   */
  void dispatch(String target, WebViewEvent event, ChannelMessage data);
}
