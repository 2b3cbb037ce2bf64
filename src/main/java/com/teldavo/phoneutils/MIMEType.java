package com.teldavo.phoneutils;

// MIME types an e-mail can be sent as (EmailUtility sets the intent type from mimeType).
public enum MIMEType {
    TEXT_PLAIN("text/plain"),
    TEXT_HTML("text/html"),
    MESSAGE_RFC822("message/rfc822"),
    ALL("*/*");

    /**
     * This is the exact string set as the intent type.
     */
    public final String mimeType;

    MIMEType(String mimeType) {
        this.mimeType = mimeType;
    }
}
