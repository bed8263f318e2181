/*
 * Reads system memory figures and this app's process memory through ActivityManager, empties the
 * app cache folder, and runs a background pass over invisible processes that signals a Handler
 * when it finishes. activityManager, packageManager and handler are static, so each new instance
 * replaces them for every instance and for CleanupThread.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;

import java.io.File;
import java.util.List;

public class MemoryMonitor {
    public static Handler handler; //清理内存线程通知主线程的消息通道
    public static ActivityManager activityManager; //Activity管理器
    public static PackageManager packageManager; //包管理器
    public ActivityManager.MemoryInfo memoryInfo;//保存内存信息
    public Context context;

    /**
     * 获取Avtivity管理器
     * @return ActivityManager 返回Activity管理器
     */
    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    /**
     * 获取包管理器
     * @return PackageManager返回包管理器
     */
    public static PackageManager getPackageManager() {
        return packageManager;
    }

    /**
     * A null activity leaves this instance's fields unset and keeps the static managers from any
     * earlier instance.
     */
    public MemoryMonitor(Activity activity) {
        if(activity == null)
            return;
        context = activity;

        //初始化变量
        activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = activity.getPackageManager();
        memoryInfo = new ActivityManager.MemoryInfo();
    }

    public MemoryMonitor(Context appContext) {
        if(appContext == null)
            return;
        context = appContext;

        //初始化变量
        activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = appContext.getPackageManager();
        memoryInfo = new ActivityManager.MemoryInfo();
    }

    /**
     * Reads the static managers, so it sees whichever instance set them last. For each package of
     * a process with importance above 200 it looks up the application label, logging and skipping
     * failed lookups. Any other exception ends the loop, and the completion message is still sent.
     */
    public class CleanupThread extends Thread{
        @Override
        public void run() {
            try {
                if (getActivityManager() == null || getPackageManager() == null)
                    return; //初始化失败直接返回，不发送通知

                //遍历后台进程，读取其应用名称
                List<ActivityManager.RunningAppProcessInfo> appProcessInfo = getActivityManager().getRunningAppProcesses();
                if (appProcessInfo != null) {
                    for (int i = 0; i < appProcessInfo.size(); i++) {
                        //获取进程信息
                        ActivityManager.RunningAppProcessInfo processInfo = appProcessInfo.get(i);

                        if (processInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {  //importance>200代表进程不可见
                            String[] pkgName = processInfo.pkgList;        //进程包含的包名
                            for (int j = 0; j < pkgName.length; j++) {
                                //遍历所有包名
                                try {
                                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(pkgName[j], 0);
                                    String name = (String) getPackageManager().getApplicationLabel(applicationInfo);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            //通知清理完成
            if (handler != null) handler.sendEmptyMessage(0);
        }
    }

    /**
     * 获得进程的Dirty内存
     * @return Dirty Memory
     */
    public long getPrivateDirtyMemory(int pid) {
        // getProcessMemoryInfo returns one entry per pid passed in, so index 0 belongs to this
        // pid; the value is in kilobytes, and any failure gives 0.
        try {
            //未初始化就返回
            if (context == null)
                return 0;

            //获取该pid占用内存信息
            Debug.MemoryInfo[] dbgInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
            return dbgInfo[0].dalvikPrivateDirty;
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * 获取进程的pid值
     * @return Process ID
     */
    public int getProcessPid() {
        try {
            if(context == null)
                return 0;//未初始化

            //获取当前运行的所有进程
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

            // Only a process whose name equals the package name exactly is matched; no match, or a
            // null list that throws, gives 0.
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                String processName = runningAppProcess.processName;         //进程名称

                //进程名称与应用包名相同的即为本应用的进程
                if (context.getPackageName().equals(processName)) return runningAppProcess.pid;
            }
        }catch (Exception ignored){

        }
        return 0;
    }

    //清理所有缓存文件
    public void clearCacheFiles(Context cacheContext) {
        // The check uses this instance's context, but the folder that is emptied comes from
        // cacheContext.
        if(context == null)
            return;

        File cacheDir = cacheContext.getCacheDir();
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;

        for (File value : files) {
            // delete() fails on non-empty folders, so only files and empty folders directly inside
            // the cache folder are removed; the results are ignored.
            value.delete();
        }
    }

    /**
     * 开始清理内存
     * @param msgHandler 接受清理完成消息的handler
     */
    public void startCleanupThread(Handler msgHandler) {
        // The handler is stored statically, so a second call also changes which handler an earlier
        // pass that is still running will notify.
        handler = msgHandler;
        new CleanupThread().start();
    }

    /**
     * 获取可用内存
     * @return 可用内存值(kilo bytes)
     */
    public long getUsableMemory() {
        if (activityManager == null) return 0;

        // Each call refills the shared memoryInfo. With availMem 1,048,576,000 and threshold
        // 209,715,200 bytes the result is 838,860,800 / 1024 = 819,200 kB. The result goes
        // negative when free memory is below the threshold.
        activityManager.getMemoryInfo(memoryInfo);
        // 获得系统可用内存,去除阈值的差
        return (memoryInfo.availMem - memoryInfo.threshold) / 1024;
    }

    /**
     * 获得临界剩余内存
     * @return 临界剩余内存值(killo bytes)
     */
    public long getThresholdMemory() {
        if (activityManager == null) return 0;

        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.threshold / 1024;
    }

    /**
     * 获取系统可用内存
     * @return 系统可用剩余内存值(killo bytes)
     */
    public long getAvailMemory() {
        if (activityManager == null) return 0;

        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem / 1024;
    }

    /**
     * 获取系统总内存
     * @return 系统总内存(killo bytes)
     */
    public long getTotalMemory() {
        if (activityManager == null) return 0;

        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem / 1024;
    }

    /**
     * 当前系统是否处于低内存状态
     * @return 如果系统处于低内存状态下，则返回TRUE
     */
    public boolean isLowMemory() {
        if (activityManager == null) return false;

        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.lowMemory;
    }
}
