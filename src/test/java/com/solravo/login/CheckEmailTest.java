/*
 * Checks that CheckEmail.isEmail accepts two well-formed addresses and rejects null, empty, a
 * missing part, a space and a second @.
 */
package com.solravo.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solravo.phonefilm.AppTestBase;

import org.junit.Test;

public class CheckEmailTest extends AppTestBase {

    @Test
    public void acceptsAddressesOnly() {
        assertTrue(CheckEmail.isEmail("new.user@test.example"));
        assertTrue(CheckEmail.isEmail("a+b@mail.co.uk"));
        for (String bad : new String[]{null, "", "user", "user@", "@test.example", "us er@test.example", "a@b@c.de"}) {
            // The rejected input is the assertion message, so a failure names the case.
            assertFalse(bad, CheckEmail.isEmail(bad));
        }
    }
}
