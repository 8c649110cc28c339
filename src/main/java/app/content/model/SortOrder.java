/*
 * Lists four sort choices: title A to Z, subtitle A to Z, recently added, recently updated.
 */
package app.content.model;

public enum SortOrder {
    AZ_TITLE,
    AZ_SUBTITLE,
    RECENTLY_ADDED,
    RECENTLY_UPDATED
}
