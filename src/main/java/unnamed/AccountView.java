/*
 * Declares a view type that inherits everything from Account and adds no members of its own.
 */
package unnamed;

import com.solnofen.fxtrade.api.Account;

public interface AccountView extends Account {
  
}
