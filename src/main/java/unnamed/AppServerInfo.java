/*
 * Adds nothing to ServerInfo and gives the package its own server info type.
 */
package unnamed;

import com.solnofen.fxtrade.api.ServerInfo;

public interface AppServerInfo extends ServerInfo {

}
