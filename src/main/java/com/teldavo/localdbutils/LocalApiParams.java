/*
 * Holds the settings for one local API call: URLs, data source key, ordered input parameters,
 * triggering control and event, database manager and a progress indicator that hideDialog closes.
 */
package com.teldavo.localdbutils;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.lib.database.DBManager;
import com.renmetra.lib.dialogbox.ProgressHUD;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.utils.common.ConfigTags;

import java.util.LinkedHashMap;

public class LocalApiParams
{
	public String urlBase;
	public String wsUrl;
	public String strDataSourceKey;
	public IApiConstants.ProgressBarType progressType;
	public Dialog dialog;
	public ProgressDialog pd;
	public LinkedHashMap<String, Object> mapInputParams;
	public CITControl clsControlWidget;
	public ConfigTags.CONTROL_EVENTS actionEvents;
	public DBManager dbManager;
	public ProgressHUD progressHUD;

	public void hideDialog()
	{
		try
		{
			// Only the first non-null of dialog, pd and progressHUD is dismissed, so setting
			// several closes just one; errors are printed and swallowed.
			if (dialog != null)
				dialog.dismiss();
			else if (pd != null)
				pd.dismiss();
			else if (progressHUD != null)
				progressHUD.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
