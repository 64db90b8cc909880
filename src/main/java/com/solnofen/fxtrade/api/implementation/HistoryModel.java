package com.solnofen.fxtrade.api.implementation;

import com.solnofen.fxtrade.api.FXPairException;
import com.solnofen.fxtrade.api.OAException;
import com.solnofen.fxtrade.api.RateHistoryModelException;
import com.solnofen.fxtrade.api.RateTableException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import unnamed.FxErrorCode;
import unnamed.FxeRequests;
import unnamed.FxeResponseWrapper;
import unnamed.HistoryPoint;
import unnamed.HistoryResponseWrapper;
import unnamed.Log;

/**
 * Price history for one pair at a fixed interval. The three vectors are parallel: index n of
 * candlePoints and minMaxPoints is derived from points[n], so every insert, replace and removal
 * must touch all three. The newest 11 points form a window that stays uncorrected between reads.
 */
final class HistoryModel {

    /**
     * interval is in milliseconds, while point timestamps are in seconds, so each step adds
     * interval / 1000.
     */
    public HistoryModel(FXPair fxpair, long intervalMillis){
        interval = intervalMillis;
        fetched = false;
        points = new Vector(300);
        candlePoints = new Vector(300);
        minMaxPoints = new Vector(300);
        pair = fxpair;
    }

    /**
     * Appends one point that is expected to sit exactly one interval after the last one. A gap or
     * mismatch is only logged, not refused.
     */
    private synchronized void appendPoint(FXHistoryPoint fxhistorypoint)
    {
        int pointCount = points.size();
        int candleCount = candlePoints.size();
        int minMaxCount = minMaxPoints.size();
        if(pointCount != candleCount || pointCount != minMaxCount)
            Log.warn("addHistoryPoint() : inconsistent vector sizes " + pointCount + " " + candleCount + " " + minMaxCount);
        if(pointCount > 0)
        {
            com.solnofen.fxtrade.api.FXHistoryPoint last = (com.solnofen.fxtrade.api.FXHistoryPoint)points.lastElement();
            if(last.getTimestamp() + interval / 1000L != fxhistorypoint.getTimestamp())
                Log.warn("addHistoryPoint() : inconsistent timestamp " + fxhistorypoint.getTimestamp() + " on new history point");
        }
        points.addElement(fxhistorypoint);
        candlePoints.addElement(fxhistorypoint.getCandlePoint());
        minMaxPoints.addElement(fxhistorypoint.getMinMaxPoint());
        int newCount = pointCount + 1;
        // the newest points stay uncorrected; correct the one that just left that window
        int baseIndex = newCount - 10 - 2 - 1;
        // Example: with 20 points, baseIndex is 7, so index 8 is corrected from the close of index 7.
        // That leaves indices 9 to 19 as the uncorrected window, the same one uncorrectWindow uses.
        if(baseIndex >= 0)
        {
            FXHistoryPoint base = (FXHistoryPoint)points.elementAt(baseIndex);
            double closeBid = base.getClose().getBid();
            double closeAsk = base.getClose().getAsk();
            if(!base.getCorrected())
                Log.warn("addHistoryPoint() : should be corrected point at index " + baseIndex);
            FXHistoryPoint next = (FXHistoryPoint)points.elementAt(baseIndex + 1);
            correctPoint(next, closeBid, closeAsk);
            candlePoints.setElementAt(next.getCandlePoint(), baseIndex + 1);
            minMaxPoints.setElementAt(next.getMinMaxPoint(), baseIndex + 1);
        }
        // keep the history bounded by dropping the oldest points
        if(newCount > 3700)
        {
            // Once the history passes 3700 points, 100 are dropped at once, leaving 3601. The trim
            // therefore runs once per 100 appends, not on every append.
            for(int dropped = 0; dropped < 100; dropped++)
            {
                if(newCount <= 1)
                    Log.warn("addHistoryPoint() : assertion failed on vector size");
                FXHistoryPoint oldest = (FXHistoryPoint)points.elementAt(0);
                FXHistoryPoint next = (FXHistoryPoint)points.elementAt(1);
                // Before the oldest point goes, a following point with no tick yet (open timestamp
                // after close) takes that point's close. Once index 0 is removed, nothing is left
                // to base it on.
                if(next.getOpen().getTimestamp() > next.getClose().getTimestamp())
                {
                    if(!oldest.getCorrected())
                        Log.warn("addHistoryPoint() : should base corrections on corrected points");
                    correctPoint(next, oldest.getClose().getBid(), oldest.getClose().getAsk());
                }
                points.removeElementAt(0);
                candlePoints.removeElementAt(0);
                minMaxPoints.removeElementAt(0);
            }

        }
    }

    /**
     * Makes the point open at the previous close (lastCloseBid/Ask) so consecutive candles join up. A
     * point with no tick becomes a flat candle at that price; otherwise min and max widen to take
     * in the new open. Setting all four timestamps to the point's own timestamp clears the no-tick
     * mark.
     */
    private synchronized void correctPoint(com.solnofen.fxtrade.api.FXHistoryPoint fxhistorypoint, double lastCloseBid, double lastCloseAsk)
    {
        // A second correction should see the same previous close. A mismatch is only logged, and
        // the new values still win.
        if(fxhistorypoint.getCorrected()){
            if(lastCloseBid != fxhistorypoint.getOpen().getBid())
                Log.warn("correctPoint(): error inconsistent last close bid at time " + fxhistorypoint.getTimestamp());
            if(lastCloseAsk != fxhistorypoint.getOpen().getAsk())
                Log.warn("correctPoint(): error inconsistent last close ask at time " + fxhistorypoint.getTimestamp());
        }
        long timestamp = fxhistorypoint.getTimestamp();
        fxhistorypoint.getOpen().setBid(lastCloseBid);
        fxhistorypoint.getOpen().setAsk(lastCloseAsk);
        if(fxhistorypoint.getOpen().getTimestamp() > fxhistorypoint.getClose().getTimestamp())
        {
            fxhistorypoint.getMin().setBid(lastCloseBid);
            fxhistorypoint.getMin().setAsk(lastCloseAsk);
            fxhistorypoint.getMax().setBid(lastCloseBid);
            fxhistorypoint.getMax().setAsk(lastCloseAsk);
            fxhistorypoint.getClose().setBid(lastCloseBid);
            fxhistorypoint.getClose().setAsk(lastCloseAsk);
        } else
        if(fxhistorypoint.getOpen().getTimestamp() >= timestamp)
        {
            fxhistorypoint.getMin().setBid(Math.min(lastCloseBid, fxhistorypoint.getMin().getBid()));
            fxhistorypoint.getMin().setAsk(Math.min(lastCloseAsk, fxhistorypoint.getMin().getAsk()));
            fxhistorypoint.getMax().setBid(Math.max(lastCloseBid, fxhistorypoint.getMax().getBid()));
            fxhistorypoint.getMax().setAsk(Math.max(lastCloseAsk, fxhistorypoint.getMax().getAsk()));
        }
        fxhistorypoint.getOpen().setTimestamp(timestamp);
        fxhistorypoint.getClose().setTimestamp(timestamp);
        fxhistorypoint.getMin().setTimestamp(timestamp);
        fxhistorypoint.getMax().setTimestamp(timestamp);
        fxhistorypoint.setCorrected(true);
    }

    /**
     * Marks the 11 newest points uncorrected again after a read, so the next correctWindow
     * recomputes them from ticks that arrived meanwhile. The window must match the one used by
     * correctWindow and appendPoint.
     */
    private synchronized void uncorrectWindow()
    {
        for(int i = Math.max(0, points.size() - 10 - 2); i + 1 < points.size(); i++)
        {
            FXHistoryPoint fxhistorypoint;
            if(!(fxhistorypoint = (FXHistoryPoint)points.elementAt(i + 1)).getCorrected())
                Log.warn("dirtyFasts() : should be corrected at index " + (i + 1));
            fxhistorypoint.setCorrected(false);
        }

    }

    /**
     * Replaces the whole history with up to 500 points from the server at this model's interval.
     * Throws RateHistoryModelException for a null session or a negative interval, FXPairException
     * for an invalid pair, and RateTableException when there are no quotes or no points.
     */
    public final void fetchHistory(FXSession fxsession, int unusedPoints)
        throws OAException
    {
        if(fxsession == null)
            throw new RateHistoryModelException("Null session");
        if(!pair.isValid())
            throw new FXPairException("Invalid FXPair: " + pair);
        FxeRequests.HistoryRequestWrapper historyrequestwrapper = new FxeRequests.HistoryRequestWrapper();
        historyrequestwrapper.setBase(pair.getBase());
        historyrequestwrapper.setQuote(pair.getQuote());
        User.MarkupGroup markupgroup = fxsession.getUser().getMarkupGroup();
        if(markupgroup.hasGroupId())
            try
            {
                historyrequestwrapper.setMarkupGroup(markupgroup.groupId());
            }
            catch(IllegalAccessException illegalaccessexception) { }
        int granularity = (int)getIntervalSeconds();
        if(granularity < 0)
        {
            Log.warn("fetchHistory() :: Invalid time interval " + interval);
            throw new RateHistoryModelException("Invalid time interval " + interval);
        }

        historyrequestwrapper.setGranularity(granularity);
        historyrequestwrapper.setPoints(500);
        FxeResponseWrapper fxeresponsewrapper = fxsession.sendMessage(historyrequestwrapper);
        if(fxeresponsewrapper.getReturnCode() == FxErrorCode.FX_NO_QUOTES_AVAIL)
            throw new RateTableException("FX_NO_QUOTES_AVAIL");
        HistoryResponseWrapper historyresponsewrapper = fxeresponsewrapper.getHistoryResponse();
        List list;
        if((list = historyresponsewrapper.getPoints()).size() == 0)
            throw new RateTableException("History fetch failed");
        // Points are converted outside the lock, so only the swap below blocks readers.
        ArrayList arraylist = new ArrayList();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            HistoryPoint historypoint = (HistoryPoint)iterator.next();
            com.solnofen.fxtrade.api.FXHistoryPoint fxhistorypoint = new FXHistoryPoint(historypoint);
            arraylist.add(fxhistorypoint);
        } while(true);
        // Loading the data and setting fetched under one lock keeps updateHistory from seeing
        // fetched alongside the old data.
        synchronized(this)
        {
            loadHistory(arraylist);
            fetched = true;
        }
    }

    /**
     * Input must be in ascending time order. Points with a non-positive max ask or min bid, and
     * points not strictly newer than the last kept one, are dropped with a warning. The vectors
     * are then trimmed to the kept count, and the extra capacity of 100 leaves room for appends.
     */
    private synchronized void loadHistory(List list)
    {
        if(list.isEmpty())
            throw new IllegalArgumentException("Must load one or more history points");
        int inputCount = list.size();
        points.removeAllElements();
        points.ensureCapacity(inputCount + 100);
        points.setSize(inputCount);
        candlePoints.removeAllElements();
        candlePoints.ensureCapacity(inputCount + 100);
        candlePoints.setSize(inputCount);
        minMaxPoints.removeAllElements();
        minMaxPoints.ensureCapacity(inputCount + 100);
        minMaxPoints.setSize(inputCount);
        int inputIndex = 0;
        int kept = 0;
        long lastTimestamp = 0L;
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            com.solnofen.fxtrade.api.FXHistoryPoint fxhistorypoint;
            if(!((fxhistorypoint = (com.solnofen.fxtrade.api.FXHistoryPoint)iterator.next()).getMax().getAsk() > 0.0D && fxhistorypoint.getMin().getBid() > 0.0D))
            {
                Log.warn("loadHistory(): rejected invalid point: maxAsk=" + fxhistorypoint.getMax().getAsk() + " minBid=" + fxhistorypoint.getMin().getBid());
            } else
            if(lastTimestamp < fxhistorypoint.getTimestamp())
            {
                // inputIndex counts every input point, rejected ones included, so the last 11
                // inputs stay uncorrected. With 500 inputs, indices 0 to 488 are marked corrected.
                if(inputIndex < inputCount - 11)
                    fxhistorypoint.setCorrected(true);
                else
                    fxhistorypoint.setCorrected(false);
                points.setElementAt(fxhistorypoint, kept);
                candlePoints.setElementAt(fxhistorypoint.getCandlePoint(), kept);
                minMaxPoints.setElementAt(fxhistorypoint.getMinMaxPoint(), kept);
                lastTimestamp = fxhistorypoint.getTimestamp();
                kept++;
            } else
            {
                Log.warn("loadHistory(): rejected old point: " + fxhistorypoint.getTimestamp() + " < " + lastTimestamp);
            }
            inputIndex++;
        } while(true);
        if(inputCount > kept)
        {
            points.setSize(kept);
            candlePoints.setSize(kept);
            minMaxPoints.setSize(kept);
        }
    }

    /**
     * Brings the history up to currentTime (in seconds), corrects the window, returns clones of the
     * newest min(numPoints, size) candles oldest first, then uncorrects the window again. The
     * history must not be empty. Example: 50 points and numPoints = 20 give indices 30 to 49.
     */
    final synchronized Vector getCandlePoints(long currentTime, int numPoints)
    {
        correctWindow(currentTime);
        int size = points.size();
        numPoints = Math.min(numPoints, size);
        Vector vector = new Vector(numPoints);
        vector.setSize(numPoints);
        for(int k = 0; k < numPoints; k++)
        {
            com.solnofen.fxtrade.api.CandlePoint candlepoint = (com.solnofen.fxtrade.api.CandlePoint)candlePoints.elementAt(k + (size - numPoints));
            vector.setElementAt(candlepoint.clone(), k);
        }

        uncorrectWindow();
        return vector;
    }

    /**
     * Same as getCandlePoints, but returns cloned full history points.
     */
    final synchronized Vector getHistoryPoints(long currentTime, int numPoints)
    {
        correctWindow(currentTime);
        int size = points.size();
        numPoints = Math.min(numPoints, size);
        Vector vector = new Vector(numPoints);
        vector.setSize(numPoints);
        for(int k = 0; k < numPoints; k++)
        {
            FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.elementAt(k + (size - numPoints));
            vector.setElementAt(fxhistorypoint.clone(), k);
        }

        uncorrectWindow();
        return vector;
    }

    final long getInterval()
    {
        return interval;
    }

    private long getIntervalSeconds()
    {
        return interval / 1000L;
    }

    /**
     * Same as getCandlePoints, but returns cloned min/max points.
     */
    final synchronized Vector getMinMaxPoints(long currentTime, int numPoints)
    {
        correctWindow(currentTime);
        int size = points.size();
        numPoints = Math.min(numPoints, size);
        Vector vector = new Vector(numPoints);
        vector.setSize(numPoints);
        for(int k = 0; k < numPoints; k++)
        {
            com.solnofen.fxtrade.api.MinMaxPoint minmaxpoint = (com.solnofen.fxtrade.api.MinMaxPoint)minMaxPoints.elementAt(k + (size - numPoints));
            vector.setElementAt(minmaxpoint.clone(), k);
        }

        uncorrectWindow();
        return vector;
    }

    final FXPair getPair()
    {
        return pair;
    }

    /**
     * Fills the gap up to timestamp with flat points at the last close, one per whole interval.
     * Example: last point at 1000, interval 60 s and timestamp = 1190 give points at 1060, 1120 and 1180.
     * An interval under 1000 ms makes the divisor zero, and the division throws
     * ArithmeticException.
     */
    private synchronized void extendHistory(long timestamp)
    {
        FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.lastElement();
        long missing = (timestamp - fxhistorypoint.getTimestamp()) / getIntervalSeconds();
        timestamp = fxhistorypoint.getTimestamp() + getIntervalSeconds();
        double bid = fxhistorypoint.getClose().getBid();
        double ask = fxhistorypoint.getClose().getAsk();
        for(int i = 0; i < missing; i++)
        {
            FXHistoryPoint flat = new FXHistoryPoint(timestamp, bid, ask, bid, ask, bid, bid, ask, ask);
            // An open timestamp after the close timestamp marks a point with no tick yet. Both
            // applyTick and correctPoint test for this.
            flat.getOpen().setTimestamp(timestamp + 2L * getIntervalSeconds());
            flat.getClose().setTimestamp(timestamp - getIntervalSeconds());
            appendPoint(flat);
            timestamp += getIntervalSeconds();
        }

    }

    /**
     * Corrects the window in order, each point taking its open from the just-corrected close
     * before it. The two derived vectors are kept in step.
     */
    private synchronized void correctWindow(long currentTime)
    {
        extendHistory(currentTime);
        int i = Math.max(0, points.size() - 10 - 2);
        FXHistoryPoint start;
        double closeBid = (start = (FXHistoryPoint)points.elementAt(i)).getClose().getBid();
        double closeAsk = start.getClose().getAsk();
        for(; i + 1 < points.size(); i++)
        {
            FXHistoryPoint base = (FXHistoryPoint)points.elementAt(i);
            FXHistoryPoint next = (FXHistoryPoint)points.elementAt(i + 1);
            if(!base.getCorrected())
                Log.warn("updateFasts() : should base update on corrected point");
            correctPoint(next, closeBid, closeAsk);
            candlePoints.setElementAt(next.getCandlePoint(), i + 1);
            minMaxPoints.setElementAt(next.getMinMaxPoint(), i + 1);
            closeBid = next.getClose().getBid();
            closeAsk = next.getClose().getAsk();
        }

    }

    /**
     * Folds a live tick into its interval. offset is the floor of (tick time - last point time) /
     * interval seconds, rounding toward minus infinity for older ticks. Example with the last
     * point at 1060 and 60 s: ticks at 1059 or 1000 give -1, 999 gives -2, and 1200 gives 2.
     */
    final synchronized void updateHistory(FXTick fxtick)
        throws RateHistoryModelException
    {
        if(!fetched){
            throw new RateHistoryModelException("updateHistory() : not fetched");
        }
        if(points.size() <= 0){
            throw new RateHistoryModelException("updateHistory() : should not update empty history");
        }
        FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.lastElement();
        long tickTime = fxtick.getTimestamp();
        long offset;
        if((offset = fxhistorypoint.getTimestamp()) > tickTime) {
            offset = -((offset - tickTime - 1L) / getIntervalSeconds()) - 1L;
        } else {
            offset = (tickTime - offset) / getIntervalSeconds();
        }
        if(offset == 0L){
            applyTick(fxhistorypoint, fxtick);
            return;
        }
        // For a newer tick, offset placeholder points are appended and the tick is applied to the
        // newest. Example: last point 1060 and tick 1200 add points at 1120 and 1180, and the tick
        // lands in 1180.
        if(offset > 0L){
            double bid = fxtick.getBid();
            double ask = fxtick.getAsk();
            long timestamp = fxhistorypoint.getTimestamp() + interval / 1000L;
            for(long remaining = offset; remaining > 0L; remaining--)
            {
                FXHistoryPoint placeholder = new FXHistoryPoint(timestamp, bid, ask, bid, ask, bid, bid, ask, ask);
                placeholder.getOpen().setTimestamp(timestamp + 2L * interval / 1000L);
                placeholder.getClose().setTimestamp(timestamp - interval / 1000L);
                appendPoint(placeholder);
                timestamp += interval / 1000L;
            }

            fxhistorypoint = (FXHistoryPoint)points.lastElement();
            applyTick(fxhistorypoint, fxtick);
            return;
        }
        // A tick older than the first point is dropped. Otherwise it goes to its own bucket, e.g.
        // 100 points and offset = -2 give index 97.
        if((points.size() + offset) - 1L < 0L){
            return;
        } else {
            Log.warn("updateHistory(): tick, offset < 0 : " + fxtick);
            int index = (int)(points.size() + offset - 1L);
            FXHistoryPoint bucket = (FXHistoryPoint)points.elementAt(index);
            applyTick(bucket, fxtick);
            candlePoints.setElementAt(bucket.getCandlePoint(), index);
            minMaxPoints.setElementAt(bucket.getMinMaxPoint(), index);
            return;
        }
    }

    /**
     * Close moves only for a tick at or after the current close time, and open only for one at or
     * before the open time. Out-of-order ticks therefore keep open earliest and close latest.
     */
    private synchronized void applyTick(FXHistoryPoint fxhistorypoint, FXTick fxtick)
    {
        double bid = fxtick.getBid();
        double ask = fxtick.getAsk();
        long tickTime = fxtick.getTimestamp();
        if(fxhistorypoint.getTimestamp() > tickTime && tickTime < fxhistorypoint.getTimestamp() + interval / 1000L) {
            Log.warn("HistoryPoint " + fxhistorypoint + " updated with bad tick " + fxtick);
        }

        // a point whose close is before its open has no tick yet and takes this one as a whole
        int noTick;
        if((noTick = fxhistorypoint.getClose().getTimestamp() < fxhistorypoint.getOpen().getTimestamp() ? 1 : 0) != 0 || bid < fxhistorypoint.getMin().getBid()) {
            fxhistorypoint.getMin().setBid(bid);
        }
        if(noTick != 0 || ask < fxhistorypoint.getMin().getAsk())
            fxhistorypoint.getMin().setAsk(ask);
        if(noTick != 0 || bid > fxhistorypoint.getMax().getBid()) {
            fxhistorypoint.getMax().setBid(bid);
        }
        if(noTick != 0 || ask > fxhistorypoint.getMax().getAsk())
            fxhistorypoint.getMax().setAsk(ask);
        if(noTick != 0 || tickTime >= fxhistorypoint.getClose().getTimestamp())
        {
            fxhistorypoint.getClose().setBid(bid);
            fxhistorypoint.getClose().setAsk(ask);
            fxhistorypoint.getClose().setTimestamp(tickTime);
        }
        if(noTick != 0 || tickTime <= fxhistorypoint.getOpen().getTimestamp())
        {
            fxhistorypoint.getOpen().setBid(bid);
            fxhistorypoint.getOpen().setAsk(ask);
            fxhistorypoint.getOpen().setTimestamp(tickTime);
        }
    }

    private Vector points;
    private Vector candlePoints;
    private Vector minMaxPoints;
    private boolean fetched;
    private final FXPair pair;
    private final long interval;

}
