package app.talledex.store;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that stores the playlist.
 */
public class PlaylistStore {

	public static final String TAG = "c";

	public final ArrayList<PlaylistEntry> entries = new ArrayList<PlaylistEntry>();
	public final Context context;
	public final SimpleDateFormat dateFormat;
	public BrirInstaller brirInstaller;

	/**
	 * Creates a playlist store object.
	 * @param context The context.
	 */
	public PlaylistStore(Context context, BrirInstaller brirInstaller) {

		this.context = context;
		// The format has no zone, so stored times are read back in the device's current default
		// zone.
		this.dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		this.dateFormat.setTimeZone(TimeZone.getDefault());
		this.brirInstaller = brirInstaller;
		// load json file
		File dir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
		File file = new File(dir, "com.draratro.360ra.cplist.json");
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file);
			// available() is used as the file size. A short read leaves the list empty.
			int size = fin.available();
			byte[] buffer = new byte[size];
			if (fin.read(buffer) != buffer.length) {
				// incomplete read: the list stays empty
			} else {
				fin.close();
				String json = new String(buffer, Charset.forName("UTF-8"));
				JSONArray jsonList = new JSONArray(json);
				// An entry with a missing key or a bad date is skipped.
				for (int i = 0; i < jsonList.length(); i++) {
					try {
					JSONObject obj = jsonList.getJSONObject(i);
					String dev_type = obj.getString("device_type");
					ConnectionType type = ConnectionType.NONE;
					if ("active_a2dp".equals(dev_type)) {
						type = ConnectionType.ACTIVE_A2DP;
					} else if ("passive_wired".equals(dev_type)) {
						type = ConnectionType.PASSIVE_WIRED;
					} else if ("active_a2dp_wired".equals(dev_type)) {
						type = ConnectionType.ACTIVE_A2DP_WIRED;
					} else {
						// Unknown device types load as NONE.
						type = ConnectionType.NONE;
					}
					entries.add(new PlaylistEntry(
							obj.getString("device_name"),
							this.dateFormat.parse(obj.getString("date")),
							type,
							obj.getString("cp_file_name")));
					} catch (JSONException e) {
					} catch (ParseException e) {
					}
				}
			}
		} catch (JSONException e) {
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException ignore) {
				}
			}
		}
	}

	/**
	 * Returns the number of entries in this list.
	 * @return The number of entries.
	 */
	public int count() {
		synchronized (this) {
			return this.entries.size();
		}
	}

	/**
	 * Saves JSON file.
	 */
	public final boolean save() {
		// Reads entries without locking; addEntry calls it while holding the lock. A write error
		// returns false.
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; i < this.entries.size(); i++) {
				PlaylistEntry entry = this.entries.get(i);
				JSONObject obj = new JSONObject();
				if (entry.name != null) {
					obj.put("device_name", entry.name);
				}
				if (entry.date != null) {
					obj.put("date", this.dateFormat.format(entry.date));
				}
				switch (entry.type) {
					default:
						obj.put("device_type", "none");
						break;
					case PASSIVE_WIRED:
						obj.put("device_type", "passive_wired");
						break;
					case ACTIVE_A2DP:
						obj.put("device_type", "active_a2dp");
						break;
					case ACTIVE_A2DP_WIRED:
						obj.put("device_type", "active_a2dp_wired");
						break;
				}
				obj.put("cp_file_name", entry.fileName);
				list.put(i, obj);
			}
			File dir = new File(this.context.getFilesDir(), "com.draratro.immersive-audio/coef");
			File file = new File(dir, "com.draratro.360ra.cplist.json");
			PrintWriter writer = new PrintWriter(
				new BufferedWriter(
					new OutputStreamWriter(
						new FileOutputStream(file),
						"UTF-8")));
			// Entries are written newest first, indented by one space.
			writer.println(list.toString(1));
			writer.close();
			return !writer.checkError();
		} catch (JSONException e) {
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Returns the PlaylistEntry at the specified position in this list.
	 * @param index The index of the PlaylistEntry to return.
	 * @return The PlaylistEntry at the specified position in this list, or null if the index is out of bounds.
	 */
	public PlaylistEntry getEntry(int index) {
		synchronized (this) {
			if (0 <= index && index < this.entries.size()) {
				return this.entries.get(index);
			}
			return null;
		}
	}

	/**
	 * Returns the PlaylistEntry with the specified name.
	 * @param name The name to find.
	 * @return The first found PlaylistEntry with the specified name, or null if there is no match.
	 */
	public PlaylistEntry findEntry(String name) {
		synchronized (this) {
			if (name == null) {
				return null;
			}

			for (int i = 0; i < this.entries.size(); i++) {
				PlaylistEntry entry = this.entries.get(i);
				// TextUtils.equals also matches null names.
				if (TextUtils.equals(entry.name, name)) {
					return entry;
				}
			}

			return null;
		}
	}

	/**
	 * Adds an entry to this list.
	 * @param name The name of the entry.
	 * @param type The connection type.
	 * @param connectedDeviceName The name of currently connected device name.
	 * @return The result code.
	 */
	public ResultCode addEntry(String name, ConnectionType type, String connectedDeviceName) {
		synchronized (this) {
			// Replace the same entry if exists
			for (int i = 0; i < this.entries.size(); i++) {
				PlaylistEntry entry = this.entries.get(i);
				if (TextUtils.equals(entry.name, name)) {
					this.brirInstaller.deleteCoefficient(entry.fileName);
					this.entries.remove(i);
					break;
				}
			}

			// Delete the oldest entry if there are too many
			if (this.entries.size() >= 5) {
				for (int i = this.entries.size() - 1; i >= 0; i--) {
					PlaylistEntry entry = this.entries.get(i);
					// don't delete connected device's entry.
					if (TextUtils.equals(entry.name, connectedDeviceName)) {
						continue;
					}
					this.brirInstaller.deleteCoefficient(entry.fileName);
					this.entries.remove(i);
					break;
				}
			}

			String fileName = this.brirInstaller.installCoefficient(name);
			if (fileName == null) {
				// Any replaced or evicted entry is already gone, so the list is saved without it.
				save();
				return ResultCode.CANNOT_WRITE;
			}
			PlaylistEntry entry = new PlaylistEntry(name, Calendar.getInstance().getTime(), type, fileName);
			this.entries.add(0, entry);

			if (!save()) {
				return ResultCode.CANNOT_WRITE;
			}
			return ResultCode.SUCCESS;
		}
	}
}
