/*
 * Tests a string against a simple e-mail pattern; null is false.
 */
package com.pelrarix.edoctor_major.business.util;

import java.util.regex.Pattern;

public class EmailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
