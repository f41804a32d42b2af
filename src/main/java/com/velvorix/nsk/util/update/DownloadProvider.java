/*
 * FileProvider subclass that adds no behavior of its own.
 */
package com.velvorix.nsk.util.update;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
