package app.data.model;

/**
 * bind takes a DynamicPageImage, and key, name and value are all passed as strings.
 */
public class EntityUpdater {

	public void bind(DynamicPageImage target) {
	}

	public void setKey(String key) {
	}

	public void setName(String name) {
	}

	public void setValue(String value) {
	}
}
