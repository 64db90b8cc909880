package com.solnofen.fxtrade.api.implementation;

/**
 * This class connects to the FXTrade servers.
 * 
 */
public final class FXTrade extends FXClient {

        /**
         * Creates a new FXTrade object
         */
	public FXTrade () {
		// Only the server target from ServerInfo.fxtrade sets this apart from FXGame.
		super (ServerInfo.fxtrade ());
	}

}
