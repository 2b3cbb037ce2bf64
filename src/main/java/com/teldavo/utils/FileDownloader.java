/*
 * Gets one file, named by a URL or path given at construction, into an album directory on external
 * storage or the external cache, and reports the outcome to a listener as a DownloadedDetails
 * record. The constructor resolves and creates the target directory. onPreExecute may
 * short-circuit with a file already saved under the URL's name, and otherwise shows a progress
 * indicator. doInBackground fills downloadedDetails by copying a content URI, copying a named
 * drawable, pointing at a local path or streaming an HTTP(S) body. onProgressUpdate and
 * onPostExecute drive the indicator and hand the shared downloadedDetails to the listener on the
 * main thread.
 */
package com.teldavo.utils;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.teldavo.cit.R;
import com.teldavo.navigation.CITActivity;
import com.teldavo.phoneutils.FileUtility;
import com.teldavo.screennavigation.CITCoreActivity;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.dialogbox.ProgressHUD;
import com.renmetra.lib.imageloading.ImageLoader;
import com.renmetra.lib.utils.common.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader extends AsyncTask<String, Integer, String> {

    public static final String TAG = "FileDownloader";
    /**
     * Captured once in the constructor, so a network change after construction is not seen by
     * doInBackground.
     */
    private boolean isNetworkAvailable = false;
    private IImageDownloadListner downloadListener;
    /**
     * Shared result record: written by the constructor, onPreExecute and doInBackground, then
     * delivered whole to the listener.
     */
    private DownloadedDetails downloadedDetails;
    private String albumName;
    private boolean shouldSaveToCache=false;
    /**
     * Only created when the loading type is not "1"; the ProgressHUD path leaves it null, which is
     * why later uses null-check it.
     */
    private ProgressDialog pd;
    private String url;
    /**
     * Starts as the album directory and is replaced in doInBackground by the concrete file that
     * was written or found.
     */
    private File imageFile;
    private String requestDownloadId;
    private CITCoreActivity citCoreActivity;
    private boolean shouldReuseDownloadedFile=false;

    /**
     * Derives the album directory before execution so onPreExecute and doInBackground can build
     * file paths from imageFile.
     */
    public FileDownloader(CITCoreActivity citCoreActivity, String url, String requestDownloadId, boolean shouldSaveToCache, String albumName, boolean shouldReuseDownloadedFile, IImageDownloadListner downloadListener) {
        try {
            downloadedDetails = new DownloadedDetails();
            this.citCoreActivity = citCoreActivity;
            this.url = url;
            this.requestDownloadId = requestDownloadId;
            this.downloadListener = downloadListener;
            this.albumName = albumName;
            this.isNetworkAvailable = CommonUtils.isUserOnline(citCoreActivity);
            imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            this.shouldReuseDownloadedFile=shouldReuseDownloadedFile;
            int appLabel = citCoreActivity.getApplicationContext().getApplicationInfo().labelRes;
            // When no album name is passed, the app's label string becomes the folder name,
            // provided the app declares a label resource.
            if(appLabel!=0 && CITActivity.isEmpty(this.albumName)){
                String appName = citCoreActivity.getResources().getString(appLabel);
                this.albumName=!CITActivity.isEmpty(appName)?appName:albumName;
            }
            // Drops one leading separator so the name becomes a relative subfolder, e.g. "/Photos"
            // becomes "Photos" and resolves to "<root>/Photos".
            if (!TextUtils.isEmpty(this.albumName) && (this.albumName.startsWith("/") || this.albumName.startsWith("\\") && this.albumName.length() > 0)) {
                this.albumName = this.albumName.substring(1, this.albumName.length());
            }

            // Public external storage is used only when an SD card is reported and cache saving is
            // not requested; otherwise the app's external cache directory holds the album.
            if (FileUtility.isSdCardAvailabe() && !shouldSaveToCache) {
                imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.albumName);

            } else {
                imageFile = new File(citCoreActivity.getExternalCacheDir() + File.separator + this.albumName);
            }
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            downloadedDetails.imageurl = url;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the file name the download would use from the URL alone (guessed name, MD5 of the
     * URL if empty, the URL's last-dot suffix appended if the name has no dot) and returns details
     * with status 200 only when that file already exists in the album directory, else null.
     */
    private DownloadedDetails isFileAlreadyExist(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                DownloadedDetails downloadedDetails = new DownloadedDetails();
                downloadedDetails.imageurl = url;
                String imageExtention=url.substring(url.lastIndexOf("."));
                String fileName = URLUtil.guessFileName(url, null, null);
                if(TextUtils.isEmpty(fileName)){
                    fileName=CommonUtils.getMD5(url);
                }
                if(!fileName.contains(".")){
                    fileName+=imageExtention;
                }
                String saveFullFileName = imageFile.getAbsolutePath() + File.separator + fileName;
                File file = new File(saveFullFileName);
                downloadedDetails.file = file;
                downloadedDetails.imageUri = CommonUtils.getUri(citCoreActivity, file);
                if (file.exists()) {
                    downloadedDetails.httpstatuscode = 200;//Already Downloaded
                    return downloadedDetails;
                }
            }
        } catch (Exception ex) {
            LOGHB.e(TAG, ex.getMessage());
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reuse short-circuits the whole task: cancelling means AsyncTask will not call
        // onPostExecute, so the listener is notified directly here and no indicator is shown.
        if(shouldReuseDownloadedFile) {
            DownloadedDetails alreadyDownLoaded = isFileAlreadyExist(url);
            if (alreadyDownLoaded != null) {
                downloadedDetails = alreadyDownLoaded;
                downloadedDetails.imageUri = CommonUtils.getUri(citCoreActivity, downloadedDetails.file);
                // imageurl is overwritten with the local URI string so the listener receives a
                // local reference instead of the remote URL.
                downloadedDetails.imageurl = downloadedDetails.imageUri != null ? downloadedDetails.imageUri.toString() : "";
                downloadedDetails.shouldUseAlreadyDownloaded = true;
                downloadedDetails.responseMessage = "File already download.";
                this.cancel(true);
                if (downloadListener != null) {
                    downloadListener.onImageDownload(downloadedDetails);
                }
                return;
            }
        }
        // Loading type "1" selects the ProgressHUD; otherwise a ProgressDialog is used,
        // determinate 0–100 for HTTP(S) sources and indeterminate for local or content sources
        // that publish no progress.
        if ("1".equalsIgnoreCase(citCoreActivity.getApp().getLoadingVO().getLoadingType())) {
            ProgressHUD.show(citCoreActivity, "Please wait...", true, false, null, citCoreActivity.getApp().getLoadingVO().getLoadingTextColor(), citCoreActivity.getApp().getLoadingVO().getBgColor());
            ProgressHUD.setProgressTintColor(citCoreActivity.getApp().getLoadingVO().getActivityColor());
        } else {
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                pd = new ProgressDialog(citCoreActivity);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.setMessage("Please wait...");
                pd.setMax(100);
                pd.setProgress(0);
            } else {
                pd = new ProgressDialog(citCoreActivity);
                pd.setCancelable(false);
                pd.setMessage("Please wait...");
            }
            pd.show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String message = null;
        try {
            message = "";
                if (TextUtils.isEmpty(url)) {
                    downloadedDetails.responseMessage = "URL is not specified.";
                    return null;
                }
                // Non-HTTP sources are tried in order: content URI, then a drawable whose
                // formatted name matches the URL, then a plain file path.
                if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
                    if (URLUtil.isContentUrl(url)) {
                        Uri sourceUri = Uri.parse(url);
                        InputStream sourceStream = citCoreActivity.getContentResolver().openInputStream(sourceUri);
                        if (sourceStream != null) {
                            // The copied file keeps the last path segment of the URI; an empty
                            // segment falls back to the MD5 of the URI string.
                            String srcFileName = sourceUri.getPath() != null ? new File(sourceUri.getPath()).getName() : "";
                            if (TextUtils.isEmpty(srcFileName)) {
                                srcFileName = CommonUtils.getMD5(url);
                            }
                            File userSelectedFile = new File(imageFile, srcFileName);
                            imageFile = userSelectedFile;
                            String saveFullFileName = imageFile.getAbsolutePath();

                            // Append a counter until the file name is unused
                            int j = 1;
                            // Builds a new name by replacing the extension text in the path with
                            // "(j)" and re-appending the extension, incrementing j until the file
                            // does not exist, so an existing file is never overwritten.
                            while (imageFile.exists()) {

                                String ext = FileUtility.getFileExtension(srcFileName);
                                String strippedFileName = saveFullFileName.replace(ext, "(" + j + ")");
                                imageFile = new File(strippedFileName + ext);
                                j++;

                            }
                            OutputStream copyOut = new FileOutputStream(imageFile);
                            byte[] copyBuffer = new byte[1024];
                            int copied;
                            while ((copied = sourceStream.read(copyBuffer)) != -1) {
                                copyOut.write(copyBuffer, 0, copied);
                            }
                            copyOut.close();
                            sourceStream.close();
                            downloadedDetails.file = imageFile;
                            downloadedDetails.httpstatuscode = 200;
                            downloadedDetails.imageUri = CommonUtils.getUri(citCoreActivity, imageFile);

                        }
                        // Returns even when the resolver gave no stream, leaving the status and
                        // file unset in downloadedDetails.
                        return message;
                    } else {

                        String valideDrawableName = CommonUtils.getFormatedImageName(url).toLowerCase();

                        int drawableRes = CITResourceUtils.getDrawableResourceIdFromName(citCoreActivity.getContextCIT(), valideDrawableName);

                        if (drawableRes != 0) {
                            String resImagePath = CommonUtils.copyResToSD(citCoreActivity.getContextCIT(), albumName, valideDrawableName);
                            downloadedDetails.httpstatuscode = 200;
                            imageFile = new File(resImagePath);
                            downloadedDetails.file = imageFile;
                            downloadedDetails.imageUri = CommonUtils.getUri(citCoreActivity, imageFile);
                            return message;
                        }
                    }
                    // Reached only when no matching drawable exists; the URL is then treated as a
                    // filesystem path, and a missing file leaves the status unset.
                    File licalFile = new File(url);
                    if (licalFile.exists()) {
                        downloadedDetails.httpstatuscode = 200;//Local file
                        downloadedDetails.file = licalFile;
                        downloadedDetails.imageUri = CommonUtils.getUri(citCoreActivity, licalFile);
                    }
                    return message;

                } else {
                    if (!isNetworkAvailable) {
                        // Only the task result carries this message; downloadedDetails is not
                        // updated, so the listener sees no status for this case.
                        return !CITActivity.isEmpty(citCoreActivity.getApp().getNoNetworkMessage()) ? citCoreActivity.getApp().getNoNetworkMessage() : citCoreActivity.getMessageFromString(R.string.str_cit_no_internet_connection);
                    }
                    URL url = new URL(this.url);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    if(!TextUtils.isEmpty(url.getUserInfo())) {
                        if(url.getUserInfo().contains(":")) {
                            String auth = ImageLoader.getCredentials(url.getUserInfo());
                            con.setRequestProperty("Authorization", auth);
                        }
                    }
                    // Error statuses do not stop the flow; for codes of 400 and above the
                    // getInputStream call below throws, and the outer catch then overwrites the
                    // status with -1.
                    if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        message = "Error while downloading.Server Error : " + con.getResponseCode();
                        downloadedDetails.responseMessage = message;
                    } else {
                        message = "200";
                    }
                    downloadedDetails.httpstatuscode = con.getResponseCode();
                    con.setConnectTimeout(0);
                    con.setReadTimeout(0);
                    con.setInstanceFollowRedirects(true);
                    // download the file
                    InputStream inputStream = con.getInputStream();
                    String imageType = con.getContentType();
                    String contentType = ImageLoader.getContentType(imageType);
                    int contentLength = con.getContentLength();
                    // imageFile is still the album directory here, so a name is built: guessed
                    // from URL and content type, MD5 fallback, and the content-type-derived
                    // extension appended when the name has no dot.
                    if (!imageFile.isFile()) {
                        String imageExtention= TextUtils.isEmpty(contentType) ? "" : "." + contentType;
                        String fileName = URLUtil.guessFileName(this.url, null, con.getContentType());
                        if(TextUtils.isEmpty(fileName)){
                            fileName=CommonUtils.getMD5(this.url);
                        }
                        if(!fileName.contains(".")){
                            fileName+=imageExtention;
                        }
                        String saveFullFileName = imageFile.getAbsolutePath() + File.separator + fileName;
                        imageFile = new File(saveFullFileName);
                        int k = 1;
                        // Same counter renaming as the content-URI branch, so repeated downloads
                        // of one URL produce distinct files.
                        while (imageFile.exists()) {

                            String ext = FileUtility.getFileExtension(saveFullFileName);
                            String strippedFileName = saveFullFileName.replace(ext, "(" + k + ")");
                            imageFile = new File(strippedFileName + ext);
                            k++;

                        }
                    }
                    // The file and URI are recorded before writing, so they are set even if the
                    // copy later fails.
                    downloadedDetails.file = imageFile;
                    downloadedDetails.imageUri=CommonUtils.getUri(citCoreActivity,imageFile);
                    OutputStream fout = new FileOutputStream(imageFile);
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    long total = 0;
                    try {
                        while ((len1 = inputStream.read(buffer, 0, buffer.length)) != -1) {
                            total += len1;
                            // Percent is bytes so far times 100 over the declared length, e.g.
                            // 2048 of 8192 gives 25; a zero length throws ArithmeticException,
                            // which the catch below handles like a write error.
                            publishProgress((int) (total * 100 / contentLength));
                            fout.write(buffer, 0, len1);
                        }

                    } catch (Exception e) {
                        message = "" + e.getMessage();
                        downloadedDetails.httpstatuscode = -1;
                        downloadedDetails.responseMessage = "Error while saving file " + e.getMessage();
                        // A partially written file is removed so a failed download leaves no
                        // truncated file behind.
                        imageFile.delete();
                    }

                    fout.close();
                }
        } catch (Exception e) {
            // Any exception in the branches above ends here with status -1 and the exception text
            // as the response message.
            downloadedDetails.httpstatuscode = -1;
            downloadedDetails.responseMessage="Error while saving file "+e.getMessage();
            LOGHB.e(TAG, e.getMessage() + "");
        }
        return message;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if ("1".equalsIgnoreCase(citCoreActivity.getApp().getLoadingVO().getLoadingType())) {
            // The HUD's progress view is attached lazily on the first update, switching it from
            // the initial wait message to a download progress display.
            if (!ProgressHUD.isSetProgressView()) {
                ProgressHUD.setProgressView(citCoreActivity, "Downloading...", null, true, null);
            }
            ProgressHUD.setProgressValue(values[0]);
        } else {
            if (pd != null && pd.isShowing()) {
                pd.setProgress(values[0]);
            }
        }

    }

    @Override
    protected void onPostExecute(String result) {
        // Dismisses whichever indicator onPreExecute showed, chosen by the same loading-type test,
        // before notifying the listener.
        super.onPostExecute(result);
        if ("1".equalsIgnoreCase(citCoreActivity.getApp().getLoadingVO().getLoadingType())) {
            ProgressHUD.dismisss();
        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
        if (downloadListener != null) {
            downloadListener.onImageDownload(downloadedDetails);
        }

    }

    /**
     * Receives the final DownloadedDetails on the main thread, either from onPreExecute when an
     * existing file is reused or from onPostExecute after a download attempt.
     */
    public interface IImageDownloadListner {
        public void onImageDownload(DownloadedDetails downloadedDetails);
    }


}
