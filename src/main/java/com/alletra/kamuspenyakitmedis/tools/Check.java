/*
 * True for null or a zero-length string; a string of spaces counts as text.
 */
package com.alletra.kamuspenyakitmedis.tools;

public class Check {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
