/*
 * Prints "===>false" to standard output when run as a program.
 */
package com.fenralor.driver.util;

public class Test {


    public static void main(String[] args) {
        System.out.println("===>" + false);
    }
}
