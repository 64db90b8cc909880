package com.solnofen.fxtrade.api.implementation;

/**
 * Client connected to the servers described by the given server info
 */
public class FXPlatform extends FXClient {

	/**
	 * Creates a new instance of FXPlatform
	 */
	public FXPlatform (com.solnofen.fxtrade.api.ServerInfo info) {
		// Takes any server info; FXGame and FXTrade fix it to their own servers.
		super (info);
	}

}
