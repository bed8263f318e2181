package com.alvinex.mu712;

import android.content.Context;

import f2.Logger;

/** Start-up tracking points: each tick is logged with its step and detail (no tracking service here). */
public class TickMgr {
    public static void Tick(Context context, int step, String detail) {
        Logger.info("Tick " + step + " " + context.getClass().getSimpleName() + " " + detail);
    }
}
