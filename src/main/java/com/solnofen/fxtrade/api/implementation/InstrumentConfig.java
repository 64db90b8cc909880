/*
 * Holds one instrument's pricing settings as read from a TickHistory protobuf instrument config.
 * These are the pip location, extra precision, spread multiplier and percent, and a list of markup
 * rungs copied into MarkupRung objects. The constructor derives the pip value once, and findRung
 * picks the first rung whose max units covers a trade size. All fields are final and the rung list
 * is exposed only as an unmodifiable view, so an instance does not change after construction.
 */
package com.solnofen.fxtrade.api.implementation;

import com.solnofen.tickhistory.pb.TickHistory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class InstrumentConfig
{
    private final String instrument;
    private final int pipLocation;
    private final int extraPrecision;
    private final double spreadMult;
    private final double spreadPercent;
    private final double pipValue;
    private final List rungs;

    // This is being populated from the proto buffer.
    InstrumentConfig(final String instrument, final int pipLocation, final int extraPrecision,
        final double spreadMult, final double spreadPercent, final List protobufRungs)
    {
        this.instrument = instrument;
        this.pipLocation = pipLocation;
        this.extraPrecision = extraPrecision;
        this.spreadMult = spreadMult;
        this.spreadPercent = spreadPercent;
        // pipValue is 10 raised to (extraPrecision - pipLocation). For example, pipLocation 4 and
        // extraPrecision 1 give 10^-3 = 0.001.
        this.pipValue = Math.pow(10.0d, 0 - pipLocation + extraPrecision);

        // Rungs are copied in the order the protobuf list holds them, and findRung relies on that
        // order. Each element must be a protobuf Rung, or the cast throws ClassCastException.
        this.rungs = new ArrayList();
        for (final Iterator itRungs = protobufRungs.iterator(); itRungs.hasNext();)
        {
            final TickHistory.InstrumentConfig.Markup.Rung protobufRung =
                (TickHistory.InstrumentConfig.Markup.Rung)itRungs.next();
            final MarkupRung msgRung = new MarkupRung(
                protobufRung.getBidMarkup(),
                protobufRung.getAskMarkup(),
                protobufRung.getMaxUnits());
            this.rungs.add(msgRung);
        }
    }

    final String getInstrument()
    { return this.instrument; }

    final double getPipValue()
    { return this.pipValue; }

    final double getSpreadMult()
    { return this.spreadMult; }

    public final double getSpreadPercent()
    { return spreadPercent; }

    // NB: This presupposes that the rungs are in order by their max units
    final MarkupRung findRung(final long units)
    {
        for (final Iterator itRungs = this.rungs.iterator(); itRungs.hasNext();)
        {
            final MarkupRung current = (MarkupRung)itRungs.next();
            if (units <= current.getMaxUnits()) return current;
        }
        return null;
    }

    /**
     * Callers get a read-only view, and each MarkupRung is itself immutable.
     */
    final Collection getRungs()
    { return Collections.unmodifiableCollection(this.rungs); }

    public final String toString()
    {
        // pipValue and spreadPercent are not included in this text.
        return "instrument: " + this.instrument + ", " +
               "pipLocation: " + this.pipLocation + ", " +
               "extraPrec: " + this.extraPrecision + ", " +
               "spreadMult%: " + this.spreadMult + ", " +
               "rungs: " + this.rungs;
    }

    /**
     * Immutable triple of bid markup, ask markup, and the upper trade size in units that the rung
     * applies to.
     */
    static final class MarkupRung
    {
        private final double bidMarkup;
        private final double askMarkup;
        private final long maxUnits;

        MarkupRung(final double bidMarkup, final double askMarkup, final long maxUnits)
        {
            this.bidMarkup = bidMarkup;
            this.askMarkup = askMarkup;
            this.maxUnits = maxUnits;
        }

        final double getBidMarkup()
        { return this.bidMarkup; }

        final double getAskMarkup()
        { return this.askMarkup; }

        final long getMaxUnits()
        { return this.maxUnits; }

        public final String toString()
        {
            // Markups are printed with five decimal places.
            return String.format("bidMarkup: %.5f, ", this.bidMarkup) +
                   String.format("askMarkup: %.5f, ", this.askMarkup) +
                   String.format("maxUnits : %d", this.maxUnits);
        }
    }
}
