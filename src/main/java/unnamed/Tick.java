/*
 * Quote subclass carrying a mode, a TickDetail, a timestamp, a value and a limit next to the
 * inherited bid, ask and precision.
 */
package unnamed;

public final class Tick extends Quote {

  private int type = 0;

  /**
   * Copies this class's private fields onto the superclass clone and clones detail itself; any
   * exception, including a null detail, is logged and the clone is returned as far as it got, or
   * null if super.clone failed.
   */
  public Object clone() {
  	PriceRange dblClone = null;
  	try {
  		dblClone = (PriceRange) super.clone();
  		((Tick)dblClone).type = type;
  		((Tick)dblClone).symbol = symbol;
  		((Tick)dblClone).date = date;
  		((Tick)dblClone).source = source;
  		((Tick)dblClone).description = description;
  		((Tick)dblClone).detail = (TickDetail) detail.clone();
  	} catch (Exception e) {
  		Log.write("Tick.clone(): caught: " + e);
  	}

  	return dblClone;
  }
  
  public void setDetail(TickDetail td) {
  	this.detail = td;
  }

  public TickDetail getDetail() {
  	return this.detail;
  }

  public long getTimestamp() {
  	return this.timestamp;
  }

  public int getMode() {
  	return this.type;
  }

  public void setMode(int mode) {
  	this.type = mode;
  }

  public double getValue() {
  	return this.value;
  }

  public void setValue(double value) {
  	this.value = value;
  }

  public double getLimit() {
  	return this.limit;
  }

  public void setLimit(double limit) {
  	this.limit = limit;
  }

  /**
   * Sums bid and ask scaled to 5 decimals and floored, plus precision and the detail hash: ask 1.5
   * and bid 1.25 give 150000 + 125000 = 275000 before those two are added.
   */
  public int hashCode() {
  	return (int) ((long) (Math.floor(this.getAsk() * 100000.0) + Math.floor(this.getBid() * 100000.0)) + (this.getPrecision() + this.detail.hashCode()));
  }

  public String toString() {
    return this.getPrecision() + " " + this.getAsk() + " "
    		+ this.getBid() + " " + this.detail;
  }

  private String symbol;
  private String date;
  private String source;
  private String description;
  private TickDetail detail;
  private long timestamp;
  private double value;
  private double limit;
}
