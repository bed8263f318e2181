package com.dralanix.uniwebview;

import com.unity3d.player.UnityPlayer;

/** Sends each event to Unity: the target names the game object, the event names its method. */
public final class UnityMessageSink implements MessageSink {
  public static final UnityMessageSink instance = new UnityMessageSink();

  @Override
  public void dispatch(String target, WebViewEvent event, String data) {
    UnityPlayer.UnitySendMessage(target, event.name(), data);
  }

  @Override
  public void dispatch(String target, WebViewEvent event, ChannelMessage data) {
    dispatch(target, event, data.toString());
  }
}
