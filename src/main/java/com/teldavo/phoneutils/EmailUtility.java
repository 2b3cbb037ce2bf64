package com.teldavo.phoneutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.common.AppHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Opens mail apps with a prepared message, and also lists, zips and unzips files. The lint rule is
 * suppressed because toLowerCase is called without a locale below.
 */
@SuppressLint("DefaultLocale")
public class EmailUtility
{
    /**
     * Substring matched against lowercased package and activity names to choose a preferred mail
     * app in sendEmail. It is public and mutable, so callers can change the preference.
     */
    public static String EMAIL_INTENT_KEY = "gmail";
	private Activity activity;

	public EmailUtility(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 *
	 * @param to receipent email address
	 * @param subject subject of email
	 * @param text body or text for the email to be sent
	 * @param type which support types your email to be send default plain text
	 * @param cc cc list
	 * @param bcc bcc list
	 * @param filePathArray array of file path to be send as attachment
	 * @throws Exception if activity does't found
	 */
	public void sendEmailWithAttachMents(String[] to ,String subject,String text,MIMEType type,
			String[] cc,String[] bcc,String[] filePathArray) throws Exception {
		Intent emailIntent = null;
		ArrayList<Uri> uriList = null;
		Uri fileUri = null;
		// A null array means no attachments.
		int fileCount = filePathArray != null ? filePathArray.length : 0;

		// ACTION_SEND_MULTIPLE is used even for zero or one attachment, so EXTRA_STREAM is always
		// an ArrayList.
		emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

		if (to != null && to.length > 0) {
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,to);
		}
		if (subject != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		}
		if (text != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		}
		if (bcc != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_BCC, bcc);
		}
		if (cc != null) {
			emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc);
		}

		if (type != null)
		{
			emailIntent.setType(type.mimeType);
		}
		else
			emailIntent.setType("text/plain");

		if (fileCount > 0)
		{

			uriList = new ArrayList<Uri>();
			// convert from paths to Android friendly Parcelable Uri's
			for (String file : filePathArray)
			{
				fileUri = null;
				// Null or empty paths, and files that AppHelper cannot turn into a Uri, are
				// skipped without notice. If none remain, no EXTRA_STREAM is added.
				if(file==null || TextUtils.isEmpty(file))
					continue;

				try
				{
					File fileOut = new File(file);
					fileUri = AppHelper.getFileUri(activity, fileOut);
				}
				catch (Exception e)
				{
					fileUri = null;
				}


				if (fileUri != null)
					uriList.add(fileUri);
			}

			if(uriList.size()>0)
				emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
		}

		// 585 is the request code the activity's onActivityResult receives. With no chooser, this
		// throws ActivityNotFoundException when no app handles the intent.
		activity.startActivityForResult(emailIntent,585);
	}



	/**
	 *
	 * @param to
	 *            receipent email address
	 * @param subject
	 *            subject of email
	 * @param text
	 *            body or text for the email to be sent
	 * @throws Exception
	 *             if activity does't found
	 */
	public void sendEmail(String[] to ,String subject,String text,MIMEType type
	,String[] cc,String[] bcc) throws Exception
	{
		Intent emailIntent = null;

		emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		emailIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);


		if (to != null && to.length > 0)
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
		if (subject != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		if (text != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		if (bcc != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_BCC, bcc);
		if (cc != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_CC, cc);


		if (type != null)
			emailIntent.setType(type.mimeType);
		else
			emailIntent.setType("text/plain");


		PackageManager pm = activity.getPackageManager();

		// Lists the activities that accept this send intent with its MIME type.
		List<ResolveInfo> emailApps = pm.queryIntentActivities(emailIntent,0);

		if(!emailApps.isEmpty()){
			/**
			 * prefer the first app whose package or class name contains EMAIL_INTENT_KEY
			 */
			for (ResolveInfo mailIntent : emailApps) {
				// toLowerCase uses the default locale here.
				final String mailPackage = mailIntent.activityInfo.packageName.toLowerCase();
				final String mailClass = mailIntent.activityInfo.name.toLowerCase();

				if(!mailPackage.contains(EMAIL_INTENT_KEY) && !mailClass.contains(EMAIL_INTENT_KEY))
					continue;

				// The first matching app is pinned. If none matches, the package stays unset and
				// the system picks the app as usual.
				emailIntent.setPackage(mailIntent.activityInfo.packageName);
				break;
			}

		}
		activity.startActivity(emailIntent);
	}



	/**
	 * This Method used For getting All files list from specified directory
	 *
	 * @param <b>Input:</b> folderPath (String)
	 * @return <b>Output:</b> List of files in that directory as String[]
	 */
	public String[] getListOfFilesInDirectory(String strDirectory)
	{
		// Returns null rather than an empty array when the path is null, is not a directory, or
		// holds no files. Only direct children are listed, and subdirectories are skipped.
		Vector<String> vFilesPath = new Vector<String>();
		int intCount;
		String strFilePath;
		String[] strFilesList = null;

		if (strDirectory != null)
		{
			try
			{
				File folder = new File(strDirectory); // create new file of
				// parameter(directory)
				if (folder.isDirectory()) // check whether file is directory
				// or not
				{
					File[] fileListFromfolder = folder.listFiles();

					if (fileListFromfolder != null)
					{
						intCount = fileListFromfolder.length;
						if (intCount > 0)
						{
							for (int i = 0; i < intCount; i++) // get All
							// files from
							// directory and
							// put every
							// files into
							// vector
							{
								if (fileListFromfolder[i] == null
										|| fileListFromfolder[i].isDirectory())
									continue;
								else if (!fileListFromfolder[i].isFile())
									continue;

								strFilePath = null;
								try
								{
									strFilePath = fileListFromfolder[i]
											.getAbsolutePath().toString();
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}

								if (strFilePath != null
										&& !(strFilePath.equals("")))
									vFilesPath.add(strFilePath);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (vFilesPath.size() > 0) // check vector contains any files path
				// items or not
			{
				strFilesList = new String[vFilesPath.size()]; // create string
				// array
				vFilesPath.toArray(strFilesList); // put all array items from vector
			}
		}

		return strFilesList;
	}

	/**
	 * Method for Looking for the directories in the specified directory
	 *
	 * @param <b>Input:</b> folderPath (String)
	 * @return <b>Output:</b> List of Directories in that directory as String[]
	 */
	public String[] getListOfDirectoriesInDirectory(String folderPath)
	{
		// Lists only direct child directories, and returns null rather than an empty array when
		// there are none or the path is unusable.
		Vector<String> vFolderPath = new Vector<String>();
		int intCount;
		String strFolderPath;
		String[] listOfPathFolder = null;

		if (folderPath != null)
		{
			try
			{
				File directory = new File(folderPath);

				if (directory.isDirectory())
				{

					File[] fileList = directory.listFiles();

					if (fileList != null)
					{
						intCount = fileList.length;

						if (intCount > 0)
						{
							for (int i = 0; i < intCount; i++)
							{
								if (fileList[i] == null
										|| !fileList[i].isDirectory())
									continue;
								strFolderPath = null;
								try
								{
									strFolderPath = fileList[i]
											.getAbsolutePath().toString();
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}

								if (strFolderPath != null
										&& !strFolderPath.equals(""))
									vFolderPath.add(strFolderPath);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			if (vFolderPath.size() > 0) // check vector contains any files path
				// items or not
			{
				listOfPathFolder = new String[vFolderPath.size()];
				vFolderPath.toArray(listOfPathFolder);
			}
		}

		return listOfPathFolder;

	}

	/**
	 *
	 * @param strZipFileName
	 *            <b>Input:</b> strZipFileName(String) should be contains
	 *            absolute path
	 * @return <b>Output:</b> boolean - true if zip file contents are extracted
	 *         otherwise false
	 */
	public boolean unzip(String strZipFileName, String destFolderPath)
	{
		boolean noError = false;
		ZipEntry entry = null;
		ZipInputStream zin = null;
		FileInputStream fin = null;
		int intChar;

		// A null or blank zip name returns false without touching the disk.
		if (strZipFileName != null)
		{
			strZipFileName = strZipFileName.trim();
			if (!(strZipFileName.equals("")))
			{

				try
				{
					fin = new FileInputStream(strZipFileName);
					zin = new ZipInputStream(fin);
					// The trailing separator matters: without it, "/data/out2/x" would pass a
					// prefix check against "/data/out".
					String destCanonicalPath = new File(destFolderPath + "/").getCanonicalPath() + File.separator;

					while ((entry = zin.getNextEntry()) != null)
					{
						// Entries whose canonical path leaves the destination, such as "../x", are
						// skipped, not written.
						String outPath = destFolderPath + "/" + entry.getName();
						// skip entries that would be written outside the destination folder
						if (!new File(outPath).getCanonicalPath().startsWith(destCanonicalPath))
						{
							zin.closeEntry();
							continue;
						}

						File outFile = new File(outPath);
						if (entry.isDirectory())
						{
							outFile.mkdirs();
							zin.closeEntry();
							continue;
						}
						if (outFile.getParentFile() != null)
							outFile.getParentFile().mkdirs();

						FileOutputStream out = new FileOutputStream(outPath);

						// Copies one byte per call, with no buffer.
						while ((intChar = zin.read()) != -1)
							out.write(intChar);

						zin.closeEntry();
						out.close();
					}
					zin.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					noError = true;
				}

				// noError is set true only on an exception, so flipping it makes the result true
				// exactly when no exception was thrown.
				noError = !noError;
			}
		}

		return (noError);
	}

	/**
	 *
	 * @param filesPath
	 *            <b>Input:</b> String[] (absolute paths) of files to be compressed
	 * @param strAbsoulutPathExportFile
	 *            <b>Input:</b> String(absolute path) for creating zip file
	 * @return <b>Output:</b> boolean - true if compressed file exits otherwise
	 *         false
	 */
	public boolean zipFiles(String[] filesPath, String strAbsoulutPathExportFile)
	{
		boolean noError = false;
		ZipOutputStream zipOutPutStream = null;
		int BUFFER = 2048;
		int intByteRead;

		if (strAbsoulutPathExportFile != null)
		{
			strAbsoulutPathExportFile = strAbsoulutPathExportFile.trim();
			// Only names ending in ".zip", ".Zip" or ".ZIP" are accepted. Anything else, e.g.
			// ".zIp", returns false without creating a file.
			if (!(strAbsoulutPathExportFile.equals(""))
					&& (strAbsoulutPathExportFile.endsWith(".zip")
					|| strAbsoulutPathExportFile.endsWith(".Zip") || strAbsoulutPathExportFile
					.endsWith(".ZIP")))
			{
				try
				{
					FileOutputStream fosOut = new FileOutputStream(
							strAbsoulutPathExportFile);
					zipOutPutStream = new ZipOutputStream(
							new BufferedOutputStream(fosOut));

					byte[] bytData = new byte[BUFFER];

					if (filesPath != null && filesPath.length > 0) // check
					// condition
					// for
					// paramater
					{

						FileInputStream fisInput = null;
						BufferedInputStream buffInStream = null;

						for (String strAbsolutePath : filesPath)
						{

							// Null paths are skipped. A path that cannot be opened throws, which
							// makes the whole call return false.
							if (strAbsolutePath == null)
								continue;

							File file = new File(strAbsolutePath);
							fisInput = new FileInputStream(file);
							buffInStream = new BufferedInputStream(fisInput,
									BUFFER);

							// Entries are flat and named after the text following the last "/", so
							// "/a/b/c.txt" becomes "c.txt". Two files with the same name from
							// different folders make ZipOutputStream throw ZipException, and the
							// result is false.
							ZipEntry zipEntry = new ZipEntry(
									strAbsolutePath.substring(strAbsolutePath
											.lastIndexOf("/") + 1));
							zipOutPutStream.putNextEntry(zipEntry);

							while ((intByteRead = buffInStream.read(bytData, 0, BUFFER)) != -1)
								zipOutPutStream.write(bytData, 0, intByteRead);

							buffInStream.close();

						}

						zipOutPutStream.close();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					noError = true;
				}

				// As in unzip, the flag is true only after an exception, so flipping it gives true
				// when none was thrown.
				noError = !noError;
			}
		}

		return (noError);

	}
}
