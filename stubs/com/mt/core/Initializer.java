// Stand-in for the maker's image engine (com.mt.*, a native library that can't be had): a working
// replacement in plain Java. Initializer readies the engine at first start; the Java engine needs
// no set-up.
package com.mt.core;

public class Initializer {

    public static void init() {
    }
}
