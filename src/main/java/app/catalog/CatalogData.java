/*
 * Immutable holder for a list of CatalogSection built from a DynamicPage. fromPageData copies each
 * page section field by field and turns its items into page items through ItemMapper. equals,
 * hashCode and toString depend only on the sections list.
 */
package app.catalog;

import app.dynamicpage.model.DynamicPage;
import app.dynamicpage.model.DynamicPageSection;
import app.content.model.ItemMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CatalogData {
    // -------------------------------------------------------------------
    public final List<CatalogSection> sections;
    // -------------------------------------------------------------------
    public CatalogData(List<CatalogSection> sections){
        super();
        // Rejecting null means every constructed instance has a non-null sections list.
        if (sections != null) {
            this.sections = sections;
        } else {
            Intrinsics.throwJavaNpe("sections");
            throw null;
        }
    }
    // -------------------------------------------------------------------
    public final List<CatalogSection> getSections() {
        return sections;
    }
    // -------------------------------------------------------------------
    public static CatalogData fromPageData(DynamicPage pageData) {
        if (pageData == null) {
            Intrinsics.throwJavaNpe("pageData");
            throw null;
        }

        // Order is kept, so the i-th page section becomes the i-th CatalogSection; a page with no
        // sections yields an empty list, not null.
        List<CatalogSection> list = new ArrayList<>();
        Iterator iterator = pageData.sections.iterator();
        while (iterator.hasNext()) {
            DynamicPageSection section = (DynamicPageSection)iterator.next();
            list.add(new CatalogSection(
                    section.sectionId,
                    section.title,
                    section.hasMore,
                    ItemMapper.toPageItems(section.items),
                    section.subtitle,
                    section.description));
        }
        return new CatalogData(list);
    }
    // -------------------------------------------------------------------
    @Override
    public boolean equals(Object o){
        // The same reference is equal at once. Otherwise the other object must be a CatalogData
        // whose list is equal under List.equals, so two instances over separate lists with equal
        // sections compare equal.
        if(this != o) {
            if(o instanceof CatalogData) {
                CatalogData catalogData = (CatalogData)o;
                if(Intrinsics.areEqual(this.sections, catalogData.sections)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
    // -------------------------------------------------------------------
    @Override
    public int hashCode(){
        List<CatalogSection> list = this.sections;
        // The result is the list's own hash, which stays consistent with equals; the zero branch
        // covers a null list.
        int result = list != null ? list.hashCode() : 0;
        return result;
    }
    // -------------------------------------------------------------------
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("CatalogData(sections=");
        sb.append(this.sections);
        sb.append(")");
        return sb.toString();
    }
    // -------------------------------------------------------------------
}
