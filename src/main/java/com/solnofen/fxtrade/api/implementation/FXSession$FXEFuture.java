package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.SessionDisconnectedException;

import java.util.concurrent.TimeUnit;

import unnamed.AppExceptionWithMessage;
import unnamed.FxeResponseWrapper;
import unnamed.OidException;
import unnamed.ProtocolException;
import unnamed.ResponseFuture;
import unnamed.StreamException;
import unnamed.WrapperException;

public class FXSession$FXEFuture extends ResponseFuture
{
	private FXSession fxSession;

	public FXSession$FXEFuture(FXSession fxSession)
	{
		super(FxeResponseWrapper.class);
		this.fxSession = fxSession;
	}

	/**
	 * Waits using the session's current timeout1 and timeout2. Timeouts and OidExceptions become
	 * SessionDisconnectedException without changing the session's logged-in state.
	 */
	public FxeResponseWrapper getProtocolResponse() throws InterruptedException, SessionDisconnectedException, RPCException
	{
		try
		{
			FxeResponseWrapper wrapper = (FxeResponseWrapper)getWithExceptions(this.fxSession.timeout1, this.fxSession.timeout2, TimeUnit.SECONDS);
			return wrapper;
		}
		catch (AppExceptionWithMessage rce)
		{
			throw new SessionDisconnectedException(rce);
		}
		catch (OidException rce)
		{
			throw new SessionDisconnectedException(rce);
		}
		catch (StreamException rce)
		{
			throw new RPCException("Protocol error", rce);
		}
		catch (WrapperException rce)
		{
			throw new RPCException("Unexpected Exception", rce);
		}
		catch (ProtocolException rce)
		{
			throw new RPCException("Unexpected Exception", rce);
		}
	}
}
