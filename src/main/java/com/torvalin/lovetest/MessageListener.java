/*
 * Callback contract for delivering a single String message to an implementer.
 */
package com.torvalin.lovetest;

public interface MessageListener {
    void messageReceived(String message);
}
