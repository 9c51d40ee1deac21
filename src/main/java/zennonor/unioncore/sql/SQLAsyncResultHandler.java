/*
 * Callback that receives the result set of a query.
 */
package zennonor.unioncore.sql;

import java.sql.ResultSet;

public interface SQLAsyncResultHandler {
	/**
	 * Resultat der Abfrage
	 */
	public void result(ResultSet res);
}
