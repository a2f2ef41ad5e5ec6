/*
 * Keeps a static reference to itself for code that has no Context, and initializes the libraries
 * once per process.
 */
package com.sollabex.app;

import android.app.Application;

import org.litepal.LitePal;
import org.xutils.x;

import java.io.File;

/**
 * 应用入口：初始化 xUtils（控件注入和网络请求）和 LitePal（本地保存的登录用户）
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before library setup. getInstance and getAudioTmpFile both depend on onCreate having
        // run.
        instance = this;
        x.Ext.init(this);
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 录音文件：temp 为 true 时是每次录音复用的临时文件，false 时是一个新的保存文件
     */
    public static File getAudioTmpFile(boolean temp) {
        File dir = new File(instance.getFilesDir(), "audio");
        // The mkdirs result is ignored; it returns false when the directory already exists.
        dir.mkdirs();
        return new File(dir, temp ? "record_tmp.aac" : "record_" + System.currentTimeMillis() + ".aac");
    }
}
