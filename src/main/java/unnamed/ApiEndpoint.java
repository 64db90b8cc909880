/*
 * Maps each message kind to a numeric route and a matching slash-separated text path, both fixed
 * when the enum class initializes. Every constant's route is built by nesting SegmentBuilder
 * calls. create() makes an empty builder, each addSegment wraps the previous call and adds one id,
 * and getSegments hands back the finished OidMessage. Java evaluates the innermost argument first,
 * so the ids reach addNode in the same left-to-right order as the path pieces; "/fxtrade/account"
 * pairs with 1 then 2. getPath and getRoute only return what the constructor stored.
 */
package unnamed;

/**
 * Constants are grouped by top-level id: 1 for the fxtrade tree, 13 for xskernel and 19 for
 * xsbackend. A parent constant such as FXTRADE_ACCOUNT holds a prefix of its children's routes, so
 * each child route is its parent's ids plus one trailing id.
 */
public enum ApiEndpoint implements MessageType {
  /**
   * A one-id route: the builder gets only 1, matching the single path piece "/fxtrade".
   */
  FXTRADE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.create(), 1)), "/fxtrade"),
  /**
   * Trace: create() gives an empty route, the inner addSegment adds 1 and the outer one adds 2,
   * giving the route 1, 2 for "/fxtrade/account".
   */
  FXTRADE_ACCOUNT(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2)), "/fxtrade/account"),
  /**
   * The trading branch sits under account with id 5, so its route is 1, 2, 5.
   */
  FXTRADE_ACCOUNT_TRADING(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2), 5)), "/fxtrade/account/trading"),
  /**
   * Leaf messages under trading use ids in the hundreds: 108 and 109 pair a summary request with
   * its reply, and 112 and 113 do the same for market trades.
   */
  FXTRADE_ACCOUNT_TRADING_ACCOUNTSUMMARYREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2), 5), 108)), "/fxtrade/account/trading/AccountSummaryRequest"),
  FXTRADE_ACCOUNT_TRADING_ACCOUNTSUMMARYREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2), 5), 109)), "/fxtrade/account/trading/AccountSummaryReply"),
  FXTRADE_ACCOUNT_TRADING_MARKETTRADEREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2), 5), 112)), "/fxtrade/account/trading/MarketTradeRequest"),
  FXTRADE_ACCOUNT_TRADING_MARKETTRADEREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 2), 5), 113)), "/fxtrade/account/trading/MarketTradeReply"),
  /**
   * The notification branch takes id 4 directly under fxtrade; its leaves use ids from 500 upward,
   * while its sub-branches account and session use the small ids 2 and 3.
   */
  FXTRADE_NOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4)), "/fxtrade/notification"),
  FXTRADE_NOTIFICATION_NOTIFICATIONHEADER(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 500)), "/fxtrade/notification/NotificationHeader"),
  FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 501)), "/fxtrade/notification/NotificationRegistration"),
  FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATIONREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 502)), "/fxtrade/notification/NotificationRegistrationReply"),
  /**
   * Id 507 appears here at depth three and again under notification/account at depth four; the two
   * routes differ in length and prefix, so only the whole route, not its last id, tells these
   * constants apart.
   */
  FXTRADE_NOTIFICATION_NOTIFICATIONHEARTBEAT(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 507)), "/fxtrade/notification/NotificationHeartbeat"),
  /**
   * Account under notification gets id 2, the same id account has directly under fxtrade; the
   * earlier ids 1, 4 versus 1 keep the two routes distinct.
   */
  FXTRADE_NOTIFICATION_ACCOUNT(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2)), "/fxtrade/notification/account"),
  /**
   * Account notifications run from 503 to 510, each route being 1, 4, 2 followed by that id.
   */
  FXTRADE_NOTIFICATION_ACCOUNT_TRANSACTIONNOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 503)), "/fxtrade/notification/account/TransactionNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_OPENORDERNOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 504)), "/fxtrade/notification/account/OpenOrderNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_OPENTRADENOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 505)), "/fxtrade/notification/account/OpenTradeNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_SYNCNOTIFY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 506)), "/fxtrade/notification/account/SyncNotify"),
  FXTRADE_NOTIFICATION_ACCOUNT_MARKUPGROUPCHANGENOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 507)), "/fxtrade/notification/account/MarkupGroupChangeNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_CREATEACCOUNTNOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 508)), "/fxtrade/notification/account/CreateAccountNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_RESETPASSWORDNOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 509)), "/fxtrade/notification/account/ResetPasswordNotification"),
  FXTRADE_NOTIFICATION_ACCOUNT_OPENPRICEALERTNOTIFICATION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 2), 510)), "/fxtrade/notification/account/OpenPriceAlertNotification"),
  /**
   * Session is id 3 under notification, and its only leaf, SessionEnd, adds id 1, giving 1, 4, 3,
   * 1.
   */
  FXTRADE_NOTIFICATION_SESSION(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 3)), "/fxtrade/notification/session"),
  FXTRADE_NOTIFICATION_SESSION_SESSIONEND(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 4), 3), 1)), "/fxtrade/notification/session/SessionEnd"),
  /**
   * The xscli branch is id 8 under fxtrade; its request and response take 600 and 601.
   */
  FXTRADE_XSCLI(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 8)), "/fxtrade/xscli"),
  FXTRADE_XSCLI_COMMANDDISCOVERYREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 8), 600)), "/fxtrade/xscli/CommandDiscoveryRequest"),
  FXTRADE_XSCLI_COMMANDDISCOVERYRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 8), 601)), "/fxtrade/xscli/CommandDiscoveryResponse"),
  /**
   * The cr branch is id 9; its leaves are numbered 700 through 715 in declaration order, one per
   * request or reply.
   */
  FXTRADE_CR(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9)), "/fxtrade/cr"),
  FXTRADE_CR_LOGINREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 700)), "/fxtrade/cr/LoginRequest"),
  FXTRADE_CR_LOGINREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 701)), "/fxtrade/cr/LoginReply"),
  FXTRADE_CR_INVALIDSESSIONREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 702)), "/fxtrade/cr/InvalidSessionReply"),
  FXTRADE_CR_ACCESSDENIEDREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 703)), "/fxtrade/cr/AccessDeniedReply"),
  FXTRADE_CR_SERVICEUNAVAILABLEREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 704)), "/fxtrade/cr/ServiceUnavailableReply"),
  FXTRADE_CR_INTERNALSERVERERRORREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 705)), "/fxtrade/cr/InternalServerErrorReply"),
  FXTRADE_CR_LOGOUTREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 706)), "/fxtrade/cr/LogoutRequest"),
  FXTRADE_CR_LOGOUTREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 707)), "/fxtrade/cr/LogoutReply"),
  FXTRADE_CR_MAINTENANCEMODEREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 708)), "/fxtrade/cr/MaintenanceModeReply"),
  FXTRADE_CR_PINGREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 709)), "/fxtrade/cr/PingRequest"),
  FXTRADE_CR_PINGREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 710)), "/fxtrade/cr/PingReply"),
  FXTRADE_CR_REQUESTTIMEOUTREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 711)), "/fxtrade/cr/RequestTimeoutReply"),
  FXTRADE_CR_GATEWAYTIMEOUTREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 712)), "/fxtrade/cr/GatewayTimeoutReply"),
  FXTRADE_CR_CANNOTREADTRADEREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 713)), "/fxtrade/cr/CannotReadTradeReply"),
  FXTRADE_CR_CANNOTCREATETRADEREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 714)), "/fxtrade/cr/CannotCreateTradeReply"),
  FXTRADE_CR_RATELIMITEXCEEDREPLY(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 1), 9), 715)), "/fxtrade/cr/RateLimitExceedReply"),
  /**
   * A second top-level tree: xskernel routes start with 13 instead of 1, and the ids below it
   * restart from 1.
   */
  XSKERNEL(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.create(), 13)), "/xskernel"),
  /**
   * Logging is id 1 under xskernel, and its four leaves take 1 to 4, so ChangeLoggingRequest's
   * route is 13, 1, 1.
   */
  XSKERNEL_LOGGING(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 1)), "/xskernel/logging"),
  XSKERNEL_LOGGING_CHANGELOGGINGREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 1), 1)), "/xskernel/logging/ChangeLoggingRequest"),
  XSKERNEL_LOGGING_CHANGELOGGINGRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 1), 2)), "/xskernel/logging/ChangeLoggingResponse"),
  XSKERNEL_LOGGING_LISTLOGLEVELREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 1), 3)), "/xskernel/logging/ListLogLevelRequest"),
  XSKERNEL_LOGGING_LISTLOGLEVELRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 1), 4)), "/xskernel/logging/ListLogLevelResponse"),
  /**
   * The remaining xskernel messages sit directly under the root with ids 2 to 16;
   * ChangeConfigOptionRequest's route is therefore 13, 13, the same id at two depths.
   */
  XSKERNEL_EXITCLEANLYREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 2)), "/xskernel/ExitCleanlyRequest"),
  XSKERNEL_EMPTYKERNELREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 3)), "/xskernel/EmptyKernelRequest"),
  XSKERNEL_EMPTYKERNELRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 4)), "/xskernel/EmptyKernelResponse"),
  XSKERNEL_STATUSREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 5)), "/xskernel/StatusRequest"),
  XSKERNEL_STATUSRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 6)), "/xskernel/StatusResponse"),
  XSKERNEL_STATISTICSREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 7)), "/xskernel/StatisticsRequest"),
  XSKERNEL_STATISTICSRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 8)), "/xskernel/StatisticsResponse"),
  XSKERNEL_RESETSTATISTICSREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 9)), "/xskernel/ResetStatisticsRequest"),
  XSKERNEL_RESETSTATISTICSRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 10)), "/xskernel/ResetStatisticsResponse"),
  XSKERNEL_ERRORBADREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 11)), "/xskernel/ErrorBadRequest"),
  XSKERNEL_ERRORBADREQUESTRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 12)), "/xskernel/ErrorBadRequestResponse"),
  XSKERNEL_CHANGECONFIGOPTIONREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 13)), "/xskernel/ChangeConfigOptionRequest"),
  XSKERNEL_CHANGECONFIGOPTIONRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 14)), "/xskernel/ChangeConfigOptionResponse"),
  XSKERNEL_DEREGISTERFROMCONNECTIONROUTERREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 15)), "/xskernel/DeregisterFromConnectionRouterRequest"),
  XSKERNEL_DEREGISTERFROMCONNECTIONROUTERRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 13), 16)), "/xskernel/DeregisterFromConnectionRouterResponse"),
  /**
   * The xsbackend tree starts at 19 and holds two request and response pairs with ids 1 to 4.
   */
  XSBACKEND(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.create(), 19)), "/xsbackend"),
  XSBACKEND_GIVEUPREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 19), 1)), "/xsbackend/GiveupRequest"),
  XSBACKEND_GIVEUPRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 19), 2)), "/xsbackend/GiveupResponse"),
  XSBACKEND_TRADECORRECTIONREQUEST(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 19), 3)), "/xsbackend/TradeCorrectionRequest"),
  XSBACKEND_TRADECORRECTIONRESPONSE(SegmentBuilder.getSegments(SegmentBuilder.addSegment(SegmentBuilder.addSegment(SegmentBuilder.create(), 19), 4)), "/xsbackend/TradeCorrectionResponse");
  
  /**
   * Built once per constant during class initialization and never reassigned.
   */
  private final ProtoMessages.OidMessage segments;
  /**
   * Text form of the same route, with one slash-separated piece per id in segments.
   */
  private final String path;
  
  /**
   * Enum constructors run once per constant while the class initializes, so both values are set
   * before any constant can be reached.
   */
  ApiEndpoint(final ProtoMessages.OidMessage segments, final String path) {
    this.segments = segments;
    this.path = path;
  }
  
  /**
   * Returns the text path given at declaration, e.g. "/xskernel/StatusRequest" for
   * XSKERNEL_STATUSREQUEST.
   */
  public final String getPath() {
    return this.path;
  }
  
  /**
   * Returns the very OidMessage the constant holds, not a copy, so every caller of a given
   * constant receives the same object.
   */
  public final ProtoMessages.OidMessage getRoute() {
    return this.segments;
  }
  
  // Collects the numeric route segments of an endpoint
  private static final class SegmentBuilder {
    /**
     * Set to a fresh empty route in the constructor; each builder owns its own message, so no two
     * constants share a route object.
     */
    private ProtoMessages.OidMessage segments;
    
    /**
     * Starts every nested chain; the empty route it returns is what the innermost addSegment adds
     * to first.
     */
    static SegmentBuilder create() {
      return new SegmentBuilder();
    }
    
    /**
     * Changes the given builder and returns that same builder, which is what lets the calls nest.
     * The argument is evaluated before this body runs, so an outer call's id always lands after
     * every inner call's id.
     */
    static SegmentBuilder addSegment(final SegmentBuilder segmentBuilder, final int id) {
      segmentBuilder.segments.addNode(id);
      return segmentBuilder;
    }
    
    /**
     * Ends a chain by handing back the accumulated message itself; no constant above keeps the
     * builder afterward.
     */
    static ProtoMessages.OidMessage getSegments(final SegmentBuilder segmentBuilder) {
      return segmentBuilder.segments;
    }
    
    /**
     * Gives each builder its own message, so routes built in separate chains never mix.
     */
    SegmentBuilder() {
      segments = new ProtoMessages.OidMessage();
    }
  }
}
