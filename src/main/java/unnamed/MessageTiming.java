/*
 * Holds a message's index with its send and receive times; constructors set no field.
 */
package unnamed;

final class MessageTiming
{
	public int index;
	public long sentTime;
	public long receivedTime;

	private MessageTiming( BitArray bitArray, byte unused )
	{
	}

	MessageTiming( BitArray bitArray )
	{
		this( bitArray, (byte)0 );
	}
}
