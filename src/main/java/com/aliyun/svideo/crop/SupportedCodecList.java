/*
 * List preloaded with four codec names: h264, mpeg4, 3gp and h263.
 */
package com.aliyun.svideo.crop;

import java.util.ArrayList;

final class SupportedCodecList extends ArrayList<String> {
    SupportedCodecList() {
        super();

        add("h264");
        add("mpeg4");
        add("3gp");
        add("h263");
    }
}
