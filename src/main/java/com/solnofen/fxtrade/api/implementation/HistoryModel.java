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
    public HistoryModel(FXPair fxpair, long l){
        interval = l;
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
        int i = points.size();
        int j = candlePoints.size();
        int k = minMaxPoints.size();
        if(i != j || i != k)
            Log.warn("addHistoryPoint() : inconsistent vector sizes " + i + " " + j + " " + k);
        if(i > 0)
        {
            com.solnofen.fxtrade.api.FXHistoryPoint fxhistorypoint1 = (com.solnofen.fxtrade.api.FXHistoryPoint)points.lastElement();
            if(fxhistorypoint1.getTimestamp() + interval / 1000L != fxhistorypoint.getTimestamp())
                Log.warn("addHistoryPoint() : inconsistent timestamp " + fxhistorypoint.getTimestamp() + " on new history point");
        }
        points.addElement(fxhistorypoint);
        candlePoints.addElement(fxhistorypoint.getCandlePoint());
        minMaxPoints.addElement(fxhistorypoint.getMinMaxPoint());
        int l = i + 1;
        // the newest points stay uncorrected; correct the one that just left that window
        int i1 = l - 10 - 2 - 1;
        // Example: with 20 points, i1 is 7, so index 8 is corrected from the close of index 7.
        // That leaves indices 9 to 19 as the uncorrected window, the same one dirtyFasts2 uses.
        if(i1 >= 0)
        {
            FXHistoryPoint fxhistorypoint2 = (FXHistoryPoint)points.elementAt(i1);
            double d = fxhistorypoint2.getClose().getBid();
            double d1 = fxhistorypoint2.getClose().getAsk();
            if(!fxhistorypoint2.getCorrected())
                Log.warn("addHistoryPoint() : should be corrected point at index " + i1);
            FXHistoryPoint fxhistorypoint4 = (FXHistoryPoint)points.elementAt(i1 + 1);
            correctPoint2(fxhistorypoint4, d, d1);
            candlePoints.setElementAt(fxhistorypoint4.getCandlePoint(), i1 + 1);
            minMaxPoints.setElementAt(fxhistorypoint4.getMinMaxPoint(), i1 + 1);
        }
        // keep the history bounded by dropping the oldest points
        if(l > 3700)
        {
            // Once the history passes 3700 points, 100 are dropped at once, leaving 3601. The trim
            // therefore runs once per 100 appends, not on every append.
            for(int j1 = 0; j1 < 100; j1++)
            {
                if(l <= 1)
                    Log.warn("addHistoryPoint() : assertion failed on vector size");
                FXHistoryPoint fxhistorypoint3 = (FXHistoryPoint)points.elementAt(0);
                FXHistoryPoint fxhistorypoint5 = (FXHistoryPoint)points.elementAt(1);
                // Before the oldest point goes, a following point with no tick yet (open timestamp
                // after close) takes that point's close. Once index 0 is removed, nothing is left
                // to base it on.
                if(fxhistorypoint5.getOpen().getTimestamp() > fxhistorypoint5.getClose().getTimestamp())
                {
                    if(!fxhistorypoint3.getCorrected())
                        Log.warn("addHistoryPoint() : should base corrections on corrected points");
                    correctPoint2(fxhistorypoint5, fxhistorypoint3.getClose().getBid(), fxhistorypoint3.getClose().getAsk());
                }
                points.removeElementAt(0);
                candlePoints.removeElementAt(0);
                minMaxPoints.removeElementAt(0);
            }

        }
    }

    /**
     * Makes the point open at the previous close (bid d, ask d1) so consecutive candles join up. A
     * point with no tick becomes a flat candle at that price; otherwise min and max widen to take
     * in the new open. Setting all four timestamps to the point's own timestamp clears the no-tick
     * mark.
     */
    private synchronized void correctPoint2(com.solnofen.fxtrade.api.FXHistoryPoint fxhistorypoint, double d, double d1)
    {
        // A second correction should see the same previous close. A mismatch is only logged, and
        // the new values still win.
        if(fxhistorypoint.getCorrected()){
            if(d != fxhistorypoint.getOpen().getBid())
                Log.warn("correctPoint(): error inconsistent last close bid at time " + fxhistorypoint.getTimestamp());
            if(d1 != fxhistorypoint.getOpen().getAsk())
                Log.warn("correctPoint(): error inconsistent last close ask at time " + fxhistorypoint.getTimestamp());
        }
        long l = fxhistorypoint.getTimestamp();
        fxhistorypoint.getOpen().setBid(d);
        fxhistorypoint.getOpen().setAsk(d1);
        if(fxhistorypoint.getOpen().getTimestamp() > fxhistorypoint.getClose().getTimestamp())
        {
            fxhistorypoint.getMin().setBid(d);
            fxhistorypoint.getMin().setAsk(d1);
            fxhistorypoint.getMax().setBid(d);
            fxhistorypoint.getMax().setAsk(d1);
            fxhistorypoint.getClose().setBid(d);
            fxhistorypoint.getClose().setAsk(d1);
        } else
        if(fxhistorypoint.getOpen().getTimestamp() >= l)
        {
            fxhistorypoint.getMin().setBid(Math.min(d, fxhistorypoint.getMin().getBid()));
            fxhistorypoint.getMin().setAsk(Math.min(d1, fxhistorypoint.getMin().getAsk()));
            fxhistorypoint.getMax().setBid(Math.max(d, fxhistorypoint.getMax().getBid()));
            fxhistorypoint.getMax().setAsk(Math.max(d1, fxhistorypoint.getMax().getAsk()));
        }
        fxhistorypoint.getOpen().setTimestamp(l);
        fxhistorypoint.getClose().setTimestamp(l);
        fxhistorypoint.getMin().setTimestamp(l);
        fxhistorypoint.getMax().setTimestamp(l);
        fxhistorypoint.setCorrected(true);
    }

    /**
     * Marks the 11 newest points uncorrected again after a read, so the next updateFasts2
     * recomputes them from ticks that arrived meanwhile. The window must match the one used by
     * updateFasts2 and appendPoint.
     */
    private synchronized void dirtyFasts2()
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
    public final void fetchHistory2(FXSession fxsession, int i)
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
        int j = (int)getIntervalSeconds();
        if(j < 0)
        {
            Log.warn("fetchHistory() :: Invalid time interval " + interval);
            throw new RateHistoryModelException("Invalid time interval " + interval);
        }

        historyrequestwrapper.setGranularity(j);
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
        // Loading the data and setting fetched under one lock keeps updateHistory2 from seeing
        // fetched alongside the old data.
        synchronized(this)
        {
            loadHistory2(arraylist);
            fetched = true;
        }
    }

    /**
     * Input must be in ascending time order. Points with a non-positive max ask or min bid, and
     * points not strictly newer than the last kept one, are dropped with a warning. The vectors
     * are then trimmed to the kept count, and the extra capacity of 100 leaves room for appends.
     */
    private synchronized void loadHistory2(List list)
    {
        if(list.isEmpty())
            throw new IllegalArgumentException("Must load one or more history points");
        int i = list.size();
        points.removeAllElements();
        points.ensureCapacity(i + 100);
        points.setSize(i);
        candlePoints.removeAllElements();
        candlePoints.ensureCapacity(i + 100);
        candlePoints.setSize(i);
        minMaxPoints.removeAllElements();
        minMaxPoints.ensureCapacity(i + 100);
        minMaxPoints.setSize(i);
        int k = 0;
        int i1 = 0;
        long l = 0L;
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
            if(l < fxhistorypoint.getTimestamp())
            {
                // k counts every input point, rejected ones included, so the last 11 inputs stay
                // uncorrected. With 500 inputs, indices 0 to 488 are marked corrected.
                if(k < i - 11)
                    fxhistorypoint.setCorrected(true);
                else
                    fxhistorypoint.setCorrected(false);
                points.setElementAt(fxhistorypoint, i1);
                candlePoints.setElementAt(fxhistorypoint.getCandlePoint(), i1);
                minMaxPoints.setElementAt(fxhistorypoint.getMinMaxPoint(), i1);
                l = fxhistorypoint.getTimestamp();
                i1++;
            } else
            {
                Log.warn("loadHistory(): rejected old point: " + fxhistorypoint.getTimestamp() + " < " + l);
            }
            k++;
        } while(true);
        if(i > i1)
        {
            points.setSize(i1);
            candlePoints.setSize(i1);
            minMaxPoints.setSize(i1);
        }
    }

    /**
     * Brings the history up to time l (in seconds), corrects the window, returns clones of the
     * newest min(i, size) candles oldest first, then uncorrects the window again. The history must
     * not be empty. Example: 50 points and i = 20 give indices 30 to 49.
     */
    final synchronized Vector getCandlePoints(long l, int i)
    {
        updateFasts2(l);
        int j = points.size();
        i = Math.min(i, j);
        Vector vector = new Vector(i);
        vector.setSize(i);
        for(int k = 0; k < i; k++)
        {
            com.solnofen.fxtrade.api.CandlePoint candlepoint = (com.solnofen.fxtrade.api.CandlePoint)candlePoints.elementAt(k + (j - i));
            vector.setElementAt(candlepoint.clone(), k);
        }

        dirtyFasts2();
        return vector;
    }

    /**
     * Same as getCandlePoints, but returns cloned full history points.
     */
    final synchronized Vector getHistoryPoints(long l, int i)
    {
        updateFasts2(l);
        int j = points.size();
        i = Math.min(i, j);
        Vector vector = new Vector(i);
        vector.setSize(i);
        for(int k = 0; k < i; k++)
        {
            FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.elementAt(k + (j - i));
            vector.setElementAt(fxhistorypoint.clone(), k);
        }

        dirtyFasts2();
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
    final synchronized Vector getMinMaxPoints(long l, int i)
    {
        updateFasts2(l);
        int j = points.size();
        i = Math.min(i, j);
        Vector vector = new Vector(i);
        vector.setSize(i);
        for(int k = 0; k < i; k++)
        {
            com.solnofen.fxtrade.api.MinMaxPoint minmaxpoint = (com.solnofen.fxtrade.api.MinMaxPoint)minMaxPoints.elementAt(k + (j - i));
            vector.setElementAt(minmaxpoint.clone(), k);
        }

        dirtyFasts2();
        return vector;
    }

    final FXPair getPair()
    {
        return pair;
    }

    /**
     * Fills the gap up to time l with flat points at the last close, one per whole interval.
     * Example: last point at 1000, interval 60 s and l = 1190 give points at 1060, 1120 and 1180.
     * An interval under 1000 ms makes the divisor zero, and the division throws
     * ArithmeticException.
     */
    private synchronized void extendHistory(long l)
    {
        FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.lastElement();
        long l1 = (l - fxhistorypoint.getTimestamp()) / getIntervalSeconds();
        l = fxhistorypoint.getTimestamp() + getIntervalSeconds();
        double d = fxhistorypoint.getClose().getBid();
        double d1 = fxhistorypoint.getClose().getAsk();
        for(int i = 0; i < l1; i++)
        {
            FXHistoryPoint fxhistorypoint1 = new FXHistoryPoint(l, d, d1, d, d1, d, d, d1, d1);
            // An open timestamp after the close timestamp marks a point with no tick yet. Both
            // applyTick and correctPoint2 test for this.
            fxhistorypoint1.getOpen().setTimestamp(l + 2L * getIntervalSeconds());
            fxhistorypoint1.getClose().setTimestamp(l - getIntervalSeconds());
            appendPoint(fxhistorypoint1);
            l += getIntervalSeconds();
        }

    }

    /**
     * Corrects the window in order, each point taking its open from the just-corrected close
     * before it. The two derived vectors are kept in step.
     */
    private synchronized void updateFasts2(long l)
    {
        extendHistory(l);
        int i = Math.max(0, points.size() - 10 - 2);
        FXHistoryPoint fxhistorypoint;
        double d = (fxhistorypoint = (FXHistoryPoint)points.elementAt(i)).getClose().getBid();
        double d1 = fxhistorypoint.getClose().getAsk();
        for(; i + 1 < points.size(); i++)
        {
            FXHistoryPoint fxhistorypoint1 = (FXHistoryPoint)points.elementAt(i);
            FXHistoryPoint fxhistorypoint2 = (FXHistoryPoint)points.elementAt(i + 1);
            if(!fxhistorypoint1.getCorrected())
                Log.warn("updateFasts() : should base update on corrected point");
            correctPoint2(fxhistorypoint2, d, d1);
            candlePoints.setElementAt(fxhistorypoint2.getCandlePoint(), i + 1);
            minMaxPoints.setElementAt(fxhistorypoint2.getMinMaxPoint(), i + 1);
            d = fxhistorypoint2.getClose().getBid();
            d1 = fxhistorypoint2.getClose().getAsk();
        }

    }

    /**
     * Folds a live tick into its interval. l is the floor of (tick time - last point time) /
     * interval seconds, rounding toward minus infinity for older ticks. Example with the last
     * point at 1060 and 60 s: ticks at 1059 or 1000 give -1, 999 gives -2, and 1200 gives 2.
     */
    final synchronized void updateHistory2(FXTick fxtick)
        throws RateHistoryModelException
    {
        if(!fetched){
            throw new RateHistoryModelException("updateHistory() : not fetched");
        }
        if(points.size() <= 0){
            throw new RateHistoryModelException("updateHistory() : should not update empty history");
        }
        FXHistoryPoint fxhistorypoint = (FXHistoryPoint)points.lastElement();
        long l3 = fxtick.getTimestamp();
        long l;
        if((l = fxhistorypoint.getTimestamp()) > l3) {
            l = -((l - l3 - 1L) / getIntervalSeconds()) - 1L;
        } else {
            l = (l3 - l) / getIntervalSeconds();
        }
        if(l == 0L){
            applyTick(fxhistorypoint, fxtick);
            return;
        }
        // For a newer tick, l placeholder points are appended and the tick is applied to the
        // newest. Example: last point 1060 and tick 1200 add points at 1120 and 1180, and the tick
        // lands in 1180.
        if(l > 0L){
            double d = fxtick.getBid();
            double d2 = fxtick.getAsk();
            long l2 = fxhistorypoint.getTimestamp() + interval / 1000L;
            for(long l1 = l; l1 > 0L; l1--)
            {
                FXHistoryPoint fxhistorypoint1 = new FXHistoryPoint(l2, d, d2, d, d2, d, d, d2, d2);
                fxhistorypoint1.getOpen().setTimestamp(l2 + 2L * interval / 1000L);
                fxhistorypoint1.getClose().setTimestamp(l2 - interval / 1000L);
                appendPoint(fxhistorypoint1);
                l2 += interval / 1000L;
            }

            fxhistorypoint = (FXHistoryPoint)points.lastElement();
            applyTick(fxhistorypoint, fxtick);
            return;
        }
        // A tick older than the first point is dropped. Otherwise it goes to its own bucket, e.g.
        // 100 points and l = -2 give index 97.
        if((points.size() + l) - 1L < 0L){
            return;
        } else {
            Log.warn("updateHistory(): tick, offset < 0 : " + fxtick);
            int i = (int)(points.size() + l - 1L);
            FXHistoryPoint fxhistorypoint2 = (FXHistoryPoint)points.elementAt(i);
            applyTick(fxhistorypoint2, fxtick);
            candlePoints.setElementAt(fxhistorypoint2.getCandlePoint(), i);
            minMaxPoints.setElementAt(fxhistorypoint2.getMinMaxPoint(), i);
            return;
        }
    }

    /**
     * Close moves only for a tick at or after the current close time, and open only for one at or
     * before the open time. Out-of-order ticks therefore keep open earliest and close latest.
     */
    private synchronized void applyTick(FXHistoryPoint fxhistorypoint, FXTick fxtick)
    {
        double d = fxtick.getBid();
        double d1 = fxtick.getAsk();
        long l = fxtick.getTimestamp();
        if(fxhistorypoint.getTimestamp() > l && l < fxhistorypoint.getTimestamp() + interval / 1000L) {
            Log.warn("HistoryPoint " + fxhistorypoint + " updated with bad tick " + fxtick);
        }

        // a point whose close is before its open has no tick yet and takes this one as a whole
        int i;
        if((i = fxhistorypoint.getClose().getTimestamp() < fxhistorypoint.getOpen().getTimestamp() ? 1 : 0) != 0 || d < fxhistorypoint.getMin().getBid()) {
            fxhistorypoint.getMin().setBid(d);
        }
        if(i != 0 || d1 < fxhistorypoint.getMin().getAsk())
            fxhistorypoint.getMin().setAsk(d1);
        if(i != 0 || d > fxhistorypoint.getMax().getBid()) {
            fxhistorypoint.getMax().setBid(d);
        }
        if(i != 0 || d1 > fxhistorypoint.getMax().getAsk())
            fxhistorypoint.getMax().setAsk(d1);
        if(i != 0 || l >= fxhistorypoint.getClose().getTimestamp())
        {
            fxhistorypoint.getClose().setBid(d);
            fxhistorypoint.getClose().setAsk(d1);
            fxhistorypoint.getClose().setTimestamp(l);
        }
        if(i != 0 || l <= fxhistorypoint.getOpen().getTimestamp())
        {
            fxhistorypoint.getOpen().setBid(d);
            fxhistorypoint.getOpen().setAsk(d1);
            fxhistorypoint.getOpen().setTimestamp(l);
        }
    }

    private Vector points;
    private Vector candlePoints;
    private Vector minMaxPoints;
    private boolean fetched;
    private final FXPair pair;
    private final long interval;

}
