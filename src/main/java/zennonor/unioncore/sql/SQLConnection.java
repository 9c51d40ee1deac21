/*
 * Runs SQL commands either blocking, returning a ResultSet, or asynchronously with an optional
 * result callback, and creates new instances.
 */
package zennonor.unioncore.sql;

import java.sql.ResultSet;

public interface SQLConnection {
	public boolean isConnected();
	public void connect();
	public void disconnect();
	public ResultSet perform(SQLCommand command);
	public void performAsync(SQLCommand command);
	public void performAsync(SQLCommand command, SQLAsyncResultHandler result);
	public SQLConnection createNewInstance();
}
