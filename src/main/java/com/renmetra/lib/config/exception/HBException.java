/*
 * Checked exception that keeps its own message text and returns it through getMessage.
 */
package com.renmetra.lib.config.exception;

public class HBException extends Exception{
	
	private static final long serialVersionUID = -3426802785514464902L;
	private String strMessage;
	
	public HBException(String strMessage)
	{	
		this.strMessage=strMessage;
	}
	
	/**
	 * Needed because the constructor never passes the text to Exception, whose stored message
	 * stays null.
	 */
	@Override
	public String getMessage()
	{
		return strMessage;
	}
}
