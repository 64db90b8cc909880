/*
 * Pairs a readable slash path with the numeric route identifying a message.
 */
package unnamed;

public abstract interface MessageType
{
  public abstract String getPath();

  public abstract ProtoMessages.OidMessage getRoute();
}
