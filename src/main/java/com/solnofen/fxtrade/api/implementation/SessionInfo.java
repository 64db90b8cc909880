/*
 * Holds thirteen strings that describe a client session and its device. They are filled by the
 * full constructor or by one setter per field, and read back through matching getters. toString
 * joins every field into one line of name:value pairs separated by semicolons.
 */
package com.solnofen.fxtrade.api.implementation;

/**
 * SessionInfo implementation.  This is a bean containing the variables below,
 * and setter/getter methods.  The toString() implementation returns a string
 * containing all variables.
 */
public class SessionInfo implements com.solnofen.fxtrade.api.SessionInfo {
	/** Client type */
	private String clientType;
	/** Client version */
	private String clientVersion;
	/** Geolocation */
	private String geolocation;
	/** Device type */
	private String deviceType;
	/** Operating system */
	private String operatingSystem;
	/** Connection type */
	private String connectionType;
	/** OPC */
	private String opc;
	/** Physical screen size */
	private String screenSize;
	/** Locale */
	private String locale;
	/** Browser version */
	private String browser;
	/** Graphics card */
	private String graphicsCard;
	/** JVM version */
	private String jvm;
	/** Device ID */
	private String deviceId;
	/**
	 * Default constructor leaves each info field null
	 */
	public SessionInfo() {
		// Any field left unset afterwards shows as the text null in toString, because
		// StringBuffer.append writes a null String that way.
		super();
	}
	/**
	 * Constructor
	 */
	public SessionInfo(String clientType, String clientVersion,
			String geolocation, String deviceType, String operatingSystem,
			String connectionType, String opc, String screenSize,
			String locale, String browser, String graphicsCard, String jvm, String deviceId) {
		// Arguments are stored as given, with no null check or copy. All thirteen parameters are
		// Strings, so a call that swaps two of them still compiles and silently fills the wrong
		// fields.
		this.clientType = clientType;
		this.clientVersion = clientVersion;
		this.geolocation = geolocation;
		this.deviceType = deviceType;
		this.operatingSystem = operatingSystem;
		this.connectionType = connectionType;
		this.opc = opc;
		this.screenSize = screenSize;
		this.locale = locale;
		this.browser = browser;
		this.graphicsCard = graphicsCard;
		this.jvm = jvm;
		this.deviceId = deviceId;
	}
	/** {@inheritDoc} */
	public void setClientType(String clientType) {
		// Each setter replaces its field outright with no validation, so passing null clears a
		// value given earlier to the constructor.
		this.clientType = clientType;
	}
	/** {@inheritDoc} */
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	/** {@inheritDoc} */
	public void setGeolocation(String geolocation) {
		this.geolocation = geolocation;
	}
	/** {@inheritDoc} */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	/** {@inheritDoc} */
	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}
	/** {@inheritDoc} */
	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}
	/** {@inheritDoc} */
	public void setOpc(String opc) {
		this.opc = opc;
	}
	/** {@inheritDoc} */
	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}
	/** {@inheritDoc} */
	public void setLocale(String locale) {
		this.locale = locale;
	}
	/** {@inheritDoc} */
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	/** {@inheritDoc} */
	public void setGraphicsCard(String graphicsCard) {
		this.graphicsCard = graphicsCard;
	}
	/** {@inheritDoc} */
	public void setJvm(String jvm) {
		this.jvm = jvm;
	}
	/** {@inheritDoc} */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/** {@inheritDoc} */
	public String getClientType() {
		// Getters return the stored reference as it is, which is null for any field that was never
		// set.
		return clientType;
	}
	/** {@inheritDoc} */
	public String getClientVersion() {
		return clientVersion;
	}
	/** {@inheritDoc} */
	public String getGeolocation() {
		return geolocation;
	}
	/** {@inheritDoc} */
	public String getDeviceType() {
		return deviceType;
	}
	/** {@inheritDoc} */
	public String getOperatingSystem() {
		return operatingSystem;
	}
	/** {@inheritDoc} */
	public String getConnectionType() {
		return connectionType;
	}
	/** {@inheritDoc} */
	public String getOpc() {
		return opc;
	}
	/** {@inheritDoc} */
	public String getScreenSize() {
		return screenSize;
	}
	/** {@inheritDoc} */
	public String getLocale() {
		return locale;
	}
	/** {@inheritDoc} */
	public String getBrowser() {
		return browser;
	}
	/** {@inheritDoc} */
	public String getGraphicsCard() {
		return graphicsCard;
	}
	/** {@inheritDoc} */
	public String getJvm() {
		return jvm;
	}
	/** {@inheritDoc} */
	public String getDeviceId() {
		return deviceId;
	}
	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Builds the pairs in field declaration order. For example, with only clientType set to
		// desktop, the result begins clientType:desktop;clientVersion:null; and ends with
		// deviceId:null.
		StringBuffer info = new StringBuffer();
		info.append("clientType:");
		info.append(clientType);
		info.append(";");
		info.append("clientVersion:");
		info.append(clientVersion);
		info.append(";");
		info.append("geolocation:");
		info.append(geolocation);
		info.append(";");
		info.append("deviceType:");
		info.append(deviceType);
		info.append(";");
		info.append("operatingSystem:");
		info.append(operatingSystem);
		info.append(";");
		info.append("connectionType:");
		info.append(connectionType);
		info.append(";");
		info.append("opc:");
		info.append(opc);
		info.append(";");
		info.append("screenSize:");
		info.append(screenSize);
		info.append(";");
		info.append("locale:");
		info.append(locale);
		info.append(";");
		info.append("browser:");
		info.append(browser);
		info.append(";");
		info.append("graphicsCard:");
		info.append(graphicsCard);
		info.append(";");
		info.append("jvm:");
		info.append(jvm);
		info.append(";");
		// The last pair gets no trailing semicolon, so the thirteen pairs carry twelve separators.
		// Values are appended unchanged, so a semicolon or colon inside a value appears as-is in
		// the output.
		info.append("deviceId:");
		info.append(deviceId);
		// A new String is built on each call and nothing is cached, so the next toString reflects
		// any setter call made since the last one.
		return info.toString();
	}
}
