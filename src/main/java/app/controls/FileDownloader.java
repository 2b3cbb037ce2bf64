/*
 * Fetches the file named by url into a folder under the app's external cache and reports the
 * outcome to the listener as a MediaItem. It runs as an AsyncTask: onPreExecute can return an
 * already cached copy early and otherwise shows a loader. doInBackground downloads HTTP(S) urls,
 * copies content urls, or resolves drawable names and local paths; onProgressUpdate drives the
 * loader's percentage, and onPostExecute hides the loader and hands over the result. The steps
 * read the url and checkExisting fields rather than the execute parameters, so those fields must
 * be set before execute.
 */
package app.controls;

import app.common.AppHelper;
import app.coroutines.FileNames;
import app.download.DownloadCallback;
import app.logging.Logger;
import app.progress.ProgressHelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader extends AsyncTask<String, Integer, String> {
    /**
     * Starts as the cache folder; the download steps replace it with the file actually written.
     */
    public File targetFile;

    public DownloadListener listener;

    /**
     * Outcome given to the listener: index holds the HTTP status, 200 for local results or -1 on
     * failure, alongside the result's file and uri.
     */
    public MediaItem result;
    public String subFolder;
    /**
     * Network state is sampled once in the constructor; an offline snapshot makes HTTP(S) urls
     * return the offline message.
     */
    public boolean remoteDownload = false;

    public CITCoreActivity activity;

    public String url;
    /**
     * When set before execute, a file already in the cache folder under the derived name is
     * returned without downloading.
     */
    public boolean checkExisting = false;
    public ProgressDialog progressDialog;

    public FileDownloader(CITCoreActivity citActivity, DownloadListener downloadListener) {
        try {
            this.result = new MediaItem();
            this.activity = citActivity;
            this.url = "";
            this.listener = downloadListener;
            this.subFolder = "";

            this.remoteDownload = AppHelper.isNetworkConnected(activity);

            this.targetFile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath());
            checkExisting = false;
            // A non-empty app label string names the subfolder, with a leading slash or backslash
            // removed, so "/Gallery" becomes "Gallery".
            final int labels = citActivity.getApplicationContext().getApplicationInfo().labelRes;

            if (labels != 0 && CITActivity.isNullOrEmpty(this.subFolder)) {
                this.subFolder = CITActivity.isNullOrEmpty(citActivity.getResources().getString(labels))
                        ? this.subFolder : citActivity.getResources().getString(labels);
            }

            if (!TextUtils.isEmpty(subFolder) && (this.subFolder.startsWith("/") || this.subFolder.startsWith("\\")
                    && this.subFolder.length() > 0)) {
                this.subFolder = this.subFolder.substring(1, this.subFolder.length());
            }

            Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            // The folder is created together with any missing parents.
            this.targetFile = new File(citActivity.getExternalCacheDir() + File.separator + this.subFolder);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }

            result.getClass();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String doInBackground(String... params) {
        String msg = "";
        String localPath = null;
        try {
            // An empty url yields a null message and leaves result untouched.
            if (TextUtils.isEmpty(this.url)) {
                result.getClass();
                return null;
            }

            if (URLUtil.isHttpsUrl(this.url) || URLUtil.isHttpUrl(this.url)) {
                if (this.remoteDownload) {
                    URL remotePath = new URL(url);
                    HttpURLConnection urlConnection = (HttpURLConnection) remotePath.openConnection();
                    // Credentials embedded in the url as user:password are sent as a Basic
                    // Authorization header, Base64-encoded without line wraps.
                    if (!TextUtils.isEmpty(remotePath.getUserInfo()) && remotePath.getUserInfo().contains(":")) {
                        String basicAuth;
                        try {
                            basicAuth = "Basic " + Base64.encodeToString(remotePath.getUserInfo().getBytes("UTF-8"),
                                    Base64.NO_WRAP);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            basicAuth = "";
                        }
                        urlConnection.setRequestProperty("Authorization", basicAuth);
                    }
                    // The status is stored in result.index, but the body is still read; for a
                    // status of 400 or above, getInputStream throws, and the outer catch sets
                    // index to -1.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        msg = "200";
                    } else {
                        msg = "Error while downloading.Server Error : " + urlConnection.getResponseCode();
                        result.getClass();
                    }
                    this.result.index = urlConnection.getResponseCode();
                    urlConnection.setConnectTimeout(0);
                    urlConnection.setReadTimeout(0);
                    urlConnection.setInstanceFollowRedirects(true);

                    InputStream is = urlConnection.getInputStream();
                    String mimeType = urlConnection.getContentType();
                    String fileExtension = null;
                    // The extension comes from the Content-Type subtype, so image/png gives png
                    // and image/jpeg gives jpg; a missing or malformed type leaves it null.
                    try {
                        fileExtension = mimeType.split("/")[1].trim();
                        if (!"png".equalsIgnoreCase(fileExtension) && !"gif".equalsIgnoreCase(fileExtension)
                                && "jpeg".equalsIgnoreCase(fileExtension)) {
                            fileExtension = "jpg";
                        }
                    } catch (Exception e) {
                        fileExtension = null;
                    }
                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    int fileLength = urlConnection.getContentLength();
                    // A name is derived only while targetFile is not already a file, that is,
                    // still the folder: the url's guessed file name, or else a hash of the url,
                    // with the extension appended when the name has no dot.
                    if (!this.targetFile.isFile()) {
                        fileExtension = TextUtils.isEmpty(fileExtension) ? "" : "." + fileExtension;

                        String fileName = URLUtil.guessFileName(this.url, null, urlConnection.getContentType());
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = AppHelper.hashFileName(this.url);
                        }
                        if (!fileName.contains(".")) {
                            fileName += fileExtension;
                        }

                        String newFilePath = this.targetFile.getAbsolutePath() + File.separator + fileName;
                        int count = 1;
                        this.targetFile = new File(newFilePath);
                        // Existing files are never overwritten: the extension text is replaced
                        // with a counter in parentheses and then appended again, counting up from
                        // 1 until the path is unused.
                        while (this.targetFile.exists()) {
                            String extension = FileNames.getExtension(newFilePath);
                            String name = newFilePath.replace(extension, "(".concat(String.valueOf(count)).concat(")"));
                            this.targetFile = new File(name
                                    + extension);
                            count++;
                        }

                    }
                    this.result.file = targetFile;
                    this.result.uri = AppHelper.getFileUri(this.activity, targetFile);

                    OutputStream out = new FileOutputStream(this.targetFile);

                    byte[] data = new byte[1024];
                    long total = 0;
                    int count;
                    try {
                        while ((count = is.read(data, 0, 1024)) != -1) {
                            total += count;
                            // publishing the progress....
                            // After this onProgressUpdate will be called
                            publishProgress((int) ((total * 100) / fileLength));

                            // writing data to file
                            out.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        // A read or write failure records the message, marks the result failed
                        // with -1 and removes the partial file.
                        msg = "" + e.getMessage();
                        this.result.index = -1;
                        this.targetFile.delete();
                    }

                    // closing the output stream
                    out.close();
                } else {
                    // When offline, returns the app-wide offline message if one is set, or else
                    // the activity's no-internet message, and writes no file.
                    return !CITActivity.isNullOrEmpty(activity.getBaseApplication().offlineMessage)
                            ? activity.getBaseApplication().offlineMessage : activity.getNoInternetMessage();
                }
            } else if (URLUtil.isContentUrl(this.url)) {
                // A content url is copied into the cache folder under the last path segment of the
                // url text, using the same numbered-name rule when that name is taken.
                File file = new File(this.url);
                InputStream contentIn = this.activity.getContentResolver().openInputStream(Uri.parse(this.url));
                if (contentIn != null) {
                    String fName = file.getName();
                    this.targetFile = new File(this.targetFile, fName);
                    String resultantPath = this.targetFile.getAbsolutePath();
                    int countFiles = 1;
                    while (this.targetFile.exists()) {
                        String ext = FileNames.getExtension(fName);
                        String preparedPath = resultantPath.replace(ext, "(" + countFiles + ")");
                        this.targetFile = new File(preparedPath
                                + ext);
                        countFiles++;
                    }
                    OutputStream copyOut = new FileOutputStream(this.targetFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = contentIn.read(buffer)) != -1) {
                        copyOut.write(buffer, 0, read);
                    }
                    copyOut.close();
                    contentIn.close();
                    result.file = this.targetFile;

                    result.index = 200;
                    result.uri = AppHelper.getFileUri(this.activity, this.targetFile);
                }
            } else {
                // Other values are first tried as a drawable name, the lowercased result of
                // AppHelper.toResourceName, and a match is written out by saveDrawableToFile.
                // Failing that, the url is treated as a local path and used as it is when the file
                // exists; if neither matches, index keeps its prior value.
                localPath = AppHelper.toResourceName(this.url).toLowerCase();
                if (ResourceHelper.getDrawableId(this.activity, localPath) != 0) {
                    localPath = AppHelper.saveDrawableToFile(this.activity, this.subFolder, localPath);

                    result.index = 200;
                    File destFile = new File(localPath);
                    this.targetFile = destFile;
                    result.file = this.targetFile;
                    result.uri = AppHelper.getFileUri(this.activity, this.targetFile);
                } else {
                    File lf = new File(this.url);
                    if (lf.exists()) {
                        result.index = 200;
                        result.file = lf;
                        result.uri = AppHelper.getFileUri(this.activity, lf);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure along the way marks the result -1 and logs it, and the message built so
            // far is still returned.
            this.result.index = -1;
            e.getMessage();
            Logger.error("FileDownloader", "" + e.getMessage());
        }
        return msg;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // A customLoader value of "1" selects the shared ProgressHelper dialog, which is dismissed
        // and its shown flag reset so the next download sets it up again; otherwise this task's
        // own ProgressDialog is dismissed.
        if ("1".equalsIgnoreCase(this.activity.getBaseApplication().getLoaderSettings().customLoader)) {
            if (ProgressHelper.dialog != null && ProgressHelper.dialog.isShowing()) {
                ProgressHelper.dialog.dismiss();
            }
            ProgressHelper.progressShown = false;
        } else {
            if (null != this.progressDialog && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }

        // The listener must also implement DownloadCallback, because it is cast to that type
        // before the call.
        if (this.listener != null) {
            ((DownloadCallback) listener).onDownloadFinished(this.result);
        }

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // The expected path is derived as in doInBackground, but the extension is the text from
        // the url's last dot onward rather than a Content-Type subtype; a url without a dot throws
        // in substring, is caught and logged, and the download goes ahead.
        if (checkExisting) {

            String pathToCheck = this.url;
            MediaItem item = null;
            try {
                if (!TextUtils.isEmpty(pathToCheck)) {
                    MediaItem candidate = new MediaItem();
                    String currentExt = pathToCheck.substring(pathToCheck.lastIndexOf("."));
                    String fName = URLUtil.guessFileName(pathToCheck, null, null);
                    if (TextUtils.isEmpty(fName)) {
                        fName = AppHelper.hashFileName(pathToCheck);
                    }
                    if (!fName.contains(".")) {
                        fName += currentExt;
                    }
                    pathToCheck = this.targetFile.getAbsolutePath() + File.separator + fName;

                    candidate.file = new File(pathToCheck);
                    candidate.uri = AppHelper.getFileUri(this.activity, candidate.file);

                    if (candidate.file.exists()) {
                        candidate.index = 200;
                        item = candidate;
                    }
                }
            } catch (Exception e) {
                Logger.error("FileDownloader", e.getMessage());
            }

            if (item != null) {
                this.result = item;
                this.result.uri = AppHelper.getFileUri(this.activity, this.result.file);
                if (this.result.uri != null) {
                    this.result.uri.toString();
                }
                this.result.getClass();
                this.result.getClass();
                // After cancelling, AsyncTask calls onCancelled instead of onPostExecute, so the
                // listener is notified here, and the early return keeps the loader from ever
                // showing.
                this.cancel(true);

                if (this.listener != null) {
                    ((DownloadCallback) this.listener).onDownloadFinished(this.result);
                }
                return;
            }
        }

        // The shared ProgressHelper dialog uses the colours and message from the app's loader
        // settings.
        if ("1".equalsIgnoreCase(this.activity.getBaseApplication().getLoaderSettings().customLoader)) {
            ProgressHelper.showDialog(this.activity, "Please wait...", false,
                    this.activity.getBaseApplication().getLoaderSettings().loaderColor,
                    this.activity.getBaseApplication().getLoaderSettings().loaderBackgroundColor, true);
            ProgressHelper.setMessage(this.activity.getBaseApplication().getLoaderSettings().loaderMessage);
        } else {
            // HTTP(S) urls get a horizontal 0 to 100 bar fed by onProgressUpdate; other sources
            // publish no progress, so they get a plain waiting dialog.
            if (URLUtil.isHttpUrl(this.url) || URLUtil.isHttpsUrl(this.url)) {
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage("Please wait...");
                this.progressDialog.setMax(100);
                this.progressDialog.setProgress(0);
            } else {
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage("Please wait...");
            }
            this.progressDialog.show();
        }
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if ("1".equalsIgnoreCase(this.activity.getBaseApplication().getLoaderSettings().customLoader)) {
            // progressShown limits the dialog setup to the first update of a download;
            // onPostExecute clears it again.
            if (!ProgressHelper.progressShown) {
                ProgressHelper.progressShown = true;
                final String message = "Downloading...";
                Dialog progressDialog = null;

                // The dialog shown in onPreExecute is reused when present; otherwise a new one is
                // shown with fixed colours.
                if (ProgressHelper.dialog != null) {
                    progressDialog = ProgressHelper.dialog;
                } else {
                    progressDialog = ProgressHelper.showDialog(this.activity, message, true,
                            "#ffffffff",
                            "#ff404040"
                            , true
                    );
                }

                // The default spinner is hidden and the determinate bar is shown in its place.
                ProgressHelper.defaultProgressBar = progressDialog.findViewById(ResourceHelper.getIdResource(this.activity, "progressBar_defualt"));
                if (ProgressHelper.defaultProgressBar != null) {
                    ProgressHelper.defaultProgressBar.setVisibility(View.GONE);
                }
                ProgressHelper.progressBar.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(message)) {
                    progressDialog.findViewById(ResourceHelper.getIdResource(this.activity, "progressMessage1")).setVisibility(View.GONE);
                } else {
                    final TextView messageView = progressDialog.findViewById(ResourceHelper.getIdResource(this.activity, "progressMessage1"));
                    if (messageView != null) {
                        messageView.setText(message);
                    }
                }
                if (!TextUtils.isEmpty(null)) {
                    ProgressHelper.progressText.setVisibility(View.VISIBLE);
                    ProgressHelper.progressText.setText(null);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
            int percent = values[0];

            // Values reach the shared bar and percent label only while ProgressHelper.dialog
            // exists; failures here are printed and ignored.
            if (ProgressHelper.dialog != null) {
                try {
                    ProgressHelper.progressBar.setProgress(percent);

                    ProgressHelper.progressText.setText(percent + "%");
                    ProgressHelper.progressText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The built-in dialog is updated only while it is showing.
            if (null != this.progressDialog && this.progressDialog.isShowing()) {
                this.progressDialog.setProgress(values[0]);
            }
        }
    }

    /**
     * Marker type with no methods; any instance passed to the constructor is used as a
     * DownloadCallback.
     */
    public interface DownloadListener {

    }
}
