package zennonor.unioncore.sql;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands out a connection to one caller at a time. When all are busy a new instance of the given
 * connection is made; such an extra connection is closed once it has been idle for the given time
 * in milliseconds. The given connection itself stays open.
 */
public class SimpleConnectionPool {

	private final SQLConnection connection;
	private final long time;
	private final Deque<SQLConnection> free = new ArrayDeque<>();
	private final Map<SQLConnection, Long> idleSince = new HashMap<>();

	public SimpleConnectionPool(SQLConnection connection, long time) {
		this.connection = connection;
		this.time = time;
		free.push(connection);
	}

	public synchronized SQLConnection fetch() {
		closeIdle();
		SQLConnection con;
		if (free.remove(connection))
			con = connection;
		else if (!free.isEmpty())
			con = free.pop();
		else
			con = connection.createNewInstance();
		idleSince.remove(con);
		if (!con.isConnected())
			con.connect();
		return con;
	}

	public synchronized void restore(SQLConnection con) {
		if (con != connection)
			idleSince.put(con, System.currentTimeMillis());
		free.push(con);
		closeIdle();
	}

	private void closeIdle() {
		long now = System.currentTimeMillis();
		Iterator<SQLConnection> it = free.iterator();
		while (it.hasNext()) {
			SQLConnection con = it.next();
			Long since = idleSince.get(con);
			if (since != null && now - since >= time) {
				it.remove();
				idleSince.remove(con);
				con.disconnect();
			}
		}
	}
}
