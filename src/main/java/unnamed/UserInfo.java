/*
 * Interface that adds no members of its own to User.
 */
package unnamed;

import com.solnofen.fxtrade.api.User;

public interface UserInfo 
	extends 
		User {
}
