/*
 * Records an audio clip of up to about sixty seconds into a temporary file, showing the elapsed
 * time and a progress bar. The finished file's path and its duration in whole seconds go to an
 * onFinishRecorder listener. onCreate builds the views, replaces the helper with a new
 * AudioRecordHelper from initRecord, and starts it. Progress and completion arrive through the
 * recorder's callbacks, which post their UI work through UIUtils.postTaskSafely. Restart swaps in
 * a fresh recorder; finish, the back key and the time limit stop the current one with false.
 */
package com.sollabex.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollabex.R;
import com.sollabex.app.App;
import com.sollabex.util.AudioPlayHelper;
import com.sollabex.util.AudioRecordHelper;
import com.sollabex.util.UIUtils;

import java.io.File;

public class RecorderAudioDialog extends Dialog implements View.OnClickListener {

    private TextView tv_time;
    private ProgressBar progressbar_audio;
    private TextView tv_restart;
    private TextView tv_finish_recorder;

    RecyclerView rv_event_type;
    Context context;
    private onFinishRecorder onFinishRecorder;

    /**
     * Replaced by initRecord in onCreate and on every restart, so the instance passed to the
     * constructor is not the one that records.
     */
    private AudioRecordHelper helper;
    /**
     * 音频播放控制器
     */
    private AudioPlayHelper audioPlayHelper;

    /**
     * 音频存放
     */
    private File audioFile;
    /**
     * 绝对路径
     */
    private String absolutePath;

    /**
     * 时长
     */
    private String durationText;

    public RecorderAudioDialog(Context context) {
        super(context);
    }

    public RecorderAudioDialog(Context context, int themeResId, AudioRecordHelper helper) {
        super(context, themeResId);
        this.context = context;
        this.helper = helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recorder_audio_dialog);
        // Touches outside are ignored, so recording ends only through the buttons, the back key or
        // the time limit.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        initView();
        initRecord();
        initAudioPlayer();
        // Starts the helper that initRecord just created.
        helper.recordAsync();

    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();

        android.view.WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL; //设置dialog的重心
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(p);
    }

    void initView() {
        tv_time = findViewById(R.id.tv_time);
        progressbar_audio = findViewById(R.id.progressbar_audio);
        tv_restart = findViewById(R.id.tv_restart);
        tv_finish_recorder = findViewById(R.id.tv_finish_recorder);
        tv_finish_recorder.setOnClickListener(this);
        tv_restart.setOnClickListener(this);
    }

    private void initAudioPlayer() {
        audioPlayHelper = new AudioPlayHelper(new AudioPlayHelper.RecordPlayListener() {
            @Override
            public void onPlayStart() {
                //播放开始了
            }

            @Override
            public void onPlayStop() {
                //播放结束了

            }

            @Override
            public void onPlayError() {
                //播放出错了
            }
        });
    }

    /**
     * Converts a millisecond string to seconds rounded to one decimal and strips a trailing ".0".
     * For example, "12340" becomes 12.34, ×10 rounds to 123, /10 gives "12.3″"; "5000" becomes
     * "5.0", which is stripped to "5″". Input that cannot be parsed falls back to 0 and yields
     * "0″".
     */
    public static String formatTime(String oldTime) {
        float result = 0;
        try {
            result = Float.parseFloat(oldTime) / 1000;
        } catch (Exception e) {

        }
        String backVal = String.valueOf(Math.round(result * 10) / 10f);
        String replace = backVal.replaceAll("[.]0+?$|0+?$", "");
        return String.format("%s″", replace);
    }

    /**
     * Uses the same rounding but keeps only the digits before the decimal point. For example,
     * "12340" gives "12.3", which is cut to "12", and "8400" gives "8.4", which is cut to "8".
     */
    public static String formatTime02(String oldTime) {
        float result = 0;
        try {
            result = Float.parseFloat(oldTime) / 1000;
        } catch (Exception e) {

        }
        String backVal = String.valueOf(Math.round(result * 10) / 10f);

        return backVal.substring(0, backVal.indexOf("."));
    }

    private void initRecord() {
        // The temporary file comes from App.getAudioTmpFile(true); finished takes are moved to
        // App.getAudioTmpFile(false) in onRecordDone.
        File tmpFile = App.getAudioTmpFile(true);
        helper = new AudioRecordHelper(tmpFile, new AudioRecordHelper.RecordCallback() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onProgress(final long time) {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Above 59900 ms the clock is fixed at 60', the bar gets the whole-second
                        // value, and recording stops before the dialog closes. Otherwise the clock
                        // shows formatTime; for example, 12340 ms shows as 12.3″ with the bar at
                        // 12.
                        if (time > 59900) {
                            tv_time.setText("60'");
                            progressbar_audio.setProgress(Integer.parseInt(formatTime02(String.valueOf(time))));
                            helper.stop(false);
                            dismiss();
                        } else {
                            tv_time.setText(formatTime(String.valueOf(time)));
                            progressbar_audio.setProgress(Integer.parseInt(formatTime02(String.valueOf(time))));
                        }

                    }
                });

            }

            @Override
            public void onRecordDone(File file, long duration) {
                // Takes shorter than 1000 ms or longer than 60000 ms are dropped: no rename
                // happens and the listener is not called.
                if (duration < 1000 || duration > (60 * 1000)) {
                    return;
                }

                audioFile = App.getAudioTmpFile(false);
                // The take is moved from the temporary recording file to the file from
                // App.getAudioTmpFile(false), and that target's path is the one reported.
                file.renameTo(audioFile);

                absolutePath = audioFile.getAbsolutePath();

                // The duration is reported in whole seconds; for example, 8400 ms becomes "8".
                durationText = RecorderAudioDialog.formatTime02(String.valueOf(duration));
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {

                        // The listener is read when the posted task runs, so it can be registered
                        // at any time before recording finishes.
                        if (onFinishRecorder != null) {
                            onFinishRecorder.onRecorderUrl(absolutePath, durationText);

                        }

                    }
                });
            }

        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_restart:
                // Restart stops the current helper with true, builds a new helper on a fresh
                // temporary file, and starts it, so the clock and bar begin again from the new
                // take's progress.
                helper.stop(true);
                initRecord();
                helper.recordAsync();
                break;
            case R.id.tv_finish_recorder:
                // Finish stops with false, the same as the time limit and the back key.
                helper.stop(false);
                dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The recorder is stopped before the default back handling cancels the dialog.
        helper.stop(false);
        super.onBackPressed();
    }



    public void onMakeRecorder(onFinishRecorder onFinishRecorder) {
        this.onFinishRecorder = onFinishRecorder;
    }

    public interface onFinishRecorder {
        //录音文件地址和录音时长
        public void onRecorderUrl(String content, String time);
    }
}
