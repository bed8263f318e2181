// Stand-in for the Unity engine's UnityPlayer: Unity itself is not part of this project. It holds the current
// activity and hands each UnitySendMessage to whatever plays Unity's part (the host), printing it as well.
package com.unity3d.player;

import android.app.Activity;

import java.util.function.Consumer;

public class UnityPlayer {
    public static Activity currentActivity;
    /** Who plays Unity's part: receives "object|method|message" for every message sent to Unity. */
    public static Consumer<String> receiver;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "|" + method + "|" + message;
        System.out.println("Unity <- " + line);
        if (receiver != null) receiver.accept(line);
    }
}
