package com.solnofen.fxtrade.api.implementation;

import unnamed.AppServerInfo;

/**
 * Represents server-side communication settings used to connect to the server
 */
public class ServerInfo implements AppServerInfo {
	/** Unique string identifying the client to the server */
	private String identifier;
	/** Server hostname */
	private String serverHostname;
	/** Server port that accepts TCP/IP connections */
	private int serverPort;
	/** Proxy port that accepts SSL/HTTP connections */
	private int proxyPort;
	/** Rate streaming server hostname */
	private String rateHostname;
	/** Rate streaming server port */
	private int ratePort;
	/** Technical History server hostname */
	private String thsHostname;
	/** Technical History server port */
	private int thsPort;

	/** Constructor sets the default identifier from the package implementation version */
	public ServerInfo() {
		// getImplementationVersion() returns null when the jar manifest has no version, and then
		// the identifier ends in "null".
		identifier = "FXCLIENT_JAVA_API_"
			+FXClient.class.getPackage().getImplementationVersion();
	}
	/**
	 * Constructor sets the server details as the given. Internal use only.
	 * @param serverHostname Server hostname (plain TCP port)
	 * @param serverPort Server port (plain TCP port)
	 * @param proxyPort Server port (web proxy TCP port)
	 * @param rateHostname Rate streaming server hostname
	 * @param ratePort Rate streaming server port
	 * @param thsHostname Technical History server hostname
	 * @param thsPort Technical History server port
	 */
	private ServerInfo(String serverHostname, int serverPort, int proxyPort, String rateHostname, int ratePort, String thsHostname, int thsPort) {
		// This constructor is reachable only through fxtrade() and fxgame(). The values are stored
		// without range or null checks.
		this.serverHostname = serverHostname;
		this.serverPort = serverPort;
		this.proxyPort = proxyPort;
		this.rateHostname = rateHostname;
		this.ratePort = ratePort;
		this.thsHostname = thsHostname;
		this.thsPort = thsPort;
		identifier = "FXCLIENT_JAVA_API_"+FXClient.class.getPackage().getImplementationVersion();
	}
	/** {@inheritDoc} */
	public String getIdentifier() {
		return identifier;
	}
	/** {@inheritDoc} */
	public String getServerHostname() {
		return serverHostname;
	}
	/** {@inheritDoc} */
	public int getServerPort() {
		return serverPort;
	}
	/** {@inheritDoc} */
	public int getProxyPort() {
		return proxyPort;
	}
	/** {@inheritDoc} */
	public String getRateHostname() {
		return rateHostname;
	}
	/** {@inheritDoc} */
	public int getRatePort() {
		return ratePort;
	}
	/** {@inheritDoc} */
	public String getThsHostname() {
		return thsHostname;
	}
	/** {@inheritDoc} */
	public int getThsPort() {
		return thsPort;
	}
	/** {@inheritDoc} */
	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}
	/** {@inheritDoc} */
	public void setRateHostname(String rateHostname) {
		this.rateHostname = rateHostname;
	}
	/** {@inheritDoc} */
	public void setRatePort(int ratePort) {
		this.ratePort = ratePort;
	}
	/** {@inheritDoc} */
	public void setServerHostname(String serverHostname) {
		this.serverHostname = serverHostname;
	}
	/** {@inheritDoc} */
	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}
	/** {@inheritDoc} */
	public void setThsHostname(String thsHostname) {
		this.thsHostname = thsHostname;
	}
	/** {@inheritDoc} */
	public void setThsPort(int thsPort) {
		this.thsPort = thsPort;
	}
	/** {@inheritDoc} */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	/**
	 * Returns server info for connection to fxtrade.
	 * Default hostname and port used by default, if no overrides
	 * are configured
	 * @return ServerInfo for fxtrade
	 */
	public static ServerInfo fxtrade() {
		// Each value comes from ApiProperties with a built-in default. A port that does not parse
		// falls back to the same default, so a bad override never fails construction.
		final String serverHostname = ApiProperties.lookup("fxtrade.hostname", "primary-host.example");
		int serverPort;
		try {
			// A number outside the valid port range, such as 70000, parses fine and is kept as is.
			serverPort = Integer.parseInt(ApiProperties.lookup("fxtrade.port", "9700"));
		} catch (NumberFormatException e) {
			/* Default port */
			serverPort = 9700;
		}
		int proxyPort;
		try {
			proxyPort = Integer.parseInt(ApiProperties.lookup("fxtrade.proxyport", "443"));
		} catch (NumberFormatException e) {
			/* Default proxy port */
			proxyPort = 443;
		}
		final String rateHostname = ApiProperties.lookup("fxtrade.rates.hostname", "primary-host.example");
		int ratePort;
		try {
			// For the rate and history ports, any exception from the lookup or the parse falls
			// back to the default, not only NumberFormatException.
			ratePort = Integer.parseInt(ApiProperties.lookup("fxtrade.rates.port", "9500"));
		} catch (Exception e) {
			ratePort = 9500;
		}
		final String thsHostname = ApiProperties.lookup("fxtrade.ths.hostname", "history-host.example");
		int thsPort;
		try {
			thsPort = Integer.parseInt(ApiProperties.lookup("fxtrade.ths.port", "80"));
		} catch (Exception e) {
			thsPort = 80;
		}
		return new ServerInfo(serverHostname, serverPort, proxyPort, rateHostname, ratePort, thsHostname, thsPort);
	}
	/**
	 * Returns server info for connection to fxgame.
	 * Default hostname and port used by default, if no overrides
	 * are configured
	 * @return ServerInfo for fxgame
	 */
	public static ServerInfo fxgame() {
		// This uses the same keys as fxtrade() under the "fxgame." prefix, with different host
		// defaults. The port defaults are the same: 9700, 443, 9500 and 80.
		final String serverHostname = ApiProperties.lookup("fxgame.hostname", "secondary-host.example");
		int serverPort;
		try {
			serverPort = Integer.parseInt(ApiProperties.lookup("fxgame.port", "9700"));
		} catch (NumberFormatException e) {
			/* Default port */
			serverPort = 9700;
		}
		int proxyPort;
		try {
			proxyPort = Integer.parseInt(ApiProperties.lookup("fxgame.proxyport", "443"));
		} catch (NumberFormatException e) {
			/* Default proxy port */
			proxyPort = 443;
		}
		final String rateHostname = ApiProperties.lookup("fxgame.rates.hostname", "secondary-host.example");
		int ratePort;
		try {
			ratePort = Integer.parseInt(ApiProperties.lookup("fxgame.rates.port", "9500"));
		} catch (Exception e) {
			ratePort = 9500;
		}
		final String thsHostname = ApiProperties.lookup("fxgame.ths.hostname", "practice-history-host.example");
		int thsPort;
		try {
			thsPort = Integer.parseInt(ApiProperties.lookup("fxgame.ths.port", "80"));
		} catch (Exception e) {
			thsPort = 80;
		}
		return new ServerInfo(serverHostname, serverPort, proxyPort, rateHostname, ratePort, thsHostname, thsPort);
	}

}
