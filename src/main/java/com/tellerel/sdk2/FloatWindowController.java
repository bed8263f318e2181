/*
 * Puts a draggable floating view in its own window and moves it by rewriting layoutParams.x and y,
 * then calling updateViewLayout. Touch drives the drag: ACTION_DOWN starts a 100 ms timer that
 * sets longPressed, ACTION_MOVE follows the finger only while longPressed is true, and ACTION_UP
 * snaps the view to the left or right edge. A Handler on the main looper runs the timed steps:
 * MSG_AUTO_DOCK records which side the view is on, and 3000 ms later MSG_TOGGLE_LIST slides the
 * view two thirds of its width past that edge with a ValueAnimator. The touch path, the handler
 * and add/remove all share attached, dockedLeft and translationReset, and add and remove run under
 * lock.
 */
package com.tellerel.sdk2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.listener.EmptyListener;
import com.tellerel.sdk2.utils.AppUtils;
import com.tellerel.sdk2.utils.ViewUtils;

public class FloatWindowController implements View.OnTouchListener, Handler.Callback {
    public static final String TAG = "f";
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;//位置管理
    public final Handler handler;//操作控制器
    public Context context;
    public FloatView floatView;//可拖拽的悬浮球
    /**
     * Set true only after addView returns and false after removeView. FloatWindowHelper checks it
     * before removing the view.
     */
    public volatile boolean attached; //悬浮球是否已添加到窗口
    /**
     * Gates dragging: ACTION_MOVE moves the window only while this is true. MSG_CANCA_LONG_PRESSED
     * sets it 100 ms after ACTION_DOWN, and ACTION_UP clears it.
     */
    public volatile boolean longPressed = false;   //是否处于长按状态
    /**
     * Picks the direction of the edge slide in animateToEdge. It is recomputed from the x position
     * on MSG_AUTO_DOCK and continuously while dragging.
     */
    public boolean dockedLeft = true;//贴边
    /**
     * Raw screen position at ACTION_DOWN. ACTION_UP compares it with rawX and rawY to decide
     * whether the finger moved at all.
     */
    public float downX;//手指按下焦点的X轴位置
    public float downY;//手指按下焦点的Y轴位置
    public float rawX;
    public float rawY;
    /**
     * Zero-length array used only as the monitor for attach and remove.
     */
    public byte[] lock = new byte[0];
    /**
     * Window position captured at ACTION_DOWN. After the snap on ACTION_UP, it decides whether the
     * touch counts as a click.
     */
    public Point lastPosition = new Point();
    public EmptyListener emptyListener;
    public ValueAnimator animator;
    /**
     * Marks that translationX must be zeroed on the next ACTION_DOWN. It is set when the edge
     * slide starts and when the view is removed.
     */
    public boolean translationReset;

    /**
     * windowManager must be non-null, because initLayoutParams reads its display immediately. The
     * Handler is bound to the main looper, so timed messages and the slide animation run on the UI
     * thread wherever the constructor is called.
     */
    public FloatWindowController(Context context, WindowManager windowManager) {
        attached = false;
        this.context = context;
        this.windowManager = windowManager;
        layoutParams = new WindowManager.LayoutParams();
        handler = new Handler(Looper.getMainLooper(), this);
        initLayoutParams();
    }

    /**
     * Must be called after addFloatView: floatView is null before that, and then both the click
     * listener and emptyListener are silently not stored.
     */
    public void bindClickListener(View.OnClickListener listener, EmptyListener emptyListener) {
        if (floatView != null && emptyListener != null) {
            this.emptyListener = emptyListener;
            floatView.setOnClickListener(listener);
        }
    }

    /**
     * Resets the dock side to left and clears translation, so the next attach starts from a
     * neutral state.
     */
    public void removeFloatView(View floatView) {
        synchronized (lock) {
            translationReset = true;
            dockedLeft = true;
            this.floatView.setTranslationX(0);
            windowManager.removeView(floatView);
            this.attached = false;
            // the dock and slide still pending were for the view now gone
            handler.removeCallbacksAndMessages(null);
            if (animator != null) animator.cancel();
        }
    }

    public void addFloatView(FloatView floatView) {
        // Uses a 1000 ms delay before the first auto-dock.
        attachFloatView(floatView, 1000);
    }

    /**
     * An untouched view starts sliding about timeOut + 3000 ms after attach. The first
     * MSG_AUTO_DOCK is posted after timeOut, and its handling queues MSG_TOGGLE_LIST another 3000
     * ms later.
     */
    public void attachFloatView(FloatView floatView, long timeOut) {
        synchronized (lock) {
            this.floatView = floatView;
            this.floatView.setOnTouchListener(this);
            windowManager.addView(this.floatView, layoutParams);
            attached = true;
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_DOCK), timeOut);
    }

    public void initLayoutParams() {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        layoutParams.type = 99;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch-modal, so touches outside the small window reach the app
        // beneath. FLAG_LAYOUT_NO_LIMITS lets the window sit partly off screen, which the negative
        // x of the left slide needs.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        // Starts at the left edge a quarter of the way down the screen, for example y = 480 on a
        // display 1920 pixels high.
        layoutParams.y = height / 4;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public boolean isAttached() {
        return attached;
    }

    public void animateToEdge() {
        // Divides before multiplying, so the result rounds down in steps: a 100 px wide view gives
        // 100 / 3 = 33, then 33 * 2 = 66 px.
        int imageWidth = floatView.getMeasuredWidth() / 3 * 2;
        // Cancels a slide that is still running, so two animators never write layoutParams.x at
        // the same time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (dockedLeft) {
            animator = ValueAnimator.ofInt(layoutParams.x, -imageWidth);//设置属性变化的模式，这里是向左移动
        } else {
            // Moves x further right by the same amount. With x = screenWidth - 100 and a 100 px
            // view, the animation ends at screenWidth - 34, leaving 34 px visible.
            animator = ValueAnimator.ofInt(layoutParams.x, layoutParams.x + imageWidth);//设置属性变化的模式，这里是向右移动
        }
        animator.setDuration(1000);//执行时间
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.x = (int) valueAnimator.getAnimatedValue();
                Log.e(TAG, "onAnimationUpdatex: " + layoutParams.x);
                Log.e(TAG, "onAnimationUpdatey: " + layoutParams.y);
                // updateViewLayout throws if the view is no longer attached to the window manager,
                // for example after removal mid-animation. Catching it keeps the update listener
                // from crashing the app.
                try {
                    windowManager.updateViewLayout(floatView, layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        animator.start();
    }

    /**
     * Called through the emptyListener that FloatWindowHelper binds, and it uses the same 1000 ms
     * delay as a drag release.
     */
    public void scheduleAutoDock() {
        handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_DOCK), 1000);
    }

    private static final int MSG_AUTO_DOCK = 1;
    private static final int MSG_RESET_FLOAT_ALPHA = 0;
    private static final int MSG_CANCA_LONG_PRESSED = 2;
    private static final int MSG_TOGGLE_LIST = 3;

    @Override
    public boolean handleMessage(Message msg) {

        // MSG_TOGGLE_LIST and MSG_CANCA_LONG_PRESSED return at once. Only MSG_RESET_FLOAT_ALPHA
        // and MSG_AUTO_DOCK fall through to queue the delayed slide below.
        switch (msg.what) {
            case MSG_TOGGLE_LIST:
                translationReset = true;
                Log.d(TAG, "handleMessage: 平移了");
                animateToEdge();
                longPressed = true;
                return true;
            case MSG_CANCA_LONG_PRESSED:
                Log.e(TAG, "handleMessage:2");
                longPressed = true;
                return true;
            case MSG_RESET_FLOAT_ALPHA:
                floatView.setAlpha(0.7f);
                break;
            case MSG_AUTO_DOCK:
                // x = 0, where a left snap puts the view, counts as left. Any positive x counts as
                // right.
                if (layoutParams.x > 0) {
                    dockedLeft = false;
                } else {
                    dockedLeft = true;
                }
                // Drops any further auto-dock or alpha messages still queued, so repeated releases
                // do not stack extra dock passes.
                handler.removeMessages(MSG_AUTO_DOCK);
                handler.removeMessages(MSG_RESET_FLOAT_ALPHA);
                break;
            default:
                return true;
        }
        // The slide starts 3000 ms after docking unless ACTION_UP removes this message first.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TOGGLE_LIST), 3000);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Undoes any translation left from the slide before a new gesture starts.
                if (translationReset) {
                    floatView.setTranslationX(0);
                    translationReset = false;
                }
                // Cancels pending dock steps while the finger is down, then restarts the 100 ms
                // timer. Dragging therefore begins only once the finger has rested 100 ms.
                handler.removeMessages(MSG_AUTO_DOCK);
                handler.removeMessages(MSG_RESET_FLOAT_ALPHA);
                handler.removeMessages(MSG_CANCA_LONG_PRESSED);
                handler.sendEmptyMessageDelayed(MSG_CANCA_LONG_PRESSED, 100);
                lastPosition.x = layoutParams.x;
                lastPosition.y = layoutParams.y;

                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (longPressed) {
                    // Centers the view under the finger. A raw x of 500 with a 120 px wide view
                    // gives x = 500 - 60 = 440.
                    int w = view.getMeasuredWidth() / 2;
                    int h = view.getMeasuredHeight() / 2;
                    layoutParams.x = ((int) event.getRawX() - w);
                    layoutParams.y = ((int) event.getRawY() - h);
                    windowManager.updateViewLayout(floatView, layoutParams);
                    DisplayMetrics dm = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int newX = layoutParams.x;
                    // w is already half the width, so w / 2 is a quarter of it. On a 1080 px
                    // screen with a 120 px view, 440 + 30 = 470 <= 540, so the view counts as
                    // left.
                    if (newX + w / 2 <= width / 2) {
                        dockedLeft = true;
                    } else {
                        dockedLeft = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.removeMessages(MSG_TOGGLE_LIST);
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Any nonzero finger travel between down and up schedules an auto-dock after 1000
                // ms. A perfectly still tap schedules none here.
                if (Math.abs(rawX - downX) != 0 || Math.abs(rawY - downY) != 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_AUTO_DOCK), 1000);
                }
                handler.removeMessages(MSG_CANCA_LONG_PRESSED);
                longPressed = false;
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int newX = layoutParams.x;
                // If the view's center is at or left of the screen middle, it snaps to x = 0;
                // otherwise it snaps to the right edge.
                if (newX + view.getMeasuredWidth() / 2 <= width / 2) {
                    layoutParams.x = 0;
                } else {
                    int height = dm.heightPixels;
                    Log.e(TAG, "onTouch: " + width + "aa" + height);
                    // context must be an Activity or this cast throws. In landscape the right edge
                    // comes from ViewUtils.getScreenWidth. In portrait it is the shorter display
                    // side, for example 1080 - 120 = 960 for a 120 px view.
                    if (AppUtils.isLand((Activity)context)) {
                        layoutParams.x =ViewUtils.getScreenWidth() - view.getMeasuredWidth();
                    }else {
                        layoutParams.x = Math.min(width, height) - view.getMeasuredWidth();
                    }

                }
                windowManager.updateViewLayout(floatView, layoutParams);
                int deltaX = Math.abs(lastPosition.x - layoutParams.x);
                int deltaY = Math.abs(lastPosition.y - layoutParams.y);
                // If the net move is under 5 px on both axes, the method returns false so the
                // view's own click handling still runs. Larger moves return true, consume
                // ACTION_UP and suppress the click.
                if (deltaX < 5 && deltaY < 5) {
                    Log.e(TAG, "onTouch: " + layoutParams.x);
                    Log.e(TAG, "onTouch: " + layoutParams.y);
                    return false;
                }

                return true;
            default:
                break;
        }
        return false;
    }
}
