/*
 * Builds and sends web-service requests for an Android screen and applies the auth options held in
 * the app's WSAuthVO: AES encryption of parameter values, a SHA-1 checksum over the plain
 * parameters, and a token that is stored or fetched fresh. createURL turns a parameter map into a
 * query string. createPOSTServiceConnection sorts the map, has getMultiPartEntity build a
 * multipart body, then adds the token, checksum and marker parts, posts the request, decrypts the
 * reply and reports to the IServerConnectionListner. The fields sha1Url, aesUrl, strData,
 * intServiceResponseCode and attempt are per-instance state that each call overwrites. If the
 * reply carries a token-expiry code, the saved token is cleared and the request is posted again.
 */
package com.renmetra.lib.parsing;

import android.net.Uri;
import android.text.TextUtils;

import com.torririo.livepreviw.AppConstants;
import com.torririo.livepreviw.WSAuthVO;
import com.teldavo.mediapicker.FileDataPost;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.utils.AESEncrypter;
import com.teldavo.utils.SharedPrefrenceUtil;
import com.renmetra.lib.baseapp.BaseApplication;
import com.renmetra.lib.config.exception.HBException;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.imageloading.ImageLoader;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class ServerUtility {

	/**
	 * logging purpose
	 */

	private static final String LOG = null;

	/**
	 * Holds the same activity as updatedContext. It serves as the context for shared preferences
	 * and device info.
	 */
	private CITCoreActivity citCoreActivity;

	public static final String CONTENT_TYPE = "Content-Type";
	public static final String CONTENT_TYPE_JSON_FIRST = "application/json";
	public static final String CONTENT_TYPE_JSON_SECOND = "Content-Type: application/json";
	public static final String CONTENT_TYPE_JSON_THIRD = "text/html";

	/**
	 * Server Utility Interface for Getting Response
	 * 
	 */
	public interface IServerConnectionListner {
		/**
		 * Called only when the HTTP status is 200, with the format guessed from the first
		 * character of the body.
		 */
		public void onConnectionSuccess(ResponseFormat responceMode,
				int httpStatusCode, String strResponse);

		/**
		 * Gets the message for the HTTP status and the status code itself, or -200 when the reply
		 * could not be decrypted, or -100 when the server reported a checksum code.
		 */
		public void onConnectionFailure(String strMessage, int httpStatusCode);
	}

	/**
	 * Server Utility Members
	 * 
	 */

	private IServerConnectionListner iServerConnectionListner;
	public int intConnectionTimeOut = 0;
	private HttpURLConnection nHttpConnection;
	/**
	 * Status code of the most recent POST. It is compared with 200 to choose the callback.
	 */
	int intServiceResponseCode = 0;
	/**
	 * Holds the response body. Lines are joined without newlines and the text is replaced by its
	 * decrypted form when encryption is on.
	 */
	private StringBuilder strData = null;
	private CITCoreActivity updatedContext;
	/**
	 * Cache directory of an ImageLoader. Local resources are copied here before they are uploaded
	 * as files.
	 */
	private File fileDir;
	BaseApplication baseApplication;
	WSAuthVO wsAuthVO;
	AESEncrypter aesEncrypter;
	
	/**
	 * aesUrl collects the encrypted pairs joined by "&". sha1Url collects the plain key=value
	 * pairs with no separator, and that string is later hashed.
	 */
	String aesUrl,sha1Url;
	/**
	 * Counts token-expiry retries. It is only ever incremented, so an instance reposts at most
	 * twice over its life.
	 */
	int attempt;
	public enum ResponseFormat {
		JSON, XML

		// Two possible mode of response through server either in JSON or XML.
	};

	public enum ServiceMethod {
		POST, GET

		// Two possible service connection method either POST or GET.
	};

	/**
	 * @constructor
	 * @method getting the instance of connection class with the contextobject
	 *         of necessary screen
	 */

	public ServerUtility(CITCoreActivity updatedContext,
			IServerConnectionListner iServerConnectionListner) {
		// Any exception here is swallowed, so the fields assigned after the failing step keep
		// their default null values.
		try {
			this.citCoreActivity = updatedContext;
			this.updatedContext = updatedContext;
			// The loader is created only to obtain its cache directory.
			ImageLoader imageLoader = new ImageLoader(updatedContext);
			fileDir = imageLoader.getCacheDir();
			this.iServerConnectionListner = iServerConnectionListner;
			
			baseApplication = updatedContext.getApp();
			wsAuthVO = baseApplication.getWsAuthVO();
			// The encrypter is keyed with the key from the auth settings, so every encrypt and
			// decrypt call below depends on that key.
			aesEncrypter = new AESEncrypter(wsAuthVO.getEncryptionKey());
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("rawtypes")
	public String createURL(String strWSURl,
			LinkedHashMap<String, Object> nameValuePairs) throws HBException,
			UnsupportedEncodingException {

		StringBuilder strWSFullURLString = new StringBuilder();

		try {
			// The exception is caught at the end of the method, so an empty URL returns "".
			if (TextUtils.isEmpty(strWSURl)) {
				throw new HBException("WS URL is null/empty");
			}

			/** Initialize AES and Sha1 encryption URL with blank value **/
			aesUrl="";sha1Url="";
			
			strWSFullURLString.append(strWSURl);

			if (nameValuePairs != null && !nameValuePairs.isEmpty()) {

				/* Adding the separator before the parameters at url end */
				if (strWSURl.contains("?") && !strWSURl.endsWith("&")) {
					// A URL that already has a query gets "&" unless it already ends with one. A
					// URL with no "?" gets "?".
					strWSFullURLString.append("&");
				} else if (!strWSURl.contains("?")) {
					strWSFullURLString.append("?");
				}

				/** If checksum auth enable then sort the hash map **/
				if (wsAuthVO.isChecksumAuthEnable()) {
					// Sorting makes the parameter order alphabetical by key, so client and server
					// concatenate pairs in the same order.
					nameValuePairs = sortByKey(nameValuePairs);
				}
				Iterator<String> nameValuePairIterator = nameValuePairs
						.keySet().iterator();
				boolean isFirst = true;
				while (nameValuePairIterator.hasNext()) {
					String strKey = nameValuePairIterator.next();
					
					// String.valueOf turns a null value into "null", which is not empty, so that
					// pair is still sent.
					if (!TextUtils.isEmpty(strKey)
							&& !TextUtils.isEmpty(String.valueOf(nameValuePairs
									.get(strKey)))) {
						String strData = String.valueOf(nameValuePairs
								.get(strKey)).trim();
						
						/** If data encryption or checksum enable then data encrypt **/
						if (wsAuthVO.isDataEncryptEnable() || wsAuthVO.isChecksumAuthEnable()) {
							String encText="";
							// With no encrypter the code falls through and the pair is appended in
							// plain form.
							if(aesEncrypter!=null){
								try {
									// If encryption fails, the key is still sent, with an empty
									// value.
									encText = aesEncrypter.encrypt(strData);
								} catch (Exception e) {
									encText="";
									e.printStackTrace();
								}
								
								// Only the first encrypted pair goes without a leading "&". Both
								// branches append to sha1Url in the same way.
								if(isFirst){
									sha1Url=sha1Url+strKey+"="+strData;
									aesUrl=aesUrl+strKey+"="+encText;
									isFirst=false;
								}else{
									sha1Url=sha1Url+strKey+"="+strData;
									aesUrl=aesUrl+"&"+strKey+"="+encText;
								}
								/** Continue controller for another param  **/
								continue;
							}
						}
						
						// Each pair ends in "&". Characters in ALLOWED_URI_CHARS are left
						// unescaped, and the trailing "&" is cut off below.
						strWSFullURLString.append(strKey.trim() + "="
								+ Uri.encode(strData, CommonUtils.ALLOWED_URI_CHARS) + "&");
					}
				}
				/** Adding the encrypted parameters at url end **/
				if (!TextUtils.isEmpty(aesUrl)) {
					// The encrypted values are appended as they come from the encrypter, without
					// Uri.encode.
					strWSFullURLString.append(aesUrl + "&");
				}
				if (!TextUtils.isEmpty(strWSFullURLString.toString())) {
					return strWSFullURLString.toString().trim()
							.substring(
									0,
									strWSFullURLString.toString().trim()
											.length() - 1);
				}
			}

		} catch (HBException e) {
			LOGHB.e(LOG + " createURL ", e.getMessage());
		}

		// Reached when the map is null or empty, giving the base URL unchanged, or "" after the
		// URL check fails.
		return strWSFullURLString.toString();
	}

	/**
	 * Builds the multi-part entity for the web service call
	 * @return
	 */
	private MultipartEntity getMultiPartEntity(MultipartEntity multipartEntity, LinkedHashMap<String, Object> nameValuePairs){
		// Adds each map entry as a multipart part. FileDataPost values become file parts and
		// everything else becomes a text part. Each pair is also appended to sha1Url. An exception
		// is logged and the entity built so far is returned.
		try {

			if(multipartEntity==null){
				multipartEntity=new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			}
			
			/** Adding the parameter in http multipart entity **/
			if (nameValuePairs != null) {
				// strData is shared across iterations. File entries reset it so that no stale text
				// part follows a file.
				String strData="";
				boolean isFirst = true;
				for (String strKey : nameValuePairs.keySet()) {
					if (!TextUtils.isEmpty(strKey)) {
						if (nameValuePairs.get(strKey) instanceof FileDataPost) {
							
							FileDataPost fileDataPost = (FileDataPost) nameValuePairs
									.get(strKey);

							if (!TextUtils.isEmpty(fileDataPost.filePath)) {
								String strTempFilePath = "";
								// The "No Image" marker is sent as a text value in place of a
								// file.
								if ("No Image".equalsIgnoreCase(fileDataPost.filePath)) {
									strData = "No Image";
								} else {
									if (fileDataPost.isLocalResource) {
										// A bare resource name is copied by filePath. Otherwise it
										// is copied by fileName. If neither applies, the path
										// stays "" and no file part is added.
										if (!fileDataPost.filePath
												.contains(File.separator)) {
											strTempFilePath = CommonUtils.copyResToSD(
													updatedContext.getContextCIT(),
													fileDir.getAbsolutePath(),
													fileDataPost.filePath);
										} else if (!TextUtils
												.isEmpty(fileDataPost.fileName)) {
											strTempFilePath = CommonUtils.copyResToSD(
													updatedContext.getContextCIT(),
													fileDir.getAbsolutePath(),
													fileDataPost.fileName);

										}
									} else
										strTempFilePath = fileDataPost.filePath;
									File file = new File(strTempFilePath);
									// A file that does not exist is skipped without an error, but
									// its key still enters the checksum below.
									if (file.exists()) {
										FileBody fileBody = new FileBody(file);
										multipartEntity.addPart(strKey,
												fileBody);
									}
									// After a real file strData is empty, so the checksum gets
									// "key=" and the text-part branches below add nothing.
									strData="";
								}
								
								/** If checksum auth enable then concat image parameter **/
								if(wsAuthVO.isChecksumAuthEnable()){
									if(isFirst){
										sha1Url=sha1Url+strKey+"="+strData;
										isFirst=false;
									}else{
										sha1Url=sha1Url+strKey+"="+strData;
									}
								}
								
								// On failure encText stays "", so an empty text part is sent under
								// the key.
								if (wsAuthVO.isDataEncryptEnable() && aesEncrypter!=null && !TextUtils.isEmpty(strData)) {
									String encText="";
									try {
										encText = aesEncrypter.encryptPlain(strData);
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									multipartEntity.addPart(strKey, new StringBody(encText,Charset.defaultCharset()));
								} else if(!TextUtils.isEmpty(strData)){
									multipartEntity.addPart(strKey, new StringBody(strData,Charset.defaultCharset()));
								}
							}

						} else {
							// null values become the text "null", the same as in createURL.
							strData = String.valueOf(nameValuePairs.get(strKey));
							
							/** If checksum auth enable then concat text parameters **/
							if(wsAuthVO.isChecksumAuthEnable()){
								if(isFirst){
									sha1Url=sha1Url+strKey+"="+strData;
									isFirst=false;
								}else{
									sha1Url=sha1Url+strKey+"="+strData;
								}
							}
							
							/** If enable then encrypt the parameters **/
							if (wsAuthVO.isDataEncryptEnable() && aesEncrypter!=null) {
								String encText="";
								try {
									encText = aesEncrypter.encryptPlain(strData);
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								/** Add param to http multipart entity **/
								multipartEntity.addPart(strKey, new StringBody(encText,Charset.defaultCharset()));
							} else{
								/** Add param to http multipart entity without any encryption **/
								multipartEntity.addPart(strKey, new StringBody(strData,Charset.defaultCharset()));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LOGHB.e(LOG, e.getMessage());
		}
		return multipartEntity;
	}
	
	/**
	 * Wraps text in a part using the platform default charset. It returns null if the charset is
	 * rejected.
	 */
	public StringBody getStringBody(String strData){
		
		StringBody stringBody=null;
		
		try {
			stringBody = new StringBody(strData,Charset.defaultCharset());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return stringBody;
	}

	/**
	 * @method posts the parameters as a multipart request and reports the
	 *         result to the listener
	 * @param strUrl
	 * @param nameValuePairs
	 */
	public void createPOSTServiceConnection(final String strUrl,
			LinkedHashMap<String, Object> nameValuePairs) {

		// Both accumulators are cleared first because a retry call reuses this instance and must
		// start a fresh checksum.
		try {
			/** If checksum auth enable then sort the hash map **/
			sha1Url="";aesUrl="";
			if (wsAuthVO.isChecksumAuthEnable()) {
				// getMultiPartEntity appends to sha1Url in map order, so sorting fixes the
				// checksum order.
				nameValuePairs = sortByKey(nameValuePairs);
			}
			MultipartEntity reqEntity=getMultiPartEntity(new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE), nameValuePairs);
			/* Token auth: reuse the stored token or fetch a new one.*/
			if(wsAuthVO.isTokenAuthEnable()){
				// The token is cached in shared preferences. When it is missing,
				// generateLiveWSToken fetches a new one and stores it.
				String wsToken = SharedPrefrenceUtil.getPrefrence(citCoreActivity, "pref_app_ws_token", null);
				if(TextUtils.isEmpty(wsToken)){
					wsToken=generateLiveWSToken(baseApplication.getWebServiceBaseURL());
				}
				
				reqEntity.addPart("ws_token", new StringBody(wsToken,Charset.defaultCharset()));
				// The token is appended after all parameters. Example: {b=2,a=1} sorted with token
				// t gives "a=1b=2ws_token=t", which is hashed below.
				sha1Url=sha1Url+"ws_token="+wsToken;
			}
			
			/* Adding auth parameter checksum at last before entity creation, not any affect of data encryption.*/
			if(wsAuthVO.isChecksumAuthEnable()){
				try {
					// The hash is taken only after the token is appended, so the token is part of
					// the checksum.
					sha1Url = AESEncrypter.getSHA1(sha1Url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				LOGHB.i("WSCallAsync::Sha1Url final", "="+sha1Url);
				reqEntity.addPart("ws_checksum", new StringBody(sha1Url, Charset.defaultCharset()));
			}
			
			/* Marking the request as coming from android when any auth option is enabled*/
			if (wsAuthVO.isTokenAuthEnable() || wsAuthVO.isChecksumAuthEnable() || wsAuthVO.isDataEncryptEnable()) {
				// The marker is not added to sha1Url, so it lies outside the checksum.
				reqEntity.addPart("ws_preview_type",new StringBody("android", Charset.defaultCharset()));
			}
			
			URL url = new URL(strUrl);
			HttpURLConnection httpConn=(HttpURLConnection)url.openConnection();
			// Both timeouts are in milliseconds, so these are 30 seconds each.
			httpConn.setReadTimeout(30000);
			httpConn.setConnectTimeout(30000);
			httpConn.setRequestMethod("POST");
			httpConn.setUseCaches(false);
			httpConn.setDoInput(true);
			httpConn.setDoOutput(true);
			
			// Each header is named after the device enum constant and carries the value DeviceInfo
			// reports for it.
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_NAME.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_NAME));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_TYPE.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_TYPE));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_LANGUAGE.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_LANGUAGE));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_TIME_ZONE.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_TIME_ZONE));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_SYSTEM_VERSION.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_SYSTEM_VERSION));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_IN_INCH.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_IN_INCH));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_MANUFACTURE.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_MANUFACTURE));
			httpConn.setRequestProperty(ConfigTags.Device.DEVICE_NETWORK_TYPE.name(), DeviceInfo.getDeviceInfo(citCoreActivity, ConfigTags.Device.DEVICE_NETWORK_TYPE));
			
			httpConn.setRequestProperty("Connection", "Keep-Alive");
			httpConn.addRequestProperty("Content-length",reqEntity.getContentLength()+"");
			// The entity supplies the multipart content type together with its boundary, which the
			// server needs to split the parts.
			httpConn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());
	
			// The body must be written before the response code is read, which is what sends the
			// request.
			OutputStream os = httpConn.getOutputStream();
			reqEntity.writeTo(httpConn.getOutputStream());
			os.close();
			httpConn.connect();
			intServiceResponseCode = httpConn.getResponseCode();
			// Only a 200 reply has its body read.
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	
				BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				strData = new StringBuilder();
				String line = null;
	
				while ((line = reader.readLine()) != null) {
					strData = strData.append(line);
	
				}
			}
			
			/* If enable data encryption case then, decrypt the data.*/
			if (wsAuthVO.isDataEncryptEnable() && !TextUtils.isEmpty(strData)) {
				try {
					LOGHB.i("ServerUtility", "Encrypted response >>" + strData);
					strData = new StringBuilder(
							aesEncrypter.decrypt(strData
									.toString()));
					LOGHB.i("ServerUtility", "Decrypted response >>" + strData);
				} catch (Exception e) {
					LOGHB.e("ServerUtility Class",
							"Error in decrypt text>>" + strData);
					e.printStackTrace();
					iServerConnectionListner.onConnectionFailure("Internal Server error!! Error occurred at data encryption!!",-200);
					return;
				}
			}
			
			/* Retry with a new token when it has expired, fail when the checksum was rejected*/
			if(attempt<2 & !TextUtils.isEmpty(strData)){
				try {
					// Returns 0 for an empty body or one without settings.success, and 0 triggers
					// neither branch.
					int code = getSuccessFromJson(strData.toString());
					if(AppConstants.CODE_WS_TOKEN_EXPIRY.contains(code)){
						attempt++;
						LOGHB.e("ServerUtility", "Token expired ::" + strData);
						SharedPrefrenceUtil.setPrefrence(citCoreActivity, "pref_app_ws_token", null);
						createPOSTServiceConnection(strUrl, nameValuePairs);
						return;
					}else if(AppConstants.CODE_WS_CHECKSUM.contains(code)){
						iServerConnectionListner.onConnectionFailure("Internal Server error!! CheckSum failed!!",-100);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			/* If we got web service call data, using success method.*/
			if (intServiceResponseCode == 200) {
	
				String result = "";
				if (!TextUtils.isEmpty(strData)) {
					result = new String(strData);
				}
	
				ResponseFormat responceMode = ResponseFormat.XML;
				if (result.trim().startsWith("[")
						|| result.trim().startsWith("{")) {
					responceMode = ResponseFormat.JSON;
				}
	
				iServerConnectionListner.onConnectionSuccess(responceMode,
						intServiceResponseCode, strData.toString());
				
			} else {
				/* Or else, failed with reason from server http status.*/
				String message = getHttpStatusMessage(intServiceResponseCode);
				iServerConnectionListner.onConnectionFailure(message,
						intServiceResponseCode);
			}

		}  catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void createGETServiceConnection(final String strUrl,
			LinkedHashMap<String, Object> nameValuePairs) throws HBException,
			IOException {
	}

	/**
	 * Maps status codes to user messages. 999 means no network, and any code not listed gets the
	 * generic server-error text.
	 */
	public static String getHttpStatusMessage(int errorCode) {

		switch (errorCode) {
		case 400:
			return "Bad Request,Service not found.";

		case 999:
			return "No Network Available.";

		default:
			return "Internal Server error.Please try after some time.";
		}

	}
	
	public String generateLiveWSToken(String url) {
		// The token endpoint is the base URL followed by the token path from the auth settings.
		// The result is stored even when it is "".
		String encResult = getTokenFromWS(url+wsAuthVO.getWsCreateToken());
		String result = getTokenFromJson(encResult);
		SharedPrefrenceUtil.setPrefrence(citCoreActivity, "pref_app_ws_token", result);
		return result;
	}
	
	/**
	 * @method use to call WS and fetch response
	 * @param url
	 * @return response data
	 */
	public String getTokenFromWS(String url) {
		// Returns "" if the connection or read fails. If decryption fails, the raw response is
		// kept.
		String result = "";
		try {
			URL wsUrl = new URL(url);
			URLConnection urlConnection = wsUrl.openConnection();
			urlConnection.connect();
			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String inputLine;
			StringBuilder response = new StringBuilder();
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			result = response.toString();
			
			try {
				if (wsAuthVO.isDataEncryptEnable()) {
					result = aesEncrypter
							.decrypt(result.toString());
				}
				
			} catch (Exception e) {
				LOGHB.e("ServerUtility Class", "Error in token decrypt text>>" + strData);
				e.printStackTrace();
			}

		} catch (Exception e) {
			LOGHB.d("RESPONSE ERROR",url + ">>" + e.toString());
		}
		return result;
	}
	
	/**
	 * Returns a new map ordered by String.compareTo, which is case-sensitive: keys b, A, a come
	 * out as A, a, b. An empty map is returned as it is.
	 */
	private static LinkedHashMap<String, Object> sortByKey(LinkedHashMap<String, Object> map) {
        try {
			if (map.size() < 1) {
				return map;
			}
			List<Map.Entry<String, Object>> list = new LinkedList<Map.Entry<String, Object>>(
					map.entrySet());
			
			Collections.sort(list,
					new Comparator<Map.Entry<String, Object>>() {
						public int compare(Map.Entry<String, Object> entry,
								Map.Entry<String, Object> entry1) {
							return (entry.getKey()).compareTo(entry1.getKey());
						}
					});
			LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> entry : list) {
				result.put((String) entry.getKey(), (Object) entry.getValue());
			}
			
			
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/**
	 * Reads data.ws_token. It returns "" for empty input, for a missing key, or when the JSON
	 * cannot be parsed.
	 */
	private String getTokenFromJson(String json){
		String token = "";
		if(TextUtils.isEmpty(json)){
			return token;
		}
		try {
			JSONObject data = new JSONObject(json);
			JSONObject data1 =  data.optJSONObject("data");
			token = data1.optString("ws_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return token;
		
	}
	
	/**
	 * Reads settings.success as an int. For example {"settings":{"success":1}} gives 1, and
	 * missing or invalid input gives 0.
	 */
	private int getSuccessFromJson(String json){
		int code=0;
		if(TextUtils.isEmpty(json)){
			return code;
		}
		try {
			JSONObject setting = new JSONObject(json);
			JSONObject setting1 =  setting.optJSONObject("settings");
			code = setting1.optInt("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
	
	/**
	 * Reads settings.message. It returns null for empty input.
	 */
	private String getMessageFromJson(String json){
		String message=null;
		if(TextUtils.isEmpty(json)){
			return message;
		}
		try {
			JSONObject setting = new JSONObject(json);
			JSONObject setting1 =  setting.optJSONObject("settings");
			message = setting1.optString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}
	
	
}
