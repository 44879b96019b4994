// Stand-in for the cloud speech service's error codes.
package com.iflytek.cloud;

public class ErrorCode {
    /**
     * Only SUCCESS is defined in this stub, while the library's ErrorCode also holds its many
     * error codes.
     */
    public static final int SUCCESS = 0;
}
