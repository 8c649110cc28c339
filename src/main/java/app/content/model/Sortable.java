/*
 * Supplies the dates and sort texts that the comparators in this package read.
 */
package app.content.model;

import java.util.Date;

public interface Sortable {
    Date getAddedDate();

    String getSortSubtitle();

    String getSortTitle();

    Date getUpdateDate();
}
