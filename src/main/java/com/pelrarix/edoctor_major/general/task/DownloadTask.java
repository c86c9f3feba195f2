/*
 * An AsyncTask that downloads an apk. doInBackground streams the first URL it is given into
 * apkPath on a worker thread and publishes percentages. onProgressUpdate moves the
 * NumberProgressBar on the UI thread, and onPostExecute sets the button text from the boolean
 * result. Any non-200 response or any exception counts as a failure. The task must be executed
 * with at least one URL.
 */
package com.pelrarix.edoctor_major.general.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk to the given path, showing the progress on the bar. The button then reads
 * "点击安装" (install) or "更新失败,点击重试" (retry).
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    private final Activity activity;
    private final NumberProgressBar progressBar;
    private final String apkPath;
    private final TextView button;

    public DownloadTask(Activity activity, NumberProgressBar progressBar, String apkPath, TextView button) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.apkPath = apkPath;
        this.button = button;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only urls[0] is used. The connect and read timeouts of 10 seconds each turn a
            // stalled server into a failure instead of an endless wait.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength returns -1 when the server sends no length. In that case no
            // percentages are published during the copy, only the final 100.
            int total = connection.getContentLength();
            File file = new File(apkPath);
            // Missing parent directories are created first so the FileOutputStream can open the
            // file. A path with no parent is opened as it is.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow for large files. Example:
                        // 500,000 of 2,000,000 bytes gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                // The streams are closed even when a read or write throws; that exception then
                // reaches the catch below and the method returns false.
                out.close();
                in.close();
            }
            // Sets the bar to full at the end, which covers downloads of unknown length.
            publishProgress(100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressBar.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // If the activity is closing, the button is left alone and the result is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (success) {
            button.setText("点击安装");
        } else {
            button.setText("更新失败,点击重试");
        }
    }
}
