/*
 * Lists four dialog kinds as plain constants with no attached data.
 */
package app.brick;

public enum DialogType {
    CONFIRMATION_LOG_OUT,
    FORGOT_PASSWORD_DIALOG,
    WEB_VIEW_ERROR_DIALOG,
    LOW_END_DEVICE_DIALOG
}
