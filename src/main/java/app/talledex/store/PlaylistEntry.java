package app.talledex.store;

import java.util.Date;

/**
 * One saved coefficient. fileName is the name inside the coef folder that installCoefficient
 * returned.
 */
public class PlaylistEntry {
	public final String name;
	public final Date date;
	public final ConnectionType type;
	public final String fileName;

	/**
	 * Creates a new PlaylistEntry.
	 * @param name the name of this entry.
	 * @param date the date when this entry is saved.
	 * @param connectionType the connection type.
	 * @param fileName the file name.
	 */
	public PlaylistEntry(String name, Date date, ConnectionType connectionType, String fileName) {
		this.name = name;
		this.date = date;
		this.type = connectionType;
		this.fileName = fileName;
	}
}
