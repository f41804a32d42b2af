/*
 * Callback that receives the ChapterItem of a tapped chapter cell.
 */
package com.velvorix.nsk.ui.homework;

public interface ChapterItemClickListener {
    void onItemClick(ChapterItem item);
}
