package com.solravo.login;

import android.util.Patterns;

public class CheckEmail {

    /** True when the text has the form of an e-mail address. */
    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
