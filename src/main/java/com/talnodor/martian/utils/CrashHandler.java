/*
 * Process-wide handler for uncaught exceptions. init stores the context weakly, along with the
 * report directory and the restart choice, then registers the singleton as the default handler, so
 * it must run early and once. On a crash, uncaughtException starts a worker thread. That thread
 * gathers version and Build fields into the shared crashInfo Properties, writes them with the
 * stack trace to a timestamped .txt file, processes and deletes the listed .txt reports, then
 * shows a toast on its own Looper. The crashing thread waits 1.5 s, then restarts or exits the app
 * through MartianApp.
 */
package com.talnodor.martian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.talnodor.martian.app.MartianApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/*
 * 全局异常处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_VERSION_CODE = "versionCode";
    /**
     * Property keys for version info and the stack trace; Build field names are stored in the same
     * Properties map beside them.
     */
    private static final String KEY_STACK_TRACE = "STACK_TRACE";

    /**
     * Extension used both for written reports and for the filter that lists them.
     */
    private static final String FILE_EXTENSION = ".txt";

    private ReportSenderThread reportSender = null;
    /**
     * Shared across crashes in the process; later puts overwrite earlier keys, so each report
     * carries the latest values.
     */
    private Properties crashInfo = new Properties();
    /**
     * Held weakly so the handler does not keep the context alive; the crash path dereferences it
     * with get().
     */
    private WeakReference<Context> contextRef;
    private String reportDirectory = "";
    private boolean restartAfterCrash;


    /**
     * Private so that the only instance comes from SingletonHolder.
     */
    private CrashHandler() {
    }

    private void collectDeviceInfo(Context context) {
        try {
            // A missing versionName is recorded as "not set"; versionCode is stored as its decimal
            // text.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "not set" : pi.versionName;
                crashInfo.put(KEY_VERSION_NAME, versionName);
                crashInfo.put(KEY_VERSION_CODE, String.valueOf(pi.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error while collect package info", e);
        }
        // Copies the fields of android.os.Build by reflection; get(null) reads static fields, and
        // any field that throws is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                crashInfo.put(field.getName(), String.valueOf(field.get(null)));
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }
    }

    private String saveCrashReport(Throwable ex) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // The top trace is printed first, then every cause in the chain is printed in full into
        // the same buffer.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String stacktraceAsString = result.toString();
        printWriter.close();
        crashInfo.put(KEY_STACK_TRACE, stacktraceAsString);
        try {
            // The name is built from the current epoch millis. Properties.store escapes the
            // values, so the multi-line stack trace is written as one escaped entry.
            String crashFileName = "crash-" + System.currentTimeMillis() + FILE_EXTENSION;
            String fullFileName = reportDirectory + File.separator + crashFileName;
            FileOutputStream trace = new FileOutputStream(new File(fullFileName));
            crashInfo.store(trace, "");
            trace.flush();
            trace.close();
            return fullFileName;
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing report file...", e);
            // null signals that no file was written; handleException only logs it.
            return null;
        }
    }

    private String[] listReportFiles(Context context) {
        File file = context.getFilesDir();
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(FILE_EXTENSION);
            }
        };
        // File.list returns null when the directory cannot be read; sendReports checks for that.
        return file.list(filter);
    }

    private void sendReport(Context context, File file) {
    }

    public static CrashHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void handleException(final Throwable ex) {
        // All work is skipped when init has not run; contextRef.get() can still return null if the
        // context was collected.
        if (ex == null) return;
        if (contextRef == null) return;
        collectDeviceInfo(contextRef.get());
        String crashFileName = saveCrashReport(ex);
        Log.d(TAG, "crashFileName = " + crashFileName);
        // Runs after the new report is written.
        sendReports(contextRef.get());
        // 发送所有崩溃文件
    }

    private void sendReports(Context context) {
        String[] crFiles = listReportFiles(context);
        if (crFiles != null && crFiles.length > 0) {
            // The TreeSet orders names lexicographically, so timestamp names with equal digit
            // counts come oldest first.
            TreeSet<String> sortedFiles = new TreeSet<String>();
            sortedFiles.addAll(Arrays.asList(crFiles));
            for (String fileName : sortedFiles) {
                File cr = new File(context.getFilesDir(), fileName);
                sendReport(context, cr);
                // Each file is deleted right after sendReport, whatever the outcome.
                cr.delete();
            }
        }
    }

    public void init(Context context, String crashReportsPath, boolean restartAfterCrash) {
        this.contextRef = new WeakReference<>(context);
        this.reportDirectory = crashReportsPath;
        this.restartAfterCrash = restartAfterCrash;
        // Replaces any previously installed default handler; this class never calls the one it
        // replaces.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void startReportSender() {
        // Starts the thread only if it exists and is not already running.
        if (reportSender != null && !reportSender.isAlive()) {
            reportSender.start();
        }
    }

    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        // The work runs on a fresh thread because Toast needs a Looper; Looper.prepare gives this
        // thread one, and loop() then blocks it until the process ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handleException(ex);//异常处理
                Looper.prepare();
                Toast.makeText(contextRef.get(), "程序异常,请稍后再试...", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }).start();
        // 等待提示信息
        SystemClock.sleep(1500);
        if (restartAfterCrash) {
            MartianApp.getInstance().restartApp();
        } else {
            MartianApp.getInstance().exitApp();
        }
    }

    /**
     * Runs sendReports off the crashing thread; the lock is private to each instance.
     */
    private final class ReportSenderThread extends Thread {
        private Context context;
        private final Object lock = new Object();

        public ReportSenderThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                synchronized (lock) {
                    sendReports(context);
                }
            } catch (Exception e) {
                Log.e(TAG, "SendReports error.", e);
            }
        }
    }

    // 单例模式
    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE during class initialization on the first
         * getInstance call, so creation is lazy and thread-safe.
         */
        static CrashHandler INSTANCE = new CrashHandler();
    }

}
