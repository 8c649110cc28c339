/*
 * Holds one home page section as public fields: a layout, a list of DynamicPageItem entries, a
 * title, a subtitle and an animation flag. toString prints these five fields under labels prefixed
 * with m.
 */
package app.data.model;

import com.garlemex.core.coredata.models.DynamicPageItem;
import com.garlemex.core.coredata.models.DynamicPageSectionLayout;

import java.util.List;

public class HomeSection {

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("HomeSection{");
		// layout and items are appended through their own toString, so a null field prints as
		// "null".
		sb.append("mLayout=").append(layout);
		sb.append(", mItems=").append(items);
		sb.append(", mTitle='").append(title).append('\'');
		sb.append(", mSubtitle='").append(subtitle);
		sb.append(", mHasAnimation= ").append(hasAnimation);
		sb.append('}');
		return sb.toString();
	}

	public void setIdentifier(String id) {
	}

	public void setTitle(String title) {
	}

	public void setSubtitle(String subtitle) {
	}

	public void setLayout(TextHandler layout) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setHasAnimation(boolean hasAnimation) {
	}

	public void setItems(List<ImageRegistry> registries) {
	}

	public void setSectionData(PageCacheKey data) {
	}

	public void setTarget(String target) {
	}

	public void setGroupId(String groupId) {
	}

	public void setSectionId(String sectionId) {
	}
	public String title;
	public String subtitle;
	/**
	 * Starts true, so a new section has animation on until the field is set to false.
	 */
	public boolean hasAnimation = true;
	public DynamicPageSectionLayout layout;
	public List<DynamicPageItem> items;
}
