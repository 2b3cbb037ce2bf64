/*
 * Downloads one remote file in the background on Android and skips the network when the local copy
 * already exists. The local path is the app path from CommonUtils plus the MD5 of the URL, and it
 * is set once in the constructor. onPreExecute shows a non-cancelable progress dialog only when
 * the file is missing. doInBackground streams the body to a ".tmp" file and renames it into place.
 * onPostExecute dismisses the dialog and passes a status code (200 for success, 999 for offline or
 * failure) and both paths to the callback.
 */
package com.renmetra.lib.parsing;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.teldavo.phoneutils.FileUtility;
import com.teldavo.screennavigation.CITCoreActivity;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.utils.common.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends AsyncTask<String, Integer, Integer> {

    private final static String LOG = com.renmetra.lib.parsing.FileDownloader.class.getName();

    private boolean isShowNumericProgressBar = false;
    private String titleProggress = "Please Wait";
    private String messageProgress = "Loading...";
    private int iconProgressBar;

    private CITCoreActivity activity;
    private ProgressDialog progressDialog;
    private String url, localFilePath;
    private IFileDownloadedCallBack listner;

    /**
     * Called on the UI thread from onPostExecute with the status code returned by doInBackground.
     */
    public interface IFileDownloadedCallBack {
        public void onDownloadCallBack(int rStatusCode, String netPath, String localPath);
    }

    /**
     * Leaves listner null, so no result is reported unless the object is built through the
     * four-argument constructor.
     */
    FileDownloader(CITCoreActivity activity, String fileNetPath, boolean showPercentage) {
        this.activity = activity;
        this.url = fileNetPath;
        initLocalPath(fileNetPath);
    }

    public FileDownloader(CITCoreActivity activity, String fileNetPath, boolean showPercentage, IFileDownloadedCallBack listner) {
        this(activity, fileNetPath, showPercentage);
        this.listner = listner;
    }

    /**
     * If the URL is empty or building the path throws, localFilePath stays null.
     */
    private void initLocalPath(String fileNetPath) {
        try {
            if (!TextUtils.isEmpty(fileNetPath)) {
                localFilePath = CommonUtils.getPath(this.activity) + "/" + CommonUtils.getMD5(fileNetPath);
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " initLocalPath ", e.getMessage());
        }
    }

    /**
     * The varargs passed to execute are ignored, since the URL comes from the constructor. Returns
     * 999 when offline, on any exception, or when the rename fails. Returns 200 both after a fresh
     * download and when the file was already present.
     */
    @Override
    protected Integer doInBackground(String... aurl) {

        try {
            if (!CommonUtils.isUserOnline(activity)) {
                return 999;
            }
            if (!FileUtility.isFileExist(localFilePath)) {
                URL urlCon = new URL(url);
                URLConnection conexion = urlCon.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                InputStream input = new BufferedInputStream(conexion.getInputStream());
                // Writing to a temporary name keeps a partly downloaded file away from
                // localFilePath, where the existence check would count it as complete.
                OutputStream output = new FileOutputStream(localFilePath + ".tmp");
                byte data[] = new byte[1024];
                long total = 0;
                int count = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // The percentage is the bytes read so far over the reported content length.
                    // For example, 512 of 2048 bytes gives 25.
                    publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                if (!new File(localFilePath + ".tmp").renameTo(new File(localFilePath))) {
                    return 999;
                }
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " doInBackground ", e.getMessage());
            return 999;
        }
        return 200;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            if (!FileUtility.isFileExist(localFilePath)) {
                initProgressBar();
                progressDialog.show();
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " onPreExecute ", e.getMessage());
        }

    }

    /**
     * The two-argument constructor is used only when isShowNumericProgressBar is true. That flag
     * starts false and this class has no setter for it. Title, message and icon take effect only
     * if their setters are called before execute.
     */
    private void initProgressBar() {
        try {
            if (!isShowNumericProgressBar) {
                progressDialog = new ProgressDialog(activity);
            } else {
                progressDialog = new ProgressDialog(activity, ProgressDialog.STYLE_HORIZONTAL);
            }
            progressDialog.setTitle(titleProggress);
            progressDialog.setMessage(messageProgress);
            progressDialog.setCancelable(false);
            progressDialog.setIcon(iconProgressBar);
        } catch (Exception e) {
            LOGHB.e(LOG + " initProgressBar ", e.getMessage());
        }
    }

    /**
     * The parameter holds the status code from doInBackground and is forwarded unchanged to the
     * callback.
     */
    @Override
    protected void onPostExecute(Integer unused) {
        super.onPostExecute(unused);
        dismissProgress();
        if (listner != null) {
            listner.onDownloadCallBack(unused, url, localFilePath);
        }
    }

    /**
     * Does nothing when no dialog was created, which happens when the file already existed before
     * execution.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " dismissProgress ", e.getMessage());
        }
    }

    /**
     * progress[0] is the percentage published by doInBackground. It is applied only when a dialog
     * exists.
     */
    @Override
    protected void onProgressUpdate(Integer... progress) {
        try {
            super.onProgressUpdate(progress);
            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
            }
        } catch (Exception e) {
            LOGHB.e(LOG + " onProgressUpdate ", e.getMessage());
        }
    }

    public void setTitleProgress(String message) {
        this.titleProggress = message;
    }

    public void setMessageProgress(String message) {
        this.messageProgress = message;
    }

    public void setIconProgressBar(int iconId) {
        this.iconProgressBar = iconId;

    }
}
