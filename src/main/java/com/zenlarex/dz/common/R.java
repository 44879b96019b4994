package com.zenlarex.dz.common;

public final class R {
    public static final class xml {
        public static final int externalpath=0x7f040000;
    }
}
