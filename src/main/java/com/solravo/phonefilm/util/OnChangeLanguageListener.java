/*
 * Callback with no arguments, invoked to signal a language change.
 */
package com.solravo.phonefilm.util;

public interface OnChangeLanguageListener {
    void onChangeLanguage();
}
