package app.data.model;

/**
 * bind takes an UpdateTarget, and key, name and value are all passed as strings.
 */
public class EntityUpdater {

	public void bind(UpdateTarget target) {
	}

	public void setKey(String key) {
	}

	public void setName(String name) {
	}

	public void setValue(String value) {
	}
}
