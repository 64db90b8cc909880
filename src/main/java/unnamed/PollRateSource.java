/*
 * Fetches rates only when polled. Each pollRates call asks the table's session for the compressed
 * rate data that follows the last seen sequence, unpacks it and passes every tick to the rate
 * table. The only state is sequence: it starts at zero, advances as chunk headers are read and is
 * reset to zero to resync. Data flows from requestRates to processChunks, which splits and
 * inflates chunks, and then to processTicks, which parses tick lines and finds their instruments.
 * The interface's lifecycle and instrument-set methods do nothing here.
 */
package unnamed;

import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.implementation.FXSession;
import com.solnofen.fxtrade.api.implementation.FXTick;
import com.solnofen.fxtrade.api.implementation.Instrument;
import com.solnofen.fxtrade.api.implementation.InstrumentStore;
import com.solnofen.fxtrade.api.implementation.RateTable;

import java.io.IOException;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A rate source that polls rates from the session.
 */
public final class PollRateSource
implements RateSource
{
    // The "sequence" value of the last known chunk.
    private int sequence = 0;

    /**
     * Empty, like stop, onTableChanged, setInterval and the instrument methods; all fetching
     * happens inside pollRates.
     */
    public final void start()
    throws IOException
    {
    }

    public final void stop()
    {
    }

    public final void onTableChanged(RateTable rateTable)
    {
    }

    public final int getInterval()
    {
        // Always returns -1, and setInterval does not change it.
        return -1;
    }

    public final void setInterval(int seconds)
    {
    }

    /**
     * Requests the rates following the given sequence number.
     */
    
    private static FxeResponseWrapper requestRates(FXSession session, int sequence)
        throws OAException
    {
        FxeRequests.StreamRequestWrapper r = new FxeRequests.StreamRequestWrapper();
        
        r.setSequenceNumber(sequence);

        return session.sendMessage(r);
    }

    /**
     * Polls rates.
     * @param rateTable a rate table
     * @return true if rate data was received or no quotes are available.
     * @throws IOException on protocol error
     */
    public final boolean pollRates(RateTable rateTable)
    throws IOException
    {
        // Log an instrument snapshot after the first poll.
        boolean snapshotFollows = sequence == 0;
    
        // Stays false when the reply carries no bytes.
        boolean hasRates = false;
        FxeResponseWrapper response;
            
        try {
            FXSession session = rateTable.getSession();
            response = requestRates(session, sequence);
            FxErrorCode rc = response.getReturnCode();
    
            // If 'quote expired' or 'db error' ensue, try re-syncing once.
            if (rc == FxErrorCode.FX_QUOTE_EXPIRED || rc == FxErrorCode.FX_DB_ERROR) {
                // Resetting to zero requests the data from the start. snapshotFollows was computed
                // earlier, so a resync partway through polling does not log a snapshot.
                sequence = 0;
                response = requestRates(session, sequence);
                rc = response.getReturnCode();
            }
    
            // Return immediately if no tradeable quotes available.
            if (rc == FxErrorCode.FX_NO_QUOTES_AVAIL) {
                return true;
            }
            else if (rc != FxErrorCode.FX_RESPONSE_OK) {
                // Any other code, including a second failure after the resync, is thrown as
                // OAException and rewrapped below as IOException.
                throw new OAException(String.valueOf(rc));
            }
        }
        // catch only checked exceptions thrown by the called method
        catch (OAException e) {
            IOException t = new IOException("Bad protocol data");
            t.initCause(e);
            throw t;
        }
        
        byte[] chunks = response.getStreamResponse().getData();
        
        if (chunks.length > 0) {
            hasRates = true;
        }
        
        try {
            // Any chunk error becomes an IOException, but ticks from chunks processed before the
            // failure have already reached the table.
            this.processChunks(chunks, rateTable);
        }
        catch (ProtocolException e) {
            IOException t = new IOException("Bad protocol data");
            t.initCause(e);
            throw t;
        }
        catch (DataFormatException e) {
            IOException t = new IOException("Bad rates chunk");
            t.initCause(e);
            throw t;
        }
        // Log the instrument list if this poll started from sequence 0.
        if (snapshotFollows) {
            logSnapshot();
        }
        // True for any non-empty reply, even if every tick in it was skipped.
        return hasRates;
    }

    private void logSnapshot() {
        // Ordering by symbol makes the log alphabetical. Instruments with equal symbols compare as
        // equal, so the set keeps only one of them.
        TreeSet set = new TreeSet(new Comparator()
                {
                    @Override
                    public final int compare(Object a, Object b)
                    {
                        Instrument pa = (Instrument)a;
                        Instrument pb = (Instrument)b;

                        return pa.getSymbol().compareTo(pb.getSymbol());
                    }
                });


        set.addAll(InstrumentStore.getInstance().getInstruments());

            StringBuilder s = new StringBuilder("RateTable() initial rates snapshot contains ");

            s.append(set.size()).append(" instruments:");

            for (Instrument instrument : (TreeSet<Instrument>) set) {
                s.append(" ").append(instrument.getSymbol());
            }

            Log.info(s.toString());
    }

    /**
     * Expects an optional leading newline, then repeated records: a decimal sequence, '|', a
     * decimal byte length, '|' and that many zlib-compressed bytes. For example, "7|12|" followed
     * by 12 bytes sets sequence to 8, inflates those 12 bytes and moves i past them to the next
     * record.
     */
    private void processChunks(byte[] chunks, RateTable rateTable)
    throws ProtocolException, DataFormatException
    {
        // Skip a leading newline.
        int i = 0;
        if (chunks.length > 0 && chunks[i] == (byte)'\n') {
            i += 1;
        }

        // Stops once one byte or fewer remains, so a single trailing byte after the last chunk is
        // not read as a header.
        while (i < chunks.length - 1) {
            // '|' char. = 0x7c.
            int istart;

            for (istart = i; i < chunks.length && chunks[i] != (byte)'|'; ++i) {
                ;
            }

            if (i >= chunks.length) {
                throw new DataFormatException("Missing chunk sequence delimiter");
            }

            // Stores the number after this chunk for the next request: a header of 7 stores 8.
            sequence = Integer.parseInt(new String(chunks, istart, i - istart)) + 1;

            int ilenstart = ++i;

            while (i < chunks.length && chunks[i] != (byte)'|') {
                ++i;
            }

            if (i >= chunks.length) {
                throw new DataFormatException("Missing chunk length delimiter");
            }

            int stream_length = Integer.parseInt(new String(chunks, ilenstart, i - ilenstart));

            ++i;

            // Keeps the slice passed to inflate inside the array: with 20 bytes left after i, a
            // declared length of 21 is rejected.
            if (stream_length < 0 || stream_length > chunks.length - i) {
                throw new DataFormatException("Chunk length out of range: " + stream_length);
            }
            byte[] streamBytes = inflate(chunks, i, stream_length);
            processTicks(streamBytes, rateTable);

            i += stream_length;
        }
    }

    private static void processTicks(byte[] ticks, RateTable rateTable)
    throws ProtocolException
    {
        ProtocolResponse r = new ProtocolResponse(null, ticks);
        
        // Each line is one tick whose '|'-separated fields are the id, timestamp, bid and ask,
        // with more fields optional.
        for (String tick : (Vector<String>) r.getLines()) {
            try {
                String[] fields = tick.split("\\|");

                int id = Integer.parseInt(fields[0]);
                int dot = fields[1].indexOf('.');
                
                // Drops any fractional part of the timestamp: "1234.5" becomes 1234.
                long timestamp = dot >= 0 ? Long.parseLong(fields[1].substring(0, dot)) : Long.parseLong(fields[1]);
                double bid = Double.parseDouble(fields[2]);
                double ask = Double.parseDouble(fields[3]);

                Instrument instrument = InstrumentStore.getInstance().getById(id);
                
                /* Unknown instruments are parsed from the tick's extra fields */
                if (instrument == null && fields.length >= 11 && !rateTable.useSymbolsRequest)
                {
                    instrument = Instrument.parse(id, fields);
                }
                
                // Ticks still without an instrument are dropped, and the warning is logged only
                // when symbols are not fetched by a separate request.
                if (instrument == null) {
                    if (!rateTable.useSymbolsRequest) {
                        Log.warning("PollRateSource: Ignoring unknown instrument: " + tick);
                    }
                } else {
                    FXTick fxTick = new FXTick();
    
                    fxTick.setPair(instrument);
                    fxTick.setTimestamp(timestamp);
                    fxTick.setBid(bid);
                    fxTick.setAsk(ask);
    
                    rateTable.processTick(fxTick);
                }

            } catch (NumberFormatException e) {
                // A bad number skips only this tick; the remaining lines are still processed.
                Log.error("Failed to parse a tick. Skipping it: " + tick, e);
            }
        }
    }

    /**
     * Inflates with zlib framing (nowrap is false) in 4096-byte steps, growing the result by
     * copying on each step.
     */
    private static byte[] inflate(byte[] data, int index, int len)
    throws DataFormatException
    {
        byte[] result = new byte[0];
        Inflater inflater = new Inflater(false);
        try {
        inflater.setInput(data, index, len);

        while (!inflater.finished()) {
            byte[] buffer = new byte[4096];
            int readCount = inflater.inflate(buffer);
            // An inflate call that produces nothing while needing more input or a dictionary means
            // the slice ended early; without this check the loop would never finish.
            if (readCount == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("Truncated rates chunk");
            }
            byte[] buffer2 = new byte[result.length + readCount];
            
            System.arraycopy(result, 0, buffer2, 0, result.length);
            System.arraycopy(buffer, 0, buffer2, result.length, readCount);
            result = buffer2;
        }
        } finally {
            // Releases the inflater's native resources whether inflation succeeds or throws.
            inflater.end();
        }

        return result;
    }

    public final void addInstruments(Collection instruments) throws IOException
    {
    }
    
    public final void removeInstruments(Collection instruments) throws IOException
    {
    }
}
