/*
 * Defines what a rate feed offers a RateTable: polling for new ticks, adding and removing
 * instruments, starting and stopping, reacting to a table change, and getting or setting an
 * interval in seconds.
 */
package unnamed;

import com.solnofen.fxtrade.api.implementation.RateTable;

import java.io.IOException;
import java.util.Collection;

/**
 * An interface to a source of rates.
 */
public interface RateSource
{
    public boolean pollRates(RateTable rateTable) throws IOException;

    public void addInstruments(Collection instruments) throws IOException;

    public void removeInstruments(Collection instruments) throws IOException;

    public void start() throws IOException;

    public void stop();

    public void onTableChanged(RateTable rateTable) throws IOException;

    public int getInterval();

    public void setInterval(int intervalSeconds);
}
