/*
 * Checks Util's mobile, password and e-mail validators with accepted and rejected samples,
 * including null for each.
 */
package com.renvilia.logistics.agent.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input checks behind the login, registration, password and e-mail forms.
 */
public class UtilTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWith13To19() {
        assertTrue(Util.isMobileNO("13800138000"));
        assertTrue(Util.isMobileNO("19912345678"));
        // A second digit of 2 is outside 3 to 9.
        assertFalse(Util.isMobileNO("12800138000"));
        // Ten digits here, twelve on the next line.
        assertFalse(Util.isMobileNO("1380013800"));
        assertFalse(Util.isMobileNO("138001380001"));
        assertFalse(Util.isMobileNO("1380013800a"));
        assertFalse(Util.isMobileNO(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersAndDigitsWithBoth() {
        assertTrue(Util.isValidatePasswd("abc123"));
        assertTrue(Util.isValidatePasswd("Abcdefgh12345678"));
        // Five characters here, seventeen on the next line: both outside 6 to 16.
        assertFalse(Util.isValidatePasswd("abc12"));
        assertFalse(Util.isValidatePasswd("Abcdefgh123456789"));
        // Letters only here, digits only on the next line: each lacks the other kind.
        assertFalse(Util.isValidatePasswd("abcdefgh"));
        assertFalse(Util.isValidatePasswd("12345678"));
        // A space is not allowed.
        assertFalse(Util.isValidatePasswd("abc 123"));
        assertFalse(Util.isValidatePasswd(null));
    }

    @Test
    public void emailNeedsNameAtAndDottedDomain() {
        assertTrue(Util.isEmail("agent.li@example.com"));
        assertTrue(Util.isEmail("a_b+c@mail.example.cn"));
        assertFalse(Util.isEmail("agent.example.com"));
        // A domain without a dot, then an empty name before the @.
        assertFalse(Util.isEmail("agent@example"));
        assertFalse(Util.isEmail("@example.com"));
        // A space in the domain.
        assertFalse(Util.isEmail("agent@exa mple.com"));
        assertFalse(Util.isEmail(null));
    }
}
