package com.solnofen.fxtrade.api.implementation;

/**
 * 
 * This class connects to the FXGame servers
 * 
 */
public final class FXGame extends FXClient {

	/**
	 * Create a new FXGame Interface
	 */
	public FXGame () {
		// Only the server target from ServerInfo.fxgame sets this apart from FXTrade.
		super (ServerInfo.fxgame ());
	}
}
