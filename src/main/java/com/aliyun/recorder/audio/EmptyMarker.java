/*
 * Declares a package-private class with no members.
 */
package com.aliyun.recorder.audio;

class EmptyMarker {
}
