// Stand-in for the client SDK's stream status enum.
package com.norvanix.fpwcsapi.bean;

public enum StreamStatus {
    PUBLISHING, PLAYING, STOPPED, FAILED, UNPUBLISHED
}
