/*
 * Declares an OAException subtype whose four constructors pass an optional message and cause
 * straight to the superclass, adding no state.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.OAException;

public class RPCException extends OAException
{
  public RPCException()
  {
  }
  public RPCException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
  public RPCException(final String message)
  {
    super(message);
  }
  public RPCException(final Throwable cause)
  {
    super(cause);
  }
}
