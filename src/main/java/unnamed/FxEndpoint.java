/*
 * Names fixed message endpoints, each pairing a slash-separated path with a numeric route built
 * node by node through the private builder. The route mirrors the path: node 1 is the fxtrade
 * level, 14 is the funds level, and the last node numbers the request or reply, so
 * "/fxtrade/funds/RemoveFundsReply" is 1.14.4.
 */
package unnamed;

public enum FxEndpoint
  implements MessageType
{
  FXTRADE(new PathBuilder().addNode(1).getRoute(), "/fxtrade"), 
  FXTRADE_FUNDS(new PathBuilder().addNode(1).addNode(14).getRoute(), "/fxtrade/funds"), 
  FXTRADE_FUNDS_ADDFUNDSREQUEST(new PathBuilder().addNode(1).addNode(14).addNode(1).getRoute(), "/fxtrade/funds/AddFundsRequest"), 
  FXTRADE_FUNDS_ADDFUNDSREPLY(new PathBuilder().addNode(1).addNode(14).addNode(2).getRoute(), "/fxtrade/funds/AddFundsReply"), 
  FXTRADE_FUNDS_REMOVEFUNDSREQUEST(new PathBuilder().addNode(1).addNode(14).addNode(3).getRoute(), "/fxtrade/funds/RemoveFundsRequest"), 
  FXTRADE_FUNDS_REMOVEFUNDSREPLY(new PathBuilder().addNode(1).addNode(14).addNode(4).getRoute(), "/fxtrade/funds/RemoveFundsReply"), 
  FXTRADE_FUNDS_TRANSFERFUNDSREQUEST(new PathBuilder().addNode(1).addNode(14).addNode(5).getRoute(), "/fxtrade/funds/TransferFundsRequest"), 
  FXTRADE_FUNDS_TRANSFERFUNDSREPLY(new PathBuilder().addNode(1).addNode(14).addNode(6).getRoute(), "/fxtrade/funds/TransferFundsReply");

  /**
   * Each constant builds its route with its own builder, so no two constants share a route object.
   */
  private final ProtoMessages.OidMessage route;
  private final String path;

  private FxEndpoint(ProtoMessages.OidMessage route, String path)
  {
    this.route = route;
    this.path = path;
  }

  public final String getPath()
  {
    return this.path;
  }

  public final ProtoMessages.OidMessage getRoute()
  {
    return this.route;
  }

  /**
   * Appends nodes in call order to one route, and getRoute hands back that same object rather than
   * a copy.
   */
  private static final class PathBuilder
  {
    private ProtoMessages.OidMessage route = new ProtoMessages.OidMessage();

    PathBuilder addNode(int node)
    {
      this.route.addNode(Integer.valueOf(node));
      return this;
    }

    ProtoMessages.OidMessage getRoute()
    {
      return this.route;
    }
  }
}
